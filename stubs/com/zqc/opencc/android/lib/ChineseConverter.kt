// Stand-in for android-opencc (not served; native OpenCC over JNI): hands on to the served
// pure-Java opencc4j, whose Taiwan converter gives OpenCC's S2TWP (phrases included).
package com.zqc.opencc.android.lib

import android.content.Context
import com.github.houbb.opencc4j.util.ZhConverterUtil
import com.github.houbb.opencc4j.util.ZhTwConverterUtil

object ChineseConverter {
    @JvmStatic
    fun convert(text: String, type: ConversionType, context: Context): String = when (type) {
        ConversionType.S2T -> ZhConverterUtil.toTraditional(text)
        ConversionType.T2S -> ZhConverterUtil.toSimple(text)
        ConversionType.S2TWP -> ZhTwConverterUtil.toTraditional(text)
        ConversionType.TW2SP -> ZhTwConverterUtil.toSimple(text)
    }
}
