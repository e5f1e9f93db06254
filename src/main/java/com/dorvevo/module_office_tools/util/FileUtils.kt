/*
 * Opens, shares, renames and deletes files given by path, and formats byte counts for display.
 * Opening and sharing both turn the path into a content URI through FileProvider with the
 * authority packageName + ".fileProvider", then grant read permission on it to the receiving app.
 * Both stop with a toast when the file is missing.
 */
package com.dorvevo.module_office_tools.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {
    // 打开文件的方法
    fun openFile(context: Context, filePath: String, missingFileCallback: () -> Unit) {

        // A missing file shows a toast and runs missingFileCallback, so the caller can react, for
        // example by dropping the entry.
        val file = File(filePath)
        if (!file.exists()) {
            ToastUtils.showShortToast(context, "文件不存在")
            missingFileCallback()
            return
        }

        // getUriForFile throws IllegalArgumentException when no provider with this authority
        // covers the file's directory.
        val uri = FileProvider.getUriForFile(
            context, context.packageName + ".fileProvider", file
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, getMimeType(filePath))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no installed app handles this MIME type, startActivity throws, and that is turned
        // into a toast.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShortToast(context, "没有找到适合打开此文件的应用")
        }
    }

    // 获取文件的MIME类型
    private fun getMimeType(filePath: String): String {
        val extension = File(filePath).extension
        val mime = MimeTypeMap.getSingleton()
        return mime.getMimeTypeFromExtension(extension) ?: "*/*"
    }

    fun formatFileSize(size: Long): String {
        val KB = 1024L
        val MB = KB * 1024
        val GB = MB * 1024
        val TB = GB * 1024

        return when {
            size < KB -> "${size}B"
            // Kilobytes use integer division, so 1536 gives "1KB". From a megabyte up two decimals
            // are kept, so 5242880 gives "5.00MB".
            size < MB -> "${size / KB}KB"
            size < GB -> String.format("%.2f", size.toDouble() / MB) + "MB"
            size < TB -> String.format("%.2f", size.toDouble() / GB) + "GB"
            else -> String.format("%.2f", size.toDouble() / TB) + "TB"
        }
    }

    /**
     * 重命名
     */
    fun renameFile(filePath: String, newFileName: String): Boolean {
        val file = File(filePath)
        if (!file.exists()) {
            return false
        }

        // The new name is resolved in the same directory, and an existing target makes the rename
        // fail instead of overwriting it.
        val newFile = File(file.parent, newFileName)
        if (newFile.exists()) {
            return false
        }

        return file.renameTo(newFile)
    }

    /**
     * 删除
     */
    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        return if (file.exists()) {
            // File.delete returns false for a directory that is not empty.
            file.delete()
        } else {
            false
        }
    }

    /**
     * 分享
     */
    fun shareFile(context: Context, filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            ToastUtils.showShortToast(context, "文件不存在")
            return
        }

        val uri = FileProvider.getUriForFile(
            context, context.packageName + ".fileProvider", file
        )
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            // The share type is whatever the content resolver reports for the provider URI.
            type = context.contentResolver.getType(uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(
            Intent.createChooser(
                sendIntent, "文件分享"
            )
        )
    }
}
