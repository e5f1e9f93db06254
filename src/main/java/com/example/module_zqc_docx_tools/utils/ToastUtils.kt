/*
 * Shows a short toast through the application context, whatever context the caller passes.
 */
package com.example.module_zqc_docx_tools.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun showShortToast(context: Context, msg: String) {
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
