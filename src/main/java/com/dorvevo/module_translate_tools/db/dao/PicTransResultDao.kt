/*
 * Room DAO for picture translation results, keyed by id and looked up by image path alone or by
 * path plus language pair. An insert with an existing primary key replaces that row. Results come
 * from blocking calls.
 */
package com.dorvevo.module_translate_tools.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean

@Dao
interface PicTransResultDao {

    /**
     * The single-row queries return null when nothing matches. If several rows share a picPath,
     * only the first returned row is used.
     */
    @Query("select * from PicTransResultBean where id = :id")
    fun queryById(id: Long): PicTransResultBean?

    @Query("select * from PicTransResultBean where picPath = :picPath")
    fun queryByPicPath(picPath: String): PicTransResultBean?

    @Query("select * from PicTransResultBean where picPath = :picPath and lanFrom = :fromCode and lanTo = :toCode")
    fun query(picPath: String, fromCode: String, toCode: String): PicTransResultBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(picTransResultBean: PicTransResultBean)

    /**
     * Room deletes rows by matching each bean's primary key and skips beans that have no matching
     * row.
     */
    @Delete
    fun delete(vararg bean: PicTransResultBean)

    @Delete
    fun delete(bean: PicTransResultBean)

    /**
     * The full history, with the highest id first.
     */
    @Query("select * from PicTransResultBean order by id desc")
    fun queryAll(): List<PicTransResultBean>
}
