package com.example.module_zqc_docx_tools.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDateTime

/** One file of the file manager; [isPdf] holds the file's extension. */
@Entity(tableName = "pdf_info")
data class PdfInfoEntity(
    @PrimaryKey(autoGenerate = true) val uid: Int = 0,
    val fileName: String,
    val filePath: String,
    val fileSize: String,
    val fileDate: String,
    val isPdf: String,
    val createTime: LocalDateTime,
)
