/*
 * Shows a message as a short-duration Android toast, using the given context.
 */
package com.dorvevo.module_office_tools.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showShortToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
