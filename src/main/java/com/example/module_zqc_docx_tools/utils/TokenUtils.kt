package com.example.module_zqc_docx_tools.utils

import java.security.MessageDigest

object TokenUtils {
    /** MD5 of [text] as hex digits, or null when it cannot be computed. */
    fun md5(text: String): String? = runCatching {
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }
    }.getOrNull()
}
