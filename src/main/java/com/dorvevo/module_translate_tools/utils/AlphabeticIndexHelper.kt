package com.dorvevo.module_translate_tools.utils

import android.icu.text.AlphabeticIndex
import java.util.Locale

/**
 * Index letters for the language list: the pinyin initial of a Chinese name ("英语" gives "Y"),
 * "#" for what falls under no letter.
 */
object AlphabeticIndexHelper {
    private val index by lazy {
        AlphabeticIndex<Any>(Locale.SIMPLIFIED_CHINESE).addLabels(Locale.ENGLISH).buildImmutableIndex()
    }

    @JvmStatic
    fun computeSectionName(cn: String): String {
        val label = index.getBucket(index.getBucketIndex(cn)).label
        return if (label.length == 1 && label[0] in 'A'..'Z') label else "#"
    }
}
