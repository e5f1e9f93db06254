/*
 * Turns a picked image uri into a result from a remote image service, and saves results to the
 * shared Pictures collection. Every path starts with checkImageFlow, which emits either the image
 * bytes or an ImageProcessState.Error. flatMapConcat lets an error pass untouched and sends bytes
 * through imageProcess, which supplies the two keys and turns a thrown request into an Error.
 * process serves the three cleaning services and keeps only images, while manipulationDetection
 * folds every outcome into a DetectionResult. Each function returns a cold flow that does nothing
 * until collected.
 */
package com.dev.module_image_processing.data

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_image_processing.ext.ImageProcessState
import com.dev.module_image_processing.ext.checkImageFlow
import com.dev.module_image_processing.ext.imageProcess
import com.dev.module_image_processing.net.BaseImageResult
import com.dev.module_image_processing.net.BaseResult
import com.dev.module_image_processing.net.imageProcessApi
import com.dev.module_image_processing.ui.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** One tamper check: the marked image, the verdict, and whether the check itself worked. */
data class DetectionResult(
    val result: ImageBitmap?,
    val isTampered: Boolean,
    val status: Status,
    val errMsg: String
)

class ImageProcessViewModel : ViewModel() {

    fun watermarkRemove(context: Context, uri: String): Flow<Any> =
        process(context, uri) { keys, body -> imageProcessApi.watermarkRemove(keys[0], keys[1], body) }

    fun moireRemove(context: Context, uri: String): Flow<Any> =
        process(context, uri) { keys, body -> imageProcessApi.moireRemove(keys[0], keys[1], body) }

    fun handwrittenErase(context: Context, uri: String): Flow<Any> =
        process(context, uri) { keys, body -> imageProcessApi.handwrittenErase(keys[0], keys[1], body) }

    fun manipulationDetection(context: Context, uri: String): Flow<DetectionResult> =
        checkImageFlow(uri, context).flatMapConcat { bytes ->
            if (bytes !is ByteArray) return@flatMapConcat flowOf(bytes)
            // Set inside the request block and read by the following map; this works because the
            // map only sees Success after the block has assigned it, and the var is local to one
            // call.
            var tampered = false
            imageProcess { keys ->
                val result = imageProcessApi.manipulationDetection(keys[0], keys[1], bytes.toBody())
                // Success needs both code 200 and a payload; for example code 401, or 200 with a
                // null result, gives an Error naming that code.
                if (result.code == 200 && result.result != null) {
                    tampered = result.result.isTampered
                    flowOf(ImageProcessState.Success(decode(result.result.image)))
                } else {
                    flowOf(ImageProcessState.Error("图片检测失败：错误码${result.code}"))
                }
            }.map {
                if (it is ImageProcessState.Success) DetectionResult(it.bitmap, tampered, Status.SUCCESS, "") else it
            }
        }.map {
            // Maps every kind of item to one type: a DetectionResult passes as is, an Error keeps
            // its message, and anything else gets a generic message; both failure cases carry no
            // image and a verdict of not tampered.
            when (it) {
                is DetectionResult -> it
                is ImageProcessState.Error -> DetectionResult(null, false, Status.ERROR, it.msg)
                else -> DetectionResult(null, false, Status.ERROR, "图片检测失败")
            }
        }

    /** Writes [bitmap] as a PNG into the public Pictures collection; emits whether it was saved. */
    fun saveToPublic(context: Context, bitmap: ImageBitmap?): Flow<Boolean> = flow {
        if (bitmap == null) {
            emit(false)
            return@flow
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "img_process_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists from Android 10 (API 29); on earlier versions the row is
            // inserted without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        // True only if insert returned a uri, the stream opened and compress reported success; any
        // exception, such as a failed insert, yields false.
        val saved = try {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri != null && context.contentResolver.openOutputStream(uri)?.use {
                bitmap.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
            } == true
        } catch (e: Exception) {
            false
        }
        emit(saved)
    }.flowOn(Dispatchers.IO).map {
        ToastUtils.showShort(if (it) "保存成功" else "保存失败")
        it
    }.flowOn(Dispatchers.Main)

    /**
     * Checks the picked image, sends it to one service and emits only the processed image; a
     * failure is shown as a toast.
     */
    private fun process(
        context: Context,
        uri: String,
        call: suspend (keys: List<String>, body: RequestBody) -> BaseResult<BaseImageResult>
    ): Flow<Any> = checkImageFlow(uri, context).flatMapConcat { bytes ->
        if (bytes !is ByteArray) return@flatMapConcat flowOf(bytes)
        imageProcess { keys ->
            val result = call(keys, bytes.toBody())
            if (result.code == 200 && result.result != null) {
                flowOf(ImageProcessState.Success(decode(result.result.image)))
            } else {
                flowOf(ImageProcessState.Error("图片处理失败：错误码${result.code}"))
            }
        }
    }.transform {
        when (it) {
            is ImageProcessState.Success -> emit(it.bitmap)
            is ImageProcessState.Error -> ToastUtils.showShort(it.msg)
        }
    }

    private fun ByteArray.toBody() = toRequestBody("application/octet-stream".toMediaTypeOrNull())

    /**
     * Base64 text to bytes, then decoded into a Bitmap wrapped for Compose.
     */
    private fun decode(base64: String): ImageBitmap {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size).asImageBitmap()
    }
}
