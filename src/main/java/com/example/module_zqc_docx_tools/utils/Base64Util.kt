package com.example.module_zqc_docx_tools.utils

import android.util.Base64

object Base64Util {
    /** One line, no wrapping: the OCR service takes the image as a form field. */
    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)
}
