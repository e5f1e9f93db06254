/*
 * Maps the snake_case JSON keys of an OCR error reply onto Kotlin properties through
 * kotlinx.serialization.
 */
package com.example.module_zqc_docx_tools.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OcrErrorResponse(
    @SerialName("log_id") val logId: Long,
    @SerialName("error_msg") val errorMsg: String,
    @SerialName("error_code") val errorCode: Int
)
