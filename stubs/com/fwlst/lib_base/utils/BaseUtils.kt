// Stand-in for the maker's lib_base status-bar helpers.
package com.fwlst.lib_base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color

object BaseUtils {
    /** A see-through status bar over the page. */
    fun setStatusBarLucency(context: Context) {
        (context as? Activity)?.window?.statusBarColor = Color.TRANSPARENT
    }

    fun setStatusBar(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
