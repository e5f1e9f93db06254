/*
 * Decodes a successful OCR reply, mapping snake_case JSON keys onto properties through
 * kotlinx.serialization.
 */
package com.example.module_zqc_docx_tools.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OcrSuccessResponse(
    @SerialName("log_id") val logId: Long,
    @SerialName("words_result_num") val resultNum: Int,
    @SerialName("words_result") val wordsResult: List<WordResult>
) {
    /**
     * No SerialName is set here, so the JSON key must be exactly words.
     */
    @Serializable
    data class WordResult(val words: String)
}
