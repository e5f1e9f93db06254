/*
 * Timer options; None disables the timer, and each DELAY_n names a delay.
 */
package com.dorvevo.module_translate_tools.bean

/**
 * @Description 计时器
 *  拍摄页面的第二层工具条对应的状态【计时器】
 */
enum class CountTimeState {
    None,
    DELAY_3,
    DELAY_5,
    DELAY_10
}
