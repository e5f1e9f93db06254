/*
 * Holds RECO_PIC_* recognition mode constants and the current mode in mutable WHAT.
 */
package com.example.module_zqc_docx_tools.wenzi

object WhatReco {
    var WHAT = RECO_PIC_TEXT

    /**
     * 图片文字识别
     */
    const val RECO_PIC_TEXT = 1


    /**
     * 图片表格识别
     */
    const val RECO_PIC_TABLE = 2


    const val RECO_PIC_STUFF = 3
}
