/*
 * Declares the reads and writes on conversion_record. The reads return flows that emit again after
 * each change to the table, newest uid first.
 */
package com.dorvevo.module_office_tools.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dorvevo.module_office_tools.room.entity.RecordEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ConversionRecordDao {

    @Insert
    fun insertFileData(record: RecordEntity)

    /**
     * filePath is not unique in the table, so this and renameFileName touch every row with that
     * path, and no row when none matches.
     */
    @Query("DELETE FROM conversion_record WHERE filePath = :filePath")
    fun deleteFileByPath(filePath: String)

    /** Newest first. */
    @Query("SELECT * FROM conversion_record ORDER BY uid DESC")
    fun loadAllFileData(): Flow<List<RecordEntity>>

    @Query("SELECT * FROM conversion_record WHERE fileSuffix = :fileSuffix ORDER BY uid DESC")
    fun loadFileByType(fileSuffix: String): Flow<List<RecordEntity>>

    /** Renames the record (its shown name); the file keeps its path. */
    @Query("UPDATE conversion_record SET fileName = :newFileName WHERE filePath = :filePath")
    fun renameFileName(filePath: String, newFileName: String)
}
