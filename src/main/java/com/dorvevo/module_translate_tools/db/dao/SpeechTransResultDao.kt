/*
 * Room DAO for the speech translation history: insert or replace, delete by entity, by id or all,
 * and list every row.
 */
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
     * The query has no ORDER BY, so row order is not guaranteed. Room returns an empty list rather
     * than null when the table is empty.
     */
    @Query("select * from SpeechTransResultBean")
    fun queryAll(): List<SpeechTransResultBean>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: SpeechTransResultBean)

    @Delete
    fun delete(bean: SpeechTransResultBean)

    @Delete
    fun deleteList(vararg beans: SpeechTransResultBean)

    @Query("delete from SpeechTransResultBean")
    fun deleteAll()

    /**
     * Returns the number of rows removed, which is 0 when the id is absent.
     */
    @Query("delete from SpeechTransResultBean where id = :id")
    fun deleteById(id: Long): Int
}
