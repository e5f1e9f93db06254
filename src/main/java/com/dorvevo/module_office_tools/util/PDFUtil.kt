package com.dorvevo.module_office_tools.util

import android.content.Context
import android.os.Environment
import com.dorvevo.module_office_tools.entity.FileInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object PDFUtil {

    /**
     * The files of shared storage whose extension is [fileType] (all-files access is asked for
     * before the lists open); hidden folders are skipped. The flow completes after the walk.
     */
    fun queryPdfFilesFlow(context: Context, fileType: String): Flow<FileInfo> = flow {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        Environment.getExternalStorageDirectory().walkTopDown()
            .onEnter { !it.name.startsWith(".") }
            .filter { it.isFile && it.extension.equals(fileType, ignoreCase = true) }
            .forEach {
                emit(FileInfo(it.name, it.path, FileUtils.formatFileSize(it.length()), format.format(it.lastModified())))
            }
    }

    /**
     * A PDF needs a password when its trailer (or cross-reference stream) names an /Encrypt
     * dictionary; a file that is not a PDF never does.
     */
    fun isPdfPasswordProtected(path: String): Boolean {
        val file = File(path)
        if (!file.isFile) return false
        val text = String(file.readBytes(), Charsets.ISO_8859_1)
        return text.startsWith("%PDF") && text.contains("/Encrypt")
    }
}
