package com.dorvevo.module_translate_tools.bean

import com.dorvevo.module_translate_tools.R

/**
 * @Description 工具条的状态定义
 *  role.
 *      typeMode        - 用于区分，在执行click操作，要怎么处理，可以是任何一个枚举，或者常量
 *      cover_def       - 图标封面，未选择状态
 *      cover_sel       - 图标封面，选择后图标
 *      selected        - 是否选择
 */

/**
 * //闪光灯设置，切换条
 */
val flashes = listOf(
    BarItem(
        FlashState.OFF, R.drawable.translate_tools_icon_sgd_buliang_nor, R.drawable.translate_tools_icon_sgd_buliang_sel, true
    ),
    BarItem(
        FlashState.AUTO, R.drawable.translate_tools_icon_sgd_zidong_nor, R.drawable.translate_tools_icon_sgd_zidong_sel, false
    ),
    BarItem(
        FlashState.ON, R.drawable.translate_tools_icon_sgd_changliang_nor, R.drawable.translate_tools_icon_sgd_changliang_sel, false
    )
)

/**
 * //比例设置，切换条
 */
val ratios = listOf(
    BarItem(
        RatioState.RATIO_1_1,
        R.drawable.translate_tools_icon_cc_11_nor,
        R.drawable.translate_tools_icon_cc_11_sel,
        false
    ),
    BarItem(
        RatioState.RATIO_3_4,
        R.drawable.translate_tools_icon_cc_34_nor,
        R.drawable.translate_tools_icon_cc_34_sel,
        true
    ),
    BarItem(
        RatioState.RATIO_9_16,
        R.drawable.translate_tools_icon_cc_916_nor,
        R.drawable.translate_tools_icon_cc_916_sel,
        false
    ),
    BarItem(
        RatioState.RATIO_ALL,
        R.drawable.translate_tools_icon_cc_quanpin_nor,
        R.drawable.translate_tools_icon_cc_quanpin_sel,
        false
    )
)

/**
 * //计时器，切换条
 */
val countTimes = listOf(
    BarItem(
        CountTimeState.None,
        R.drawable.translate_tools_icon_time_nor,
        R.drawable.translate_tools_icon_time_sel,
        true
    ), //不开启计时器
    BarItem(
        CountTimeState.DELAY_3,
        R.drawable.translate_tools_icon_time_3s_nor,
        R.drawable.translate_tools_icon_time_3s_sel,
        false
    ),
    BarItem(
        CountTimeState.DELAY_5,
        R.drawable.translate_tools_icon_time_5s_nor,
        R.drawable.translate_tools_icon_time_5s_sel,
        false
    ),
    BarItem(
        CountTimeState.DELAY_10,
        R.drawable.translate_tools_icon_time_10s_nor,
        R.drawable.translate_tools_icon_time_10s_sel,
        false
    )
)

/**
 * //辅助线设置，切换调
 */
val auxiliaryLines = listOf(
    BarItem(
        AuxiliaryLineState.None,
        R.drawable.translate_tools_icon_fgx_w_nor,
        R.drawable.translate_tools_icon_fgx_w_sel,
        true
    ),
    BarItem(
        AuxiliaryLineState.LINE_1,
        R.drawable.translate_tools_icon_fgx_1_nor,
        R.drawable.translate_tools_icon_fgx_1_sel,
        false
    ),
    BarItem(
        AuxiliaryLineState.LINE_2,
        R.drawable.translate_tools_icon_fgx_2_nor,
        R.drawable.translate_tools_icon_fgx_2_sel,
        false
    ),
    BarItem(
        AuxiliaryLineState.LINE_3,
        R.drawable.translate_tools_icon_fgx_3_nor,
        R.drawable.translate_tools_icon_fgx_3_sel,
        false
    ),
    BarItem(
        AuxiliaryLineState.LINE_4,
        R.drawable.translate_tools_icon_fgx_4_nor,
        R.drawable.translate_tools_icon_fgx_4_sel,
        false
    )
)

/**
 * //是否打开水印设置，切换条
 */
val waters = listOf(
    BarItem(
        WaterState.None,
        R.drawable.translate_tools_icon_sy_nor,
        R.drawable.translate_tools_icon_sy_sel,
        true
    ),
    BarItem(
        WaterState.DATE,
        R.drawable.translate_tools_icon_sjsy_nor,
        R.drawable.translate_tools_icon_sjsy_sel,
        false
    ),
    BarItem(
        WaterState.LOCATION,
        R.drawable.translate_tools_icon_zbsy_nor,
        R.drawable.translate_tools_icon_zbsy_sel,
        false
    )
)
