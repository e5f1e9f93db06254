/*
 * Room DAO over pdf_info. It offers an observable list of all rows with the newest createTime
 * first, a single-row insert, lookup and deletion of file paths by lists of uids, and renaming by
 * uid.
 */
package com.example.module_zqc_docx_tools.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PdfInfoDao {
    @Query("SELECT * FROM pdf_info ORDER BY createTime DESC")
    fun loadAllFileData(): Flow<List<PdfInfoEntity>>

    @Insert
    suspend fun insertFileData(pdfInfoEntity: PdfInfoEntity)

    /**
     * Rows come back in no guaranteed order relative to ids, and any uid that has no row is simply
     * absent from the result.
     */
    @Query("SELECT filePath FROM pdf_info WHERE uid IN (:ids)")
    suspend fun getFilePathsByIds(ids: List<Int>): List<String>

    @Query("DELETE FROM pdf_info WHERE uid IN (:ids)")
    suspend fun deleteFilesByIds(ids: List<Int>)

    @Query("UPDATE pdf_info SET fileName = :newFileName WHERE uid = :uid")
    suspend fun renameFileName(uid: Int, newFileName: String)
}
