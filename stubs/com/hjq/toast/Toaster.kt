// Stand-in for Toaster (com.hjq.toast, not served): hands on to blankj's ToastUtils.
package com.hjq.toast

import com.blankj.utilcode.util.ToastUtils

object Toaster {
    @JvmStatic
    fun showShort(text: CharSequence?) {
        ToastUtils.showShort(text)
    }

    @JvmStatic
    fun cancel() {
        ToastUtils.cancel()
    }
}
