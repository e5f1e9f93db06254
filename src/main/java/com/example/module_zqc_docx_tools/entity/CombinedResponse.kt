/*
 * Decodes a JSON reply that carries either a list of text entries with its count and a log id, or
 * an error code and message; every field defaults to null, so either shape decodes.
 */
package com.example.module_zqc_docx_tools.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CombinedResponse(
    @SerialName("words_result")
    val wordsResult: List<WordResult>? = null,
    
    @SerialName("words_result_num")
    val resultNum: Int? = null,
    
    @SerialName("log_id")
    val logId: Long? = null,
    
    @SerialName("error_msg")
    val errorMsg: String? = null,
    
    @SerialName("error_code")
    val errorCode: Int? = null
) {
    /**
     * Each entry holds one string under the JSON key "words".
     */
    @Serializable
    data class WordResult(
        val words: String
    )
}
