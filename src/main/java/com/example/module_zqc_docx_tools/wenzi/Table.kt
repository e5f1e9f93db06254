package com.example.module_zqc_docx_tools.wenzi

/**
 * One recognised table: its size in rows and columns and its place in the image. Gson maps JSON
 * keys by field name.
 */
data class Table(
    val type: String,
    val table_rows: Int,
    val table_cols: Int,
    val position: List<Int>
)
