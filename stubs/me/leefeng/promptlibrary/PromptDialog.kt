// Stand-in for Android-PromptDialog (me.leefeng.promptlibrary, not served): a plain loading dialog.
package me.leefeng.promptlibrary

import android.app.Activity
import android.app.ProgressDialog

class PromptDialog(private val activity: Activity) {
    @Suppress("DEPRECATION")
    private var dialog: ProgressDialog? = null

    @Suppress("DEPRECATION")
    fun showLoading(text: String) {
        dismiss()
        dialog = ProgressDialog.show(activity, null, text, true, false)
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
