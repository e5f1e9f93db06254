/*
 * Five guide-line choices; declaration order fixes each constant's ordinal.
 */
package com.dorvevo.module_translate_tools.bean

/**
 * @Description 辅助线状态
 *  拍摄页面的第二层工具条对应的状态【辅助线】
 */
enum class AuxiliaryLineState {
    None , LINE_1 , LINE_2, LINE_3, LINE_4
}
