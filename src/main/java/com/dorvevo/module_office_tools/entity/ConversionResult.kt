package com.dorvevo.module_office_tools.entity

import com.squareup.moshi.JsonClass

/**
 * 转换结果实体类
 */
@JsonClass(generateAdapter = true)
data class ConversionResult(
    /**
     * 错误码
     */
    val code: Int,
    /**
     * 文本描述，错误内容
     */
    val msg: String,
    /**
     * 结果数据
     */
    val result: Result?
) {
    /**
     * 结果数据
     */
    data class Result(
        /**
         * 转换任务token
         */
        val token: String
    )
}
