package com.dorvevo.module_translate_tools.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorvevo.module_translate_tools.dbentity.SpeechTransResultBean

@Dao
interface SpeechTransResultDao {

    /**
     * Room gives an empty list, not null, when the table is empty.
     */
    @Query("SELECT * FROM speechTransResult")
    fun queryAll(): List<SpeechTransResultBean>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: SpeechTransResultBean)

    @Delete
    fun delete(bean: SpeechTransResultBean)

    @Delete
    fun deleteList(vararg beans: SpeechTransResultBean)

    @Query("DELETE FROM speechTransResult")
    fun deleteAll()

    /**
     * Returns how many rows were removed, 0 if none had this id.
     */
    @Query("DELETE FROM speechTransResult WHERE id=:id")
    fun deleteById(id: Long): Int
}
