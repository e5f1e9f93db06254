/*
 * Room database with one entity table and one DAO, stored in the file docx_pdf_database.
 * getDatabase builds a single shared instance under a lock on the companion; the volatile field
 * makes the unlocked first check see a fully built instance. Converters turns LocalDateTime into
 * its toString text and back with parse, and passes null straight through.
 */
package com.example.module_zqc_docx_tools.room

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.example.module_zqc_docx_tools.room.dao.PdfInfoDao
import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import org.threeten.bp.LocalDateTime

@Database(entities = [PdfInfoEntity::class], version = 1, exportSchema = false)
@TypeConverters(PDFDatabase.Converters::class)
abstract class PDFDatabase : RoomDatabase() {
    abstract fun pdfInfoDao(): PdfInfoDao

    class Converters {
        @TypeConverter
        fun fromLocalDateTime(value: LocalDateTime?): String? = value?.toString()

        @TypeConverter
        fun toLocalDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it) }
    }

    companion object {
        @Volatile
        private var instance: PDFDatabase? = null

        fun getDatabase(application: Application): PDFDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(application, PDFDatabase::class.java, "docx_pdf_database").build().also { instance = it }
        }
    }
}
