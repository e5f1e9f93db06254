package com.dorvevo.module_office_tools.util

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Status bar colour for a page: [setStatusBar] with dark icons for light pages, [setStatusBarWhite]
 * with white icons for dark ones.
 */
object MyStatusBarUtils {
    @JvmStatic
    fun setStatusBar(activity: Activity, color: String) = paint(activity, color, true)

    @JvmStatic
    fun setStatusBarWhite(activity: Activity, color: String) = paint(activity, color, false)

    private fun paint(activity: Activity, color: String, darkIcons: Boolean) {
        activity.window.statusBarColor = Color.parseColor(color)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = darkIcons
    }
}
