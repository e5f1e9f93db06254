// Stand-in for android-opencc (not served; native OpenCC over JNI): the conversion directions.
package com.zqc.opencc.android.lib

enum class ConversionType { S2T, T2S, S2TWP, TW2SP }
