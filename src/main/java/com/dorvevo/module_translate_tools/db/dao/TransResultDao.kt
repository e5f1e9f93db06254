/*
 * Room DAO for text translation history. It reads recent or all rows newest first, or one row by
 * id. It inserts, replacing any row with the same primary key, and it updates and deletes by
 * primary key.
 */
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
     * Ten most recent results, newest (highest id) first.
     */
    @Query("select * from TextTransResultBean order by id desc limit 10")
    fun queryLately(): List<TextTransResultBean>

    /**
     * Same ordering as queryLately but without the ten-row limit.
     */
    @Query("select * from TextTransResultBean order by id desc")
    fun queryAll(): List<TextTransResultBean>

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from TextTransResultBean where id = :id")
    fun queryById(id: Long): TextTransResultBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(transResultBean: TextTransResultBean)

    /**
     * The row is matched by primary key. If no row has that key, nothing is written, unlike
     * insert.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(transResultBean: TextTransResultBean)

    @Delete
    fun delete(vararg bean: TextTransResultBean)

    /**
     * Single-bean overload of the vararg delete above, which also matches by primary key.
     */
    @Delete
    fun delete(bean: TextTransResultBean)
}
