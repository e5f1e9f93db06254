/*
 * Holds the state of a conversion-records screen. It exposes record lists from the Room DAO as
 * flows, filtered by file suffix, and tracks which record dialog is open and a chosen file path.
 * Rename and delete run on the IO dispatcher and then close the dialog.
 */
package com.dorvevo.module_office_tools.mvi.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dorvevo.module_office_tools.room.PDFDatabase
import com.dorvevo.module_office_tools.room.dao.ConversionRecordDao
import com.dorvevo.module_office_tools.room.entity.RecordEntity
import com.dorvevo.module_office_tools.type.RecordDialogType
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class RecordViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Resolved on first use, so the database is not opened until a list, rename or delete needs
     * it.
     */
    private val conversionRecordDao: ConversionRecordDao by lazy {
        PDFDatabase.getDatabase(application).conversionRecordDao()
    }

    private val _dialogType = MutableStateFlow(RecordDialogType.NONE)
    val dialogType: StateFlow<RecordDialogType> = _dialogType.asStateFlow()

    private val _filePath = MutableStateFlow("")
    val filePath: StateFlow<String> = _filePath.asStateFlow()

    fun setFilePath(filePath: String) {
        _filePath.value = filePath
    }

    /**
     * The literal 全部 selects every record. Any other suffix is lowercased with Locale.ROOT, so
     * "PDF" queries "pdf" whatever the device language. distinctUntilChanged drops any list equal
     * to the one emitted before it.
     */
    fun getInfoByType(suffixName: String): Flow<List<RecordEntity>> {
        return if (suffixName == "全部") {
            conversionRecordDao.loadAllFileData().distinctUntilChanged()
        } else {
            conversionRecordDao.loadFileByType(suffixName.lowercase(Locale.ROOT))
                .distinctUntilChanged()
        }
    }

    fun renameRecord(filePath: String, newFileName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            conversionRecordDao.renameFileName(filePath, newFileName)
            // Set on the IO thread after the DAO call returns, so collectors see NONE only once
            // the rename has been issued. A state flow accepts writes from any thread.
            _dialogType.value = RecordDialogType.NONE
        }
    }

    fun deleteRecord(filePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            conversionRecordDao.deleteFileByPath(filePath)
            _dialogType.value = RecordDialogType.NONE
        }
    }

    fun showDialog(dialogType: RecordDialogType) {
        _dialogType.value = dialogType
    }

    fun dismissDialog() {
        _dialogType.value = RecordDialogType.NONE
    }

}
