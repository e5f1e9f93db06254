/*
 * Opens the system chooser to send a plain-text string.
 */
package com.dorvevo.module_translate_tools.utils

import android.content.Context
import android.content.Intent

/** Hands text to the system share sheet. */
object ShareUti {
    @JvmStatic
    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // NEW_TASK lets a non-Activity context start the chooser.
        context.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
