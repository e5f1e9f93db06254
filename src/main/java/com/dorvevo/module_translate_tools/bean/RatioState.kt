/*
 * Aspect ratio choices: three fixed ratios plus RATIO_ALL.
 */
package com.dorvevo.module_translate_tools.bean

enum class RatioState {
    RATIO_1_1, RATIO_3_4, RATIO_9_16, RATIO_ALL
}
