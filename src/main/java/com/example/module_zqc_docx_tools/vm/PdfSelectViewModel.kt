/*
 * ViewModel state for a PDF list screen, covering rename-dialog visibility, manage mode and a map
 * of selected items keyed by uid, with reads and writes going through a Room DAO. Deletion
 * collects the selected uids, reads their stored file paths, removes the rows, deletes the files
 * on disk and then leaves manage mode.
 */
package com.example.module_zqc_docx_tools.vm

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.module_zqc_docx_tools.room.PDFDatabase
import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfSelectViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy, so the database is opened only on the first DAO call.
     */
    private val pdfEncryptDao by lazy { PDFDatabase.getDatabase(application).pdfInfoDao() }

    private val _openDialog = MutableStateFlow(false)
    val openDialog: StateFlow<Boolean> = _openDialog.asStateFlow()

    private val _isManaging = MutableStateFlow(false)
    val isManaging: StateFlow<Boolean> = _isManaging.asStateFlow()
    /**
     * Deselected uids stay in the map with false rather than being removed, so readers must check
     * the value, not just the key.
     */
    private val _selectedItems = MutableStateFlow<Map<Int, Boolean>>(emptyMap())
    val selectedItems: StateFlow<Map<Int, Boolean>> = _selectedItems.asStateFlow()

    fun getAllPdfInfo(): Flow<List<PdfInfoEntity>> {
        // Drops emissions equal to the previous list, so observers only react to real content
        // changes.
        return pdfEncryptDao.loadAllFileData().distinctUntilChanged()
    }

    fun insertPdfInfo(pdfInfoEntity: PdfInfoEntity) {
        viewModelScope.launch {
            pdfEncryptDao.insertFileData(pdfInfoEntity)
        }
    }

    fun deleteFileById() {
        viewModelScope.launch {
            val selectedIds = getSelectedIds()
            if (selectedIds.isEmpty()) {
                // Nothing selected: handled on the main thread without touching the database
                withContext(Dispatchers.Main) {
                    _isManaging.value = false
                }
                return@launch
            }
            // Paths must be read before the rows are deleted, because afterwards these ids no
            // longer resolve to anything.
            val filePaths = pdfEncryptDao.getFilePathsByIds(selectedIds)
            pdfEncryptDao.deleteFilesByIds(selectedIds)
            filePaths.forEach { filePath ->
                try {
                    val file = File(filePath)
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (e: Exception) {
                    Log.e("FileDeletion", "删除文件错误: $filePath", e)
                }
            }
            _isManaging.value = false
        }
    }

    fun renamePdf(uid: Int, newFileName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            pdfEncryptDao.renameFileName(uid, newFileName)
            // The dialog closes only after the rename query has returned.
            _openDialog.value = false
        }
    }

    fun toggleManageMode() {
        _isManaging.value = !_isManaging.value
        // Leaving manage mode clears the selection, so the next session starts empty.
        if (!_isManaging.value) {
            _selectedItems.value = emptyMap()
        }
    }

    fun toggleItemSelection(uid: Int) {
        val currentSelection = _selectedItems.value.toMutableMap()
        // A missing uid 5 becomes true, and toggling it again stores false instead of removing it.
        currentSelection[uid] = !(currentSelection[uid] ?: false)
        _selectedItems.value = currentSelection
    }

    private fun getSelectedIds(): List<Int> {
        // For example, {1=true, 2=false} yields [1].
        return selectedItems.value.filterValues { it }.keys.toList()
    }

    fun showDialog() {
        _openDialog.value = true
    }

    fun dismissDialog() {
        _openDialog.value = false
    }
}
