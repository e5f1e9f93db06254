/*
 * Bundles a page URL, a description and an image URL as strings.
 */
package com.example.module_zqc_docx_tools.wenzi

data class BaikeInfo(
    val baike_url: String,
    val description: String,
    val image_url: String
)
