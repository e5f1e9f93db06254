/*
 * Compresses a bitmap into a JPEG file at a given quality.
 */
package com.dorvevo.module_translate_tools.utils

import android.graphics.Bitmap
import java.io.File

/** Writes camera pictures to files. */
object CameraFileUtil {
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, quality: Int, file: File) {
        file.parentFile?.mkdirs()
        // outputStream truncates an existing file, and use closes it even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }
}
