package com.dorvevo.module_translate_tools.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File

/**
 * Base64 in and out of files and bitmaps, for the request bodies and the rendered images of the
 * translate API.
 */
object FileUtil {
    /** The file's bytes as one Base64 string without line breaks. */
    @JvmStatic
    fun loadMediaAsBase64(path: String): String = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

    /** The decoded image, or null when the text is blank or not an image. */
    @JvmStatic
    fun getBitmapFromBase64(base64: String): Bitmap? {
        if (base64.isBlank()) return null
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
