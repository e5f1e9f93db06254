package com.dorvevo.module_office_tools.room.entity

import org.threeten.bp.LocalDateTime

/**
 * A saved file record. uid defaults to 0, and size and time are held as strings.
 */
data class RecordEntity(
    val uid: Int = 0,
    val fileName: String,
    val filePath: String,
    val fileSize: String,
    val fileTime: String,
    val fileSuffix: String,
    val recordDateTime: LocalDateTime
)
