/*
 * Runs a CameraX back-camera preview with still capture, and publishes the flash state and the
 * latest picture Uri as read-only state flows. startCamera binds the preview and the shared
 * ImageCapture to the caller's lifecycle, and this has to happen before a capture or a flash
 * change can take effect on the camera. dispatch runs each action on viewModelScope and sends it
 * to the flash toggle or to taking a picture. pictureFlow is filled by a saved capture or by a
 * gallery pick, and clearValues sets it back to null.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Size

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.fwlst.lib_base.BaseApp
import com.dorvevo.common.mvvm.viewmodel.BaseViewModel2

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TrCameraViewModel : BaseViewModel2() {
    private val _flashStateFlow = MutableStateFlow(false)
    val flashStateFlow = _flashStateFlow.asStateFlow()
    private val _pictureFlow = MutableStateFlow<Uri?>(null)
    val pictureFlow = _pictureFlow.asStateFlow()
    /**
     * Lazy, so one instance is shared by the binding in startCamera, by takePicture and by
     * setFlashMode. The target is 1080 wide by 1920 high, which is portrait.
     */
    private val imageCapture by lazy {
        ImageCapture.Builder().setTargetResolution(
            Size(
                1080, 1920
            )
        ).build()
    }


    /**
     * Any CameraAction other than FlashMode or TakeAPicture reaches the else branch and does
     * nothing.
     */
    fun dispatch(action: CameraAction) {
        viewModelScope.launch {
            when (action) {
                CameraAction.FlashMode -> setFlashMode()
                is CameraAction.TakeAPicture -> takePicture()
                else -> {}
            }
        }
    }


    /**
     * The context is cast to LifecycleOwner inside the try block, so a context that is not a
     * LifecycleOwner only logs an error and nothing is bound.
     */
    fun startCamera(context: Context, previewView: PreviewView) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor once the provider future completes, so get() here
        // returns the ready provider.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build().apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()
                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    context as LifecycleOwner, cameraSelector, preview, imageCapture
                )
            } catch (e: Exception) {
                LogUtils.dTag("Failed to bind camera", e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun takePicture() {
        val outputDirectory = BaseApp.getApplication()!!.getExternalFilesDir("image")
        val photoFile =
            File(
                outputDirectory,
                "SCAN_IMG_" + System.currentTimeMillis() + ".jpg"
            )
        FileUtils.createOrExistsFile(photoFile)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(BaseApp.getApplication()!!),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // If no Uri is reported, pictureFlow keeps its previous value.
                    outputFileResults.savedUri?.let {
                        _pictureFlow.value = it
                        LogUtils.dTag("拍照", it.toString())
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    // Failures are only logged, and pictureFlow is left unchanged.
                    LogUtils.dTag("拍照异常", exception)
                }
            })
    }

    /**
     * 解决闪光灯
     */
    private fun setFlashMode() {
        // Toggles between OFF and AUTO, not ON. When the mode is OFF, it switches to AUTO and the
        // flag becomes true. Any other mode switches to OFF and the flag becomes false.
        val flashMode = if (imageCapture.flashMode == ImageCapture.FLASH_MODE_OFF) {
            _flashStateFlow.value = true
            ToastUtils.showShort("开启闪光灯")
            ImageCapture.FLASH_MODE_AUTO
        } else {
            _flashStateFlow.value = false
            ToastUtils.showShort("关闭闪光灯")
            ImageCapture.FLASH_MODE_OFF
        }
        imageCapture.flashMode = flashMode
    }

    fun pictureSelector(context: Context) {
        // Limits the selection to exactly one photo, so the listener reads only the first item.
        PhotoSelectorBuilder.builder(context as Activity).mode(PhotoConfig.Mode.PHOTO)
            .isCopyToPrivate(false).maxCount(1).minCount(1)
            .listener { data ->
                _pictureFlow.value = Uri.parse(data[0].uri)
            }
    }


    /**
     * Resetting to null stops collectors from seeing the old picture again, because a StateFlow
     * replays its current value.
     */
    fun clearValues() {
        _pictureFlow.value = null
    }
}
