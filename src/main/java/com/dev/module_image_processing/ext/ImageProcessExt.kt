package com.dev.module_image_processing.ext

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

/**
 * Outcome of one image-processing call: the processed image, or a message for the user.
 */
sealed class ImageProcessState {
    data class Success(val bitmap: ImageBitmap) : ImageProcessState()
    data class Error(val msg: String) : ImageProcessState()
}

/**
 * Runs [block] with the TextIn keys (app id, secret code; settings `textin.app.id` and
 * `textin.secret.code`) off the main thread; a failed request becomes an Error state.
 */
fun imageProcess(block: suspend (keys: List<String>) -> Flow<ImageProcessState>): Flow<ImageProcessState> =
    flow {
        val keys = listOf(
            System.getProperty("textin.app.id", ""),
            System.getProperty("textin.secret.code", "")
        )
        emitAll(block(keys))
    }.catch {
        emit(ImageProcessState.Error("图片处理失败：${it.message}"))
    }.flowOn(Dispatchers.IO)

/**
 * Reads the image at [uri] (a content/file uri or a path). Emits its bytes when it is a readable
 * image of at most 10M, else an Error state saying why.
 */
fun checkImageFlow(uri: String, context: Context): Flow<Any> = flow {
    val bytes = try {
        if (uri.startsWith("/")) File(uri).readBytes()
        else context.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() }
    } catch (e: Exception) {
        null
    }
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size, options) }
    when {
        bytes == null -> emit(ImageProcessState.Error("图片读取失败"))
        bytes.size > 10 * 1024 * 1024 -> emit(ImageProcessState.Error("图片大小不超过10M"))
        options.outWidth <= 0 -> emit(ImageProcessState.Error("不支持的图片格式"))
        else -> emit(bytes)
    }
}.flowOn(Dispatchers.IO)
