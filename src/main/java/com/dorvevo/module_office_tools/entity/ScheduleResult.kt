package com.dorvevo.module_office_tools.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 查询进度结果实体类
 */
@JsonClass(generateAdapter = true)
data class ScheduleResult(
    /**
     * 错误码
     */
    val code: Int,
    /**
     * 文本描述，错误内容
     */
    val msg: String,
    /**
     * 任务token
     */
    val token: String,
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
         * 转换任务状态
         */
        val status: String,
        /**
         * 转换进度
         */
        val progress: Double?,
        /**
         * 转换后文件地址
         */
        @Json(name = "fileurl")
        val fileUrl: String?,
        /**
         * 失败原因
         */
        val reason: String?,
        /**
         * PDF文件地址
         */
        @Json(name = "pdfurl")
        val pdfUrl: String?,
        /**
         * 文件数量
         */
        val count: Int?
    )
}
