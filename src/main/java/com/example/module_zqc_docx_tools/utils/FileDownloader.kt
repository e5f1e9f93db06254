package com.example.module_zqc_docx_tools.utils

import android.app.Application
import android.content.Context
import com.example.module_zqc_docx_tools.room.PDFDatabase
import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.threeten.bp.LocalDateTime
import java.io.File

/**
 * Downloads a document into the app's files and lists it in the file manager (the PDF store's
 * table), where the download toast sends the user.
 */
object FileDownloader {
    interface DownloadCallback {
        fun onDownloading()
        fun onDownloadComplete(filePath: String)
        fun onDownloadFailed()
    }

    private val client by lazy { OkHttpClient() }

    /** [type] names the folder under the app's files, [desc] the file (its extension from [url]). */
    fun downloadFile(context: Context, url: String, type: String, desc: String, scope: CoroutineScope, callback: DownloadCallback) {
        scope.launch {
            callback.onDownloading()
            try {
                val file = withContext(Dispatchers.IO) {
                    val ext = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "docx")
                    val file = File(File(context.filesDir, type).apply { mkdirs() }, "$desc.$ext")
                    client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                        if (!resp.isSuccessful) throw java.io.IOException("HTTP ${resp.code}")
                        file.outputStream().use { resp.body!!.byteStream().copyTo(it) }
                    }
                    PDFDatabase.getDatabase(context.applicationContext as Application).pdfInfoDao().insertFileData(
                        PdfInfoEntity(
                            fileName = file.name,
                            filePath = file.absolutePath,
                            fileSize = FileUtils.formatFileSize(file.length()),
                            fileDate = FileUtils.formatDate(file.lastModified()),
                            isPdf = file.extension.lowercase(),
                            createTime = LocalDateTime.now(),
                        )
                    )
                    file
                }
                callback.onDownloadComplete(file.absolutePath)
            } catch (e: Exception) {
                callback.onDownloadFailed()
            }
        }
    }
}
