package com.dorvevo.module_office_tools.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    /** A time in milliseconds written in [pattern], e.g. "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getFormatTime(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
