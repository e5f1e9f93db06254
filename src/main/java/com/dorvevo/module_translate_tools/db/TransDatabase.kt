/*
 * Room database that holds the text, picture and speech translation history tables. It exposes one
 * DAO for each table. A single shared instance is created lazily from the application context. The
 * registered type converters turn the list-valued entity fields into JSON strings. All DAO methods
 * are blocking, non-suspend calls, so callers must reach them through instance and off the main
 * thread.
 */
package com.dorvevo.module_translate_tools.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fwlst.lib_base.BaseApp
import com.dorvevo.module_translate_tools.bean.PicTransResultCovert
import com.dorvevo.module_translate_tools.bean.SpeechTranResultConvert
import com.dorvevo.module_translate_tools.bean.TransResultConvert
import com.dorvevo.module_translate_tools.db.dao.PicTransResultDao
import com.dorvevo.module_translate_tools.db.dao.SpeechTransResultDao
import com.dorvevo.module_translate_tools.db.dao.TransResultDao
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean
import com.dorvevo.module_translate_tools.dbentity.SpeechTransResultBean
import com.dorvevo.module_translate_tools.dbentity.TextTransResultBean

/**
 * The schema is at version 1 and the builder adds no migrations, so changing any entity's columns
 * requires a version bump and a migration.
 */
@Database(entities = [TextTransResultBean::class, PicTransResultBean::class, SpeechTransResultBean::class], version = 1)
@TypeConverters(TransResultConvert::class, PicTransResultCovert::class, SpeechTranResultConvert::class)
abstract class TransDatabase : RoomDatabase() {

    abstract fun transResultDao(): TransResultDao

    abstract fun picTransResultDao(): PicTransResultDao

    abstract fun speechTransResultDao(): SpeechTransResultDao

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the process builds one instance. It throws a
         * NullPointerException if read before BaseApp.application is set. Room rejects queries
         * made on the main thread unless that is explicitly allowed.
         */
        val instance: TransDatabase by lazy {
            Room.databaseBuilder(BaseApp.application!!.applicationContext, TransDatabase::class.java, "TranslateMd.db").build()
        }
    }
}
