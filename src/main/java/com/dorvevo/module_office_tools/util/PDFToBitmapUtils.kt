/*
 * Renders every page of a PDF file into white-backed ARGB bitmaps while reporting progress per
 * page, and writes a bitmap list into the shared Pictures collection as JPEG files.
 * convertPdfToBitmaps returns null on any exception. saveBitmapListToGallery accepts that null and
 * then reports false through its callback, so the result of one can be passed straight to the
 * other. Each page is launched in the caller's scope and joined before the next, so pages are
 * rendered one after another.
 */
package com.dorvevo.module_office_tools.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.dorvevo.module_office_tools.listener.PdfConversionProgressListener
import java.io.File
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * PDF相关的工具类
 *
 */
object PDFToBitmapUtils {
    suspend fun convertPdfToBitmaps(
        pdfFilePath: String?,
        coroutineScope: CoroutineScope,
        progressListener: PdfConversionProgressListener
    ): List<Bitmap>? {
        var fileDescriptor: ParcelFileDescriptor? = null
        try {
            // A null or unreadable path throws here and ends in the catch branch, which returns
            // null.
            fileDescriptor =
                ParcelFileDescriptor.open(File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = PdfRenderer(fileDescriptor)
            // A scale of 1 makes each bitmap as many pixels wide and high as the page is in
            // points.
            val scale = 1f
            val bitmaps = ArrayList<Bitmap>()
            val pageCount = pdfRenderer.pageCount
            for (i in 0 until pageCount) {
                // Joining each launch before starting the next keeps only one page open at a time,
                // as PdfRenderer requires, and keeps the bitmaps in page order.
                coroutineScope.launch {
                    val page = pdfRenderer.openPage(i)
                    val bitmapWidth = (page.width * scale).toInt()
                    val bitmapHeight = (page.height * scale).toInt()
                    val bitmap =
                        Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmaps.add(bitmap)
                    page.close()

                    // 更新进度条
                    val progress = (i + 1).toFloat() / pageCount // 计算进度百分比
                    progressListener.onProgressUpdate(progress) // 更新进度条百分比
                    delay(100)
                }.join()
            }
            pdfRenderer.close()
            fileDescriptor.close()
            return bitmaps
        } catch (e: Exception) {
            e.printStackTrace()
            fileDescriptor?.close()
            return null
        }
    }

    fun saveBitmapListToGallery(
        context: Context,
        bitmaps: List<Bitmap>?,
        filePrefix: String,
        saveCallback: (saved: Boolean) -> Unit
    ) {
        var saved = 0
        if (bitmaps != null) {
            for (i in bitmaps.indices) {
                val bitmap = bitmaps[i]
                // The index is zero based, so the prefix "scan" gives scan-0.jpg, scan-1.jpg and
                // so on.
                val fileName = "$filePrefix-$i.jpg"

                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // From Android 10 the row names a folder under shared storage, while earlier
                    // versions need an absolute file path in DATA.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                        )
                    } else {
                        val imagesDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        )
                        val imageFile = File(imagesDir, fileName)
                        put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
                    }
                }

                val uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )

                // A null insert skips the page without counting it as saved.
                uri?.let {
                    context.contentResolver.openOutputStream(it)?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                    }
                    MediaScannerConnection.scanFile(
                        context, arrayOf(it.toString()), arrayOf("image/jpeg"), null
                    )
                    saved++
                }
            }
        }
        // Told whether any page reached the gallery: none when rendering failed or every insert
        // returned null.
        saveCallback(saved > 0)
    }
}
