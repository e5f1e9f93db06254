/*
 * Holds one text region of a translated picture: its box, line metrics, source text and translated
 * text, all as strings.
 */
package com.dorvevo.module_translate_tools.dbentity

import java.io.Serializable

data class ImgRegion(
    //文本内容框 x,y,w,h-->0,0,20,20
    var boundingBox: String = "",
    //内容行数
    var linesCount: String = "",
    //文字平均高度
    var lineheight: String = "",
    //原内容
    var context: String = "",
    //行平均间距
    var linespace: String = "",
    //翻译后的内容
    var tranContent:String=""
) : Serializable
