package com.dorvevo.module_office_tools.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 通用的 文件 实体类
 */
@Parcelize
data class FileInfo(
    /**
     * 文件名称
     */
    val fileName: String,
    /**
     * 文件路径
     */
    val filePath: String,
    /**
     * 文件大小
     */
    val fileSize: String,
    /**
     * 时间
     */
    val time: String,
) : Parcelable
