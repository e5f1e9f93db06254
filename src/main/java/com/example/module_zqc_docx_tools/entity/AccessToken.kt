package com.example.module_zqc_docx_tools.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The OCR service's OAuth answer: the token and its lifetime in seconds. */
@Serializable
data class AccessToken(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("expires_in")
    val expiresIn: Long
)
