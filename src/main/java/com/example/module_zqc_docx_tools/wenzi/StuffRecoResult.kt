/*
 * Holds the list of SimilarItem matches, each with tag and score.
 */
package com.example.module_zqc_docx_tools.wenzi

data class StuffRecoResult(
    val list: List<SimilarItem>
)
