// Stand-in for the maker's com.dorvevo.common (not served): sets the status bar colour.
package com.dorvevo.common.mvvm.utils

import android.app.Activity
import android.graphics.Color

object MyStatusBarUtils {
    fun setStatusBar(activity: Activity, color: String) {
        activity.window.statusBarColor = Color.parseColor(color)
    }
}
