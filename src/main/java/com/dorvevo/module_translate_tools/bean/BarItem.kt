package com.dorvevo.module_translate_tools.bean

/**
 * BarItem
 * 第二级工具条的role
 */
data class BarItem(
    val typeMode: Any,  //可以是一个枚举【比如：FlashState {OFF, AUTO, ON}】，也可以是后面新增的其他常量
    val cover_def: Int, //type的封面,未选择
    val cover_sel: Int, //type的封面,选择
    val selected: Boolean //是否被选中
)
