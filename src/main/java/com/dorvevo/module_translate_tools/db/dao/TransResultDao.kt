package com.dorvevo.module_translate_tools.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorvevo.module_translate_tools.dbentity.TextTransResultBean

@Dao
interface TransResultDao {

    /**
     * Ten most recently updated results, newest first; equal updateTime values come in no set
     * order.
     */
    @Query("SELECT * FROM transResult ORDER BY updateTime DESC LIMIT 10")
    fun queryLately(): List<TextTransResultBean>

    @Query("SELECT * FROM transResult")
    fun queryAll(): List<TextTransResultBean>

    @Query("SELECT * FROM transResult WHERE id = :id")
    fun queryById(id: Long): TextTransResultBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(transResultBean: TextTransResultBean)

    /**
     * Matches by primary key; does nothing if no row with that key exists.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(transResultBean: TextTransResultBean)

    @Delete
    fun delete(vararg bean: TextTransResultBean)

    @Delete
    fun delete(bean: TextTransResultBean)
}
