/*
 * Serializable source and target language pair that can be swapped in place.
 */
package com.dorvevo.module_translate_tools.bean

import android.util.Log
import java.io.Serializable

data class TranslateConfig(
    var from: SupportLang,
    var to: SupportLang
): Serializable {
    fun exchange() {
        // The old value of to is copied first, then to takes a copy of the old from.
        from = to.copy().also { to = from.copy() }
        Log.i("交换语言", "exchange: $this")
    }
}
