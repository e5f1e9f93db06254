package com.dorvevo.module_translate_tools.utils

import android.graphics.Bitmap

object ImageUtil {
    /** The bitmap scaled to [width] x [height] (at least 1 x 1), filtered. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width.coerceAtLeast(1), height.coerceAtLeast(1), true)
}
