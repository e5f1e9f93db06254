/*
 * Runs a CameraX session for a photo screen: it loads the camera provider, binds one image-capture
 * use case and one preview under a shared viewport to a lifecycle, and publishes camera, capture,
 * grid-line, watermark and countdown state as flows. initializeCamera must finish before
 * startPreview, because startPreview uses the provider it sets. Ratio, flash and lens changes only
 * rewrite state and emit NOT_READY with CaptureNotReady. The new imageCapture, preview, rational
 * and flash mode are bound only when startPreview next runs. A shot flows from delayCapturePhoto
 * to capturePhoto, then takePicture writes a cache file and processUri may draw the watermark
 * bitmap onto a copy before CaptureFinished is emitted.
 */
package com.dorvevo.module_translate_tools.activity.camera

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.Rational
import android.util.Size
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.view.children
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.fwlst.lib_base.BaseApp
import com.dorvevo.module_translate_tools.R
import com.dorvevo.module_translate_tools.bean.AuxiliaryLineState
import com.dorvevo.module_translate_tools.bean.CameraSize
import com.dorvevo.module_translate_tools.bean.CameraState
import com.dorvevo.module_translate_tools.bean.CameraUiState
import com.dorvevo.module_translate_tools.bean.CaptureState
import com.dorvevo.module_translate_tools.bean.CountTimeState
import com.dorvevo.module_translate_tools.bean.FlashState
import com.dorvevo.module_translate_tools.bean.RatioState
import com.dorvevo.module_translate_tools.bean.WaterState
import com.dorvevo.module_translate_tools.utils.CameraFileUtil
import com.dorvevo.module_translate_tools.utils.ImageUtil
import com.dorvevo.module_translate_tools.view.CameraFocusView

import java.io.File
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch

class CameraViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Set only by initializeCamera; calling startPreview before that coroutine has resumed throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraProvider: ProcessCameraProvider

    /**
     * Replaced on every bind in startPreview and null until the first one.
     */
    private var mCamera: Camera? = null

    /**
     * The default capture use case targets 1290x960. changeRatioSize replaces it, but the
     * replacement is only used once startPreview rebinds.
     */
    var imageCapture: ImageCapture =
        ImageCapture.Builder()
            .setTargetResolution(
                Size(
                    1290,
                    960
                )
            )
            .build()
        private set

    /**
     * Default 4:3 preview, matching the default 3/4 viewport rational below.
     */
    var preview: Preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).build()
        private set

    /**
     * Viewport aspect ratio shared by capture and preview in startPreview. It is the portrait form
     * of the CameraX ratio chosen in changeRatioSize, e.g. RATIO_4_3 pairs with 3/4.
     */
    private var rational = Rational(3, 4)

    /**
     * Private and never reassigned in this class, so every bind crops with FILL_CENTER.
     */
    private var scaleType = ViewPort.FILL_CENTER

    private val _cameraUiState = MutableStateFlow(CameraUiState())
    /**
     * Starts as CaptureNotReady; only startPreview moves it to CaptureReady.
     */
    internal val _captureUiState = MutableStateFlow<CaptureState>(CaptureState.CaptureNotReady)
    private val _auxiliaryLineState = MutableStateFlow<AuxiliaryLineState>(AuxiliaryLineState.None)
    private val _waterState = MutableStateFlow<WaterState>(WaterState.None)
    private val _countTimeState = MutableStateFlow<CountTimeState>(CountTimeState.None)
    /**
     * Watermark image supplied through setWaterBitmap. While it is null, processUri returns the
     * raw capture file whatever waterState says.
     */
    val waterBitmap = MutableStateFlow<Bitmap?>(null)

    val cameraUiState: Flow<CameraUiState> = _cameraUiState
    val captureUiState: Flow<CaptureState> = _captureUiState
    val auxiliaryLineState: Flow<AuxiliaryLineState> = _auxiliaryLineState
    val waterState: Flow<WaterState> = _waterState
    val countTimeState: Flow<CountTimeState> = _countTimeState

    val camera: Camera?
        get() = mCamera

    /**
     * The UI state is read before the provider future is awaited, so the emitted READY state is a
     * copy of that earlier snapshot plus the detected lenses.
     */
    fun initializeCamera() {
        viewModelScope.launch {
            val currentCameraUiState = _cameraUiState.value

            cameraProvider =
                ProcessCameraProvider.getInstance(getApplication<Application>()).await()

            // Back is checked before front. A device with only a back camera yields a one-item
            // list, which makes switchCamera return early.
            val availableCameraLens = listOf(
                CameraSelector.LENS_FACING_BACK, CameraSelector.LENS_FACING_FRONT
            ).filter { lensFacing ->
                cameraProvider.hasCamera(cameraLensToSelector(lensFacing))
            }

            _cameraUiState.emit(
                currentCameraUiState.copy(
                    cameraState = CameraState.READY, availableCameraLens = availableCameraLens
                )
            )
        }
    }

    /**
     * Needs initializeCamera to have completed and previewView attached to a window, since its
     * display rotation builds the viewport.
     */
    fun startPreview(lifecycleOwner: LifecycleOwner, previewView: PreviewView) {
        val currentCameraUiState = _cameraUiState.value
        val cameraSelector = cameraLensToSelector(currentCameraUiState.cameraLens)

        // The viewport gives the capture and preview use cases the same crop, so the saved photo
        // covers what the preview shows.
        val viewPort = ViewPort.Builder(rational, previewView.display.rotation).setScaleType(scaleType).build()

        // Flash mode is applied here from UI state on every bind, which is why changeFlashState
        // only has to trigger a rebind.
        imageCapture.setFlashMode(
            when (currentCameraUiState.cameraFlash) {
                FlashState.AUTO -> ImageCapture.FLASH_MODE_AUTO
                FlashState.ON -> ImageCapture.FLASH_MODE_ON
                FlashState.OFF -> ImageCapture.FLASH_MODE_OFF
            }
        )

        val useCaseGroup =
            UseCaseGroup.Builder().setViewPort(viewPort).addUseCase(imageCapture).addUseCase(preview).build()


        // Drops any previous binding so a lens, ratio or flash change rebinds from scratch with
        // the current use cases.
        cameraProvider.unbindAll()

        val camera = cameraProvider.bindToLifecycle(
            lifecycleOwner, cameraSelector,useCaseGroup
        )
        mCamera = camera

        // A focus overlay is installed per bind so taps act on the newly bound camera.
        initFocus(camera, previewView)

        preview.setSurfaceProvider(previewView.surfaceProvider)

        // This is the only place CaptureReady is emitted, so a capture button gated on it stays
        // disabled after any settings change until the rebind.
        viewModelScope.launch {
            _cameraUiState.emit(
                _cameraUiState.value.copy(
                    cameraState = CameraState.READY
                )
            )
            _captureUiState.emit(CaptureState.CaptureReady)
        }
    }
    /**
     * Requires previewView's parent to be a FrameLayout, else the cast throws. Overlays left by
     * earlier binds are removed first so repeated startPreview calls do not stack them. Touch
     * flow: down shows and moves the overlay and starts focus, move drags it, up hides it after
     * 3000 ms.
     */
    private fun initFocus(camera: Camera,previewView: PreviewView){
        //聚焦layout
        val mFocusView = CameraFocusView(getApplication<Application>())
        //对上面的view进行布局
        mFocusView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val mContainerLayout = previewView.parent as FrameLayout
        //移除已存在的用于聚焦的view
        mContainerLayout.children.filter {
            it is CameraFocusView
        }.forEach {
            mContainerLayout.removeView(it)
        }


        // One Runnable instance is kept so a later touch-down can cancel the pending hide with
        // removeCallbacks.
        val removeView = Runnable {
            mContainerLayout.removeView(mFocusView)
        }
        previewView.setOnTouchListener { _, event ->
            when (event.action) {
                // The overlay is added only when it is not already a child, then moved to the
                // touch point and kept visible by cancelling any pending removal.
                MotionEvent.ACTION_DOWN -> {

                    //判断当前是否显示了聚焦的view
                    if (mContainerLayout.indexOfChild(mFocusView) == -1
                        && !mFocusView.touchInView(
                            event.x.toInt(),
                            event.y.toInt()
                        )
                    ) {
                        //没有 则添加
                        mContainerLayout.addView(mFocusView)
                    }
                    //移动到指定的位置
                    mFocusView.setXY(event.x.toInt(), event.y.toInt())

                    //先移除延迟任务
                    mContainerLayout.removeCallbacks(removeView)

                    //聚焦
                    // First, construct a MeteringPoint from the UI
                    val meteringPoint = previewView.meteringPointFactory
                        .createPoint(event.x, event.y)

                    // Build the focus action.
                    val focusAction = FocusMeteringAction.Builder(
                        meteringPoint
                    ).build()

                    // Focus and metering are requested at the tapped point, mapped to sensor
                    // coordinates by the preview's metering point factory.
                    val startFocusAndMetering = camera.cameraControl.startFocusAndMetering(focusAction)

                    // Runs on the main executor once the focus future completes, because it
                    // updates the overlay view. It passes the exposure compensation range to the
                    // overlay and routes the overlay's index changes to the camera.
                    startFocusAndMetering.addListener({
                        val cameraExposure =
                            camera.cameraInfo.exposureState
                        val supported: Boolean =
                           cameraExposure.isExposureCompensationSupported
                        val max: Int=cameraExposure.exposureCompensationRange.upper
                        val min: Int=cameraExposure.exposureCompensationRange.lower

                        mFocusView.setExposureCompensation(supported, max, min)

                        //设置改变曝光度
                        mFocusView.changeExposureCompensation = { index ->
                            camera.cameraControl.setExposureCompensationIndex(index)
                        }

                    }
                    , ContextCompat.getMainExecutor(getApplication<Application>()))

                }
                // The overlay follows the finger only while it is shown and the touch lies inside
                // it, so drags that start elsewhere leave it in place.
                MotionEvent.ACTION_MOVE -> {
                    //判断view已经被添加 并且 坐标在聚焦的view内
                    if (mContainerLayout.indexOfChild(mFocusView) != -1) {
                        if (mFocusView.touchInView(
                                event.x.toInt(),
                                event.y.toInt()
                            )
                        ) {
                            //移动到指定的位置
                            mFocusView.setXY(
                                event.x.toInt(),
                                event.y.toInt()
                            )
                        }

                    }

                    true
                }
                // Hides the overlay 3000 ms after the finger lifts, unless another touch-down
                // cancels it first.
                MotionEvent.ACTION_UP -> {

                    //延迟任务 到时间时移除当前的 聚焦的view
                    mContainerLayout.postDelayed(removeView, 3000)

                }
            }
            // Every touch is consumed, so the PreviewView gets no other handling of these events.
            return@setOnTouchListener true
        }
    }

    /**
     * Only the preview surface is detached; the use cases stay bound. PREVIEW_STOPPED makes
     * switchCamera, changeRatioSize and changeFlashState return early until READY is emitted
     * again.
     */
    fun stopPreview() {
        preview.setSurfaceProvider(null)
        viewModelScope.launch {
            _cameraUiState.emit(
                _cameraUiState.value.copy(
                    cameraState = CameraState.PREVIEW_STOPPED
                )
            )
        }
    }

    /**
     * Ignored unless READY, and when exactly one lens was found. Any lens other than back becomes
     * back, and back becomes front. The new lens is used at the next startPreview.
     */
    fun switchCamera() {
        val currentCameraUiState = _cameraUiState.value
        if (currentCameraUiState.cameraState != CameraState.READY) return
        if (currentCameraUiState.availableCameraLens.size == 1) return

        val newLens = if (currentCameraUiState.cameraLens == CameraSelector.LENS_FACING_BACK) {
            currentCameraUiState.copy(cameraLens = CameraSelector.LENS_FACING_FRONT)
        } else {
            currentCameraUiState.copy(cameraLens = CameraSelector.LENS_FACING_BACK)
        }
        viewModelScope.launch {
            _cameraUiState.emit(
                newLens.copy(
                    cameraState = CameraState.NOT_READY,
                )
            )
            _captureUiState.emit(CaptureState.CaptureNotReady)
        }

    }

    /**
     * Focus overlays are cleared so they do not appear over the countdown. The countdown runs in
     * viewModelScope, so clearing the ViewModel cancels it before any capture.
     */
    fun delayCapturePhoto(previewView: PreviewView){

        val mContainerLayout = previewView.parent as FrameLayout
        //移除已存在的用于聚焦的view
        mContainerLayout.children.filter {
            it is CameraFocusView
        }.forEach {
            mContainerLayout.removeView(it)
        }

        viewModelScope.launch {
            val mTextView = TextView(getApplication<Application>())
            val mParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mParams.gravity = Gravity.CENTER
            mTextView.layoutParams = mParams
            mTextView.setTextColor(Color.WHITE)
            mTextView.textSize = 80F
            //在添加到窗口显示
            mContainerLayout.addView(mTextView)

            // With no countdown the empty label is removed at once and the capture starts without
            // delay.
            val delaySeconds = when (_countTimeState.value) {
                CountTimeState.None -> {
                    //移除
                    mContainerLayout.removeView(mTextView)
                    capturePhoto()
                    return@launch
                }
                CountTimeState.DELAY_3 -> 3
                CountTimeState.DELAY_5 -> 5
                CountTimeState.DELAY_10 -> 10
            }

            // 设置一个计时器，每隔一秒钟执行一次任务
            for (i in delaySeconds downTo 1) {
                mTextView.text = i.toString()
                delay(1000)
            }

            //移除
            mContainerLayout.removeView(mTextView)

            capturePhoto()
        }
    }

    /**
     * CaptureStarted carries the watermark mode current at the moment of the call. Capture
     * callbacks arrive on a Default-dispatcher thread and switch back into viewModelScope before
     * emitting.
     */
    fun capturePhoto() {
        viewModelScope.launch {
            _captureUiState.emit(
                CaptureState.CaptureStarted(_waterState.value)
            )
        }

        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(
           newCaptureFile()
        ).setMetadata(
            ImageCapture.Metadata().apply {
                // Front-camera shots are stored mirrored horizontally, as front previews are
                // shown.
                isReversedHorizontal = _cameraUiState.value.cameraLens == CameraSelector.LENS_FACING_FRONT
            }
        ).build()


        imageCapture.takePicture(
            outputFileOptions,
            Dispatchers.Default.asExecutor(),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    viewModelScope.launch {
                        // If no saved Uri is reported, nothing further is emitted and the state
                        // stays CaptureStarted.
                        outputFileResults.savedUri?.let {
                            processUri(it)
                        }
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    viewModelScope.launch {
                        _captureUiState.emit(
                            CaptureState.CaptureFailed(exception)
                        )
                    }
                }
            }
        )
    }


    /**
     * Ignored unless READY. RATIO_1_1 and RATIO_ALL use explicit sizes from cameraSize; RATIO_3_4
     * and RATIO_9_16 use CameraX's landscape-named 4:3 and 16:9 constants with the matching
     * portrait rational.
     */
    fun changeRatioSize(cameraSize: CameraSize, state: RatioState) {
        val currentCameraUiState = _cameraUiState.value
        if (currentCameraUiState.cameraState != CameraState.READY) return


        val builder = ImageCapture.Builder()
        when (state) {
            RatioState.RATIO_1_1 -> {
                builder.setTargetResolution(
                    Size(
                        cameraSize.w_1_1,
                        cameraSize.h_1_1
                    )
                )
                preview =
                    Preview.Builder().setTargetResolution(
                        Size(
                            cameraSize.w_1_1,
                            cameraSize.h_1_1
                        )
                    )
                        .build()

                rational = Rational(1, 1)

            }
            RatioState.RATIO_3_4 -> {
                builder.setTargetAspectRatio(AspectRatio.RATIO_4_3)
                preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).build()

                rational = Rational(3, 4)
            }
            RatioState.RATIO_9_16 -> {
                builder.setTargetAspectRatio(AspectRatio.RATIO_16_9)
                preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build()

                rational = Rational(9, 16)
            }
            RatioState.RATIO_ALL -> {
                builder.setTargetResolution(
                    Size(
                        cameraSize.w_full,
                        cameraSize.h_full
                    )
                )
                preview = Preview.Builder().setTargetResolution(
                    Size(
                        cameraSize.w_full,
                        cameraSize.h_full
                    )
                ).build()

                // RATIO_ALL takes its viewport ratio straight from the full size, e.g. 1080 by
                // 2340 crops to 1080:2340.
                rational = Rational(
                    cameraSize.w_full,
                    cameraSize.h_full
                )
            }
        }

        // With no countdown, capture favours latency; any countdown favours quality. The mode is
        // fixed here, so a later countdown change only alters it at the next ratio change.
        val captureMode = when(_countTimeState.value){
            CountTimeState.None->  ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY
            CountTimeState.DELAY_3,CountTimeState.DELAY_5,CountTimeState.DELAY_10-> ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY
        }

        imageCapture = builder
            .setCaptureMode(captureMode)
            .build()

        val newUiState = currentCameraUiState.copy(
            cameraRatio = state
        )
        viewModelScope.launch {
            _cameraUiState.emit(
                newUiState.copy(
                    cameraState = CameraState.NOT_READY
                )
            )
            _captureUiState.emit(CaptureState.CaptureNotReady)
        }
    }

    /**
     * Only records the new flash mode; startPreview applies it on the next bind, which NOT_READY
     * prompts.
     */
    fun changeFlashState(state: FlashState) {
        val currentCameraUiState = _cameraUiState.value
        if (currentCameraUiState.cameraState != CameraState.READY) return
        val newUiState = currentCameraUiState.copy(
            cameraFlash = state
        )

        viewModelScope.launch {
            _cameraUiState.emit(
                newUiState.copy(
                    cameraState = CameraState.NOT_READY
                )
            )
            _captureUiState.emit(CaptureState.CaptureNotReady)
        }
    }

    /**
     * The grid-line, watermark and countdown setters emit without a READY check and need no
     * rebind.
     */
    fun changeAuxiliaryLineState(state: AuxiliaryLineState) {

        viewModelScope.launch {
            _auxiliaryLineState.emit(state)
        }
    }


    fun changeWaterState(state: WaterState) {
        viewModelScope.launch {
            _waterState.emit(state)
        }
    }

    /**
     * delayCapturePhoto reads this value at call time, so a change applies to the next shot at
     * once.
     */
    fun changeCountTimeState(state: CountTimeState) {
        viewModelScope.launch {
            _countTimeState.emit(state)
        }
    }

    /**
     * Any lens constant other than front or back throws IllegalArgumentException.
     */
    private fun cameraLensToSelector(@CameraSelector.LensFacing lensFacing: Int): CameraSelector =
        when (lensFacing) {
            CameraSelector.LENS_FACING_FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
            CameraSelector.LENS_FACING_BACK -> CameraSelector.DEFAULT_BACK_CAMERA
            else -> throw IllegalArgumentException("Invalid lens facing type: $lensFacing")
        }

    /**
     * Each call names a new JPEG in the app cache directory after the current time in
     * milliseconds.
     */
    private fun newCaptureFile(): File {
        return File(BaseApp.application!!.cacheDir, "${System.currentTimeMillis()}.jpg")
    }

    fun setWaterBitmap(bitmap: Bitmap)=viewModelScope.launch {
        waterBitmap.emit(bitmap)
    }

    /**
     * Runs on the IO dispatcher. Without a watermark bitmap the captured file is returned as is.
     * Otherwise the photo is decoded and drawn onto a new ARGB_8888 bitmap, the watermark is drawn
     * over it, and the result is saved to a second cache file.
     */
    internal fun processUri(uri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        val application = getApplication<Application>()

        val waterBitmap = waterBitmap.value

        val uiState = _waterState.value

        val jpgFile: File
        //命中水印条件
        if (null==waterBitmap) {
            jpgFile = uri.toFile()
        } else {
            val baseBitmap = application.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }

            val targetBitmap =
                Bitmap.createBitmap(baseBitmap.width, baseBitmap.height, Bitmap.Config.ARGB_8888)

            val baseMargin = ConvertUtils.dp2px(10f).toFloat()


            val canvas = Canvas(targetBitmap)

            canvas.drawBitmap(baseBitmap, 0F, 0F, null)

            // Watermark size and margins scale with image width against 1080 px and never shrink.
            // A 4000 px photo gives about 3.70, so the 10 dp margin grows about 3.7 times; a 720
            // px photo keeps 1.
            var scale = baseBitmap.width / 1080F
            if (scale < 1) {
                scale = 1F
            }

            LogUtils.d(scale)

            val margin = baseMargin * scale

            when (uiState) {
                // No overlay is drawn, but the decoded photo is still written out to a new file.
                WaterState.None -> {
                }
                WaterState.DATE -> {
                    // The date image is placed in the bottom-right corner, inset by margin from
                    // both edges.
                    val bitmapDate = ImageUtil.scaleBitmap(waterBitmap, (waterBitmap.width * scale).toInt(), (waterBitmap.height * scale).toInt()
                    )

                    val bitmapDateX = bitmapDate.width
                    val bitmapDateY = bitmapDate.height

                    //添加日期
                    canvas.drawBitmap(
                        bitmapDate,
                        baseBitmap.width - bitmapDateX - margin,
                        baseBitmap.height - bitmapDateY - margin,
                        null
                    )
                }
                WaterState.LOCATION -> {

                    val bitmapDate = ImageUtil.scaleBitmap(waterBitmap, (waterBitmap.width * scale).toInt(), (waterBitmap.height * scale).toInt()
                    )

                    val bitmapDateX = bitmapDate.width
                    val bitmapDateY = bitmapDate.height

                    val locationBitmap = BitmapFactory.decodeResource(
                        application.resources, R.drawable.translate_tools_icon_zb_zbsy
                    )

                    // The location icon sits at the left margin and is centred vertically on the
                    // date image beside it. For example, with a 3000 px tall photo, 120 px date
                    // height, 80 px icon and 37 px margin, the icon top is 3000 - 120 + 20 - 37 =
                    // 2863 and the date spans 2843 to 2963. The date is drawn after the icon plus
                    // a second margin.
                    val scaledLocationBitmap = ImageUtil.scaleBitmap(
                        locationBitmap, (locationBitmap.width * scale).toInt(),
                        (locationBitmap.height * scale).toInt()
                    )
                    //添加地址
                    canvas.drawBitmap(
                        scaledLocationBitmap,
                        margin,
                        baseBitmap.height - bitmapDateY + abs(
                            bitmapDateY - scaledLocationBitmap.height
                        ) / 2 - margin,
                        null
                    )

                    //添加日期
                    canvas.drawBitmap(
                        bitmapDate,
                        margin + scaledLocationBitmap.width + margin,
                        baseBitmap.height - bitmapDateY - margin,
                        null
                    )
                }
            }

            canvas.save()

            canvas.restore()

            //保存
            jpgFile = newCaptureFile()

            CameraFileUtil.saveBitmap(targetBitmap, 100, jpgFile)

        }

        // Emitted from the IO dispatcher with the raw capture file or the composed one, depending
        // on whether a watermark bitmap was set.
        _captureUiState.emit(
            CaptureState.CaptureFinished(jpgFile)
        )
    }

}
