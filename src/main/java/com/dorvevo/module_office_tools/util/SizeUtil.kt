/*
 * Converts dp to whole pixels: 10 dp at density 2.75 is 27.5, plus 0.5, truncated to 28.
 */
package com.dorvevo.module_office_tools.util

import android.content.Context

object SizeUtil {
    /** dp to pixels, rounded. */
    @JvmStatic
    fun dp2pxEx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
