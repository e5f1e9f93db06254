/*
 * Serializable record: type and title are required, while img and doc default to empty.
 */
package com.example.module_zqc_docx_tools.entity

import kotlinx.serialization.Serializable

@Serializable
data class TemplateResponse(
    val type : String,
    val title : String,
    val img: String = "",
    val doc: String = ""
)
