/*
 * Declares only one constant, None, so every value equals None.
 */
package com.dorvevo.module_translate_tools.bean

/**
 * @Description 滑动开光相机
 */
enum class CSwitch {
    None
}
