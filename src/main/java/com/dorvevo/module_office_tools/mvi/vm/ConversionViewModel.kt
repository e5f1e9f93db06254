/*
 * Holds the state of a file conversion screen: the PDF files found on the device, which dialog is
 * open, the conversion progress and the path of the last saved file, each exposed as a read-only
 * flow. Device queries, password checks and database writes run on the IO dispatcher inside
 * viewModelScope, so they stop when the view model is cleared. A finished save goes through
 * setSuccessFilePath, which shows the success dialog and stores a conversion record in the Room
 * database.
 */
package com.dorvevo.module_office_tools.mvi.vm

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.dorvevo.module_office_tools.entity.FileInfo
import com.dorvevo.module_office_tools.room.PDFDatabase
import com.dorvevo.module_office_tools.room.dao.ConversionRecordDao
import com.dorvevo.module_office_tools.room.entity.RecordEntity
import com.dorvevo.module_office_tools.type.DialogType
import com.dorvevo.module_office_tools.util.FileUtils
import com.dorvevo.module_office_tools.util.PDFUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.toList

import org.threeten.bp.LocalDateTime

class ConversionViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Lazy, so the database is opened only on the first insert or delete, which both run on the IO
     * thread.
     */
    private val conversionRecordDao: ConversionRecordDao by lazy {
        PDFDatabase.getDatabase(application).conversionRecordDao()
    }

    /**
     * With replay = 1, a collector that subscribes after a load still gets the latest list, and
     * each load replaces it.
     */
    private val _pdfFilesData = MutableSharedFlow<List<FileInfo>>(replay = 1)
    val pdfFilesData = _pdfFilesData.asSharedFlow()

    private val _dialogType = MutableStateFlow(DialogType.NONE)
    val dialogType = _dialogType.asStateFlow()

    private val _progress = MutableStateFlow(0f)
    val progress = _progress.asStateFlow()

    /**
     * Stays empty until the first save, and StateFlow does not re-emit a value equal to the
     * current one, so saving to the same path twice emits once.
     */
    private val _saveSuccessFilePath = MutableStateFlow("")
    val saveSuccessFilePath = _saveSuccessFilePath.asStateFlow()

    fun loadPdfFiles(context: Context, fileType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // toList waits for the query flow to complete, so observers get one full list rather
            // than single items.
            PDFUtil.queryPdfFilesFlow(context, fileType).toList().run {
                _pdfFilesData.emit(this)
            }
        }
    }

    fun checkIfPdfIsPasswordProtected(filePath: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = PDFUtil.isPdfPasswordProtected(filePath)
            // The callback runs on Main so the caller can update UI, and it is skipped if the
            // scope is cancelled first.
            withContext(Dispatchers.Main) {
                onResult(result)
            }
        }
    }

    fun setSuccessFilePath(filePath: String) {
        // Closing first resets progress to 0. The path is set before SUCCESS is shown, so
        // observers of SUCCESS read the new path. The saved file then gets its record.
        dismissDialog()
        _saveSuccessFilePath.value = filePath
        showDialog(DialogType.SUCCESS)
        insertConversionRecord(filePath)
    }

    private fun insertConversionRecord(filePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The record reads the file on disk at insert time, and the suffix is lower-cased, so
            // "report.PDF" is stored as "pdf".
            File(filePath).run {
                RecordEntity(
                    fileName = this.name,
                    fileSize = FileUtils.formatFileSize(this.length()),
                    fileTime = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()
                    ).format(this.lastModified()),
                    filePath = filePath,
                    fileSuffix = this.extension.lowercase(),
                    recordDateTime = LocalDateTime.now()
                ).run {
                    conversionRecordDao.insertFileData(this)
                }
            }
        }
    }

    fun deleteRecord(filePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            conversionRecordDao.deleteFileByPath(filePath)
        }
    }

    fun showDialog(dialogType: DialogType) {
        _dialogType.value = dialogType
    }

    fun dismissDialog() {
        // Resetting here means the next dialog's progress starts from 0.
        _progress.value = 0f
        _dialogType.value = DialogType.NONE
    }

    fun setProgress(progress: Float) {
        // The value is stored as given, with no clamping to a range.
        _progress.value = progress
    }
}
