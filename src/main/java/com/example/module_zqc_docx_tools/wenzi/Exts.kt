/*
 * Extension helpers that turn an ImageBitmap or content Uri into a Bitmap, a Bitmap into JPEG
 * Base64, and a Uri into its display name without extension, plus zip extraction. The converters
 * swallow failures and return null or a blank string, while unzip throws IOException.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import com.fwlst.lib_base.BaseApp
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

fun ImageBitmap.toBitmap(): Bitmap? {
    return try {
        this.asAndroidBitmap()
    } catch (ex: Throwable) {
        ex.printStackTrace()
        null
    }
}

/**
 * The non-null assertion on the application sits inside the try, so a missing application also
 * yields null rather than a crash.
 */
fun Uri.toBitmap(): Bitmap? {
    return try {
        BaseApp.application!!.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it) }
    } catch (ex: Throwable) {
        null
    }
}

/**
 * JPEG at quality 90; Base64.DEFAULT inserts line breaks into the output. Any failure is printed
 * and a blank string returned.
 */
fun Bitmap.toBase64(): String {
    return try {
        ByteArrayOutputStream().also { this.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            .toByteArray()
            .let { Base64.encodeToString(it, Base64.DEFAULT) }
    } catch (ex: Throwable) {
        ex.printStackTrace()
        ""
    }
}

/**
 * Reads the first row's display name and cuts at the last dot, so "report.final.pdf" gives
 * "report.final"; a name without a dot makes substring throw, and runCatching turns that into
 * null.
 */
fun Uri.getFilename(context: Context): String? {
    return runCatching {
        context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
            // moving the cursor to first position
            cursor.moveToFirst()

            val columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)

            val filename = cursor.getString(columnIndex)!!
            filename.substring(0, filename.lastIndexOf("."))
        }
    }.getOrNull()
}

/**
 *解压文件
 *@param unzipLocationRoot 解压根目录，默认为文件所在目录下与文件同名的目录
 *@param target 解压的文件存放目录
 **/
@Throws(IOException::class)
fun File.unzip(
    unzipLocationRoot: File? = null,
    target: String
) {
    // For /a/b/doc.zip the default root is /a/b/doc. Only this folder is created here; entries are
    // written under target.
    val rootFolder = unzipLocationRoot
        ?: File(this.parentFile.absolutePath + File.separator + this.nameWithoutExtension)
    if (!rootFolder.exists()) rootFolder.mkdirs()

    val targetDir = File(target + File.separator).canonicalFile
    // The trailing separator stops a sibling such as /out2 from passing the prefix check for /out.
    val targetPath = targetDir.path.let { if (it.endsWith(File.separator)) it else it + File.separator }

    ZipFile(this).use { zip ->
        zip
            .entries()
            .asSequence()
            .map {

                val newOutputZipFilePath = target + File.separator + it.name

                val outputFile = File(newOutputZipFilePath)
                val outputPath = outputFile.canonicalPath
                // Canonical paths resolve "..", so an entry like "../x" that lands outside target
                // throws and stops the whole extraction.
                if (outputPath != targetDir.path && !outputPath.startsWith(targetPath)) {
                    throw IOException("Entry is outside of the target dir: ${it.name}")
                }

                ZipIO(it, outputFile)
            }
            .map {
                // Parents are created for every entry, directories included; the next filter keeps
                // only files for copying.
                it.output.parentFile?.run { if (!exists()) mkdirs() }
                it
            }
            .filter { !it.entry.isDirectory }
            .forEach { (entry, output) ->
                zip.getInputStream(entry).use { input ->
                    output.outputStream().use { output -> input.copyTo(output) }
                }
            }
    }
}

fun Bitmap.share() {
}
