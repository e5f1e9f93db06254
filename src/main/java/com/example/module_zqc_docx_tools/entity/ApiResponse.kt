/*
 * Generic wrapper holding a success payload and an OcrErrorResponse; either may be absent and then
 * defaults to null.
 */
package com.example.module_zqc_docx_tools.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val success: T? = null,
    val error: OcrErrorResponse? = null
)
