package com.dorvevo.module_office_tools.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDateTime

/**
 * A saved file record. uid defaults to 0, and size and time are held as strings.
 */
@Entity(tableName = "conversion_record")
data class RecordEntity(
    @PrimaryKey(autoGenerate = true) val uid: Int = 0,
    val fileName: String,
    val filePath: String,
    val fileSize: String,
    val fileTime: String,
    val fileSuffix: String,
    val recordDateTime: LocalDateTime
)
