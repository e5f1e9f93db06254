/*
 * Decodes a JSON reply, mapping the keys request_id, msg and val onto Kotlin property names.
 */
package com.example.module_zqc_docx_tools.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKeySecretKey(
    @SerialName("request_id")
    val requestId: String,
    val code: Int,
    val data: DataDesc,
    @SerialName("msg")
    val message: String
) {
    /**
     * Payload under data; all three fields have no defaults, so each must be present when
     * decoding.
     */
    @Serializable
    data class DataDesc(
        val num: Int,
        @SerialName("val")
        val value: String,
        val host: String
    )
}
