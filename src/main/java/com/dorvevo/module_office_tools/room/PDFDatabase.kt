/*
 * Gives the app one Room database, file name pdf_database, holding conversion_record rows of
 * RecordEntity at schema version 1. DateTimeConverter stores each LocalDateTime as text and parses
 * it back when rows are read.
 */
package com.dorvevo.module_office_tools.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.dorvevo.module_office_tools.room.dao.ConversionRecordDao
import com.dorvevo.module_office_tools.room.entity.RecordEntity
import org.threeten.bp.LocalDateTime

@Database(entities = [RecordEntity::class], version = 1, exportSchema = false)
@TypeConverters(DateTimeConverter::class)
abstract class PDFDatabase : RoomDatabase() {

    abstract fun conversionRecordDao(): ConversionRecordDao

    companion object {
        @Volatile
        private var INSTANCE: PDFDatabase? = null

        /**
         * The volatile read skips the lock once the database exists, and the second null check
         * inside the lock stops two threads from each building one. The application context keeps
         * no Activity alive.
         */
        fun getDatabase(context: Context): PDFDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, PDFDatabase::class.java, "pdf_database")
                .build().also { INSTANCE = it }
        }
    }
}

/** recordDateTime is stored as its ISO text. */
class DateTimeConverter {
    @TypeConverter
    fun fromDateTime(value: LocalDateTime): String = value.toString()

    @TypeConverter
    fun toDateTime(value: String): LocalDateTime = LocalDateTime.parse(value)
}
