/*
 * Holds one recognition reply: angle, image size, lines, tables and an excel string.
 */
package com.example.module_zqc_docx_tools.wenzi

data class TextRecoResult(
    val angle: Int,
    val height: Int,
    val width: Int,
    val lines: List<Line>,
    val tables: List<Table>,
    val excel: String
)
