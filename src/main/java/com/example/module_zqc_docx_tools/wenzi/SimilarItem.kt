/*
 * One match, holding a tag, its score, and untyped baike_info data.
 */
package com.example.module_zqc_docx_tools.wenzi

data class SimilarItem(
    val baike_info: Any?,
    val score: Double,
    val tag: String
)
