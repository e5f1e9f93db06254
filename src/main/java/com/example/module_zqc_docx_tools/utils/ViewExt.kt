/*
 * Visibility shorthands; hide uses GONE, so the view gives up its layout space.
 */
package com.example.module_zqc_docx_tools.utils

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
