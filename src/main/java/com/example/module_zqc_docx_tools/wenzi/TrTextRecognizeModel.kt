/*
 * Holds the recognition screen's state. handleImage dewarps a picked image into an EditImageState.
 * recognizeText and recognizePicTable send that dewarped bitmap as JPEG through textInApi, and
 * recoStuff sends a Base64 bitmap to tianApi and turns its guesses into lines. Both recognition
 * paths publish into ldaTextRecoResult, where null marks a failure.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_image_processing.ext.ImageProcessState
import com.dev.module_image_processing.ext.imageProcess
import com.dev.module_image_processing.net.BaseResult
import com.dorvevo.common.mvvm.viewmodel.BaseViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

/**
 * The recognition page's model: the dewarped picture (ldaEditImageState) and the recognised
 * lines (ldaTextRecoResult; null when recognition failed).
 */
class TrTextRecognizeModel : BaseViewModel2() {
    val ldaTextRecoResult = MutableLiveData<TextRecoResult?>()
    val ldaEditImageState = MutableLiveData<EditImageState?>()

    /** Dewarps the picture at [uri] for recognition. */
    fun handleImage(context: Context, uri: String) {
        viewModelScope.launch {
            // Only Success and Error are handled; any other state leaves ldaEditImageState
            // unchanged.
            TextInManager.dewarp(context, uri).collect {
                when (it) {
                    is ImageProcessState.Success -> ldaEditImageState.value = EditImageState(uri, it.bitmap, 0, ColorMatrix())
                    is ImageProcessState.Error -> ToastUtils.showShort(it.msg)
                }
            }
        }
    }

    fun recognizeText(state: EditImageState) = recognize(state) { keys, body -> textInApi.textRecognize(keys[0], keys[1], body) }

    fun recognizePicTable(state: EditImageState) = recognize(state) { keys, body -> textInApi.tableRecognize(keys[0], keys[1], body) }

    private fun recognize(state: EditImageState, call: suspend (List<String>, RequestBody) -> BaseResult<TextRecoResult>) {
        viewModelScope.launch {
            // The block gets keys from imageProcess and hands the first two to the API call.
            // Returning emptyFlow adds no states of its own to the collected flow.
            imageProcess { keys ->
                val bytes = ByteArrayOutputStream().also { state.dewarpImage.asAndroidBitmap().compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                // The dewarped bitmap goes as raw JPEG bytes at quality 90, typed
                // application/octet-stream.
                val result = call(keys, bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
                // Any code other than 200 publishes null, the same as an Error state in the
                // collector below.
                ldaTextRecoResult.postValue(if (result.code == 200) result.result else null)
                emptyFlow()
            }.collect { if (it is ImageProcessState.Error) ldaTextRecoResult.value = null }
        }
    }

    /** Object recognition: each guess becomes one line, its name and score. */
    fun recoStuff(uri: Uri) {
        viewModelScope.launch {
            // runCatching turns both a failed call and a null bitmap from toBitmap (thrown by !!)
            // into a null result.
            val result = runCatching { withContext(Dispatchers.IO) { tianApi.recoStuff(Tian_Api_Key, uri.toBitmap()!!.toBase64()) } }.getOrNull()
            // A non-200 code or a missing list gives null. Otherwise each guess fills only the
            // score, the display text and a last field of "text". For example, a score of 0.876
            // shows as the tag followed by 0.88 in full-width brackets.
            ldaTextRecoResult.value = result?.takeIf { it.code == 200 }?.result?.list?.let { list ->
                val lines = list.map { Line(0, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), 0, 0, emptyList(), it.score, "${it.tag}（${"%.2f".format(it.score)}）", "text") }
                TextRecoResult(0, 0, 0, lines, emptyList(), "")
            }
        }
    }
}
