/*
 * Holds an API response: an integer code, a message and a StuffRecoResult payload.
 */
package com.example.module_zqc_docx_tools.wenzi

data class TianApiResult(
    val code: Int,
    val msg: String,
    val result: StuffRecoResult
)
