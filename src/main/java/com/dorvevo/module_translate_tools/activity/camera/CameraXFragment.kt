/*
 * Runs a camera screen: the fragment reacts to state flows from CameraViewModel and forwards user
 * input back to it. CameraExtensionsScreen emits settings actions such as flash, ratio, timer,
 * grid, watermark and camera switch, and the fragment passes each one to the view model. Camera
 * readiness resizes the preview container and then starts the preview. The capture state shows a
 * loading dialog, draws a date watermark, briefly shows the result, stores its path and posts it
 * on EventBus. A photo picked from the gallery is posted with the same bus code, so subscribers
 * receive camera shots and gallery picks alike.
 */
package com.dorvevo.module_translate_tools.activity.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.fwlst.lib_base.utils.JtXXPermissions
import com.fwlst.lib_base.utils.MmkvUtils
import com.dorvevo.module_translate_tools.R
import com.dorvevo.module_translate_tools.bean.AuxiliaryLineState
import com.dorvevo.module_translate_tools.bean.CameraSize
import com.dorvevo.module_translate_tools.bean.CameraState
import com.dorvevo.module_translate_tools.bean.CaptureState
import com.dorvevo.module_translate_tools.bean.RatioState
import com.dorvevo.module_translate_tools.bean.WaterState
import com.dorvevo.module_translate_tools.databinding.TranslateToolsFragmentCameraXBinding
import com.dorvevo.module_translate_tools.model.CameraBus
import com.dorvevo.module_translate_tools.model.CameraUiAction
import com.dorvevo.module_translate_tools.mvvm.BaseViewModel2
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelFragment2
import com.dorvevo.module_translate_tools.utils.CamConst
import com.dorvevo.module_translate_tools.utils.doOnLaidOut
import com.dorvevo.module_translate_tools.utils.doReOnLaidOut
import com.dorvevo.module_translate_tools.utils.lastFilePath
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The base class receives a plain BaseViewModel2 from createViewModel; all camera work goes
 * through vm instead.
 */
class CameraXFragment : BaseViewModelFragment2<BaseViewModel2, TranslateToolsFragmentCameraXBinding>() {

    /**
     * Scoped to this fragment by viewModels(); it owns the camera object and every flow collected
     * in initData2.
     */
    private val vm: CameraViewModel by viewModels()
    /**
     * Built on first access, which is in initView, and wraps the same binding; its action flow
     * feeds the second collector in initData2.
     */
    private val cameraExtensionsScreen by lazy {
        CameraExtensionsScreen(binding)
    }

    /**
     * Computed once from the context; it supplies the width and height pairs that changeSize
     * applies for each RatioState, and it is also handed to vm.changeRatioSize.
     */
    private val cameraSize by lazy {
        CameraSize.getCameraSize(requireContext())
    }


    override fun initView(containerView: View?) {

        // Invoked by the extensions screen when location is needed; the trailing lambda is the
        // permission callback, and here it runs initLocal, which opens the system settings page if
        // GPS is off.
        cameraExtensionsScreen.checkLocationPermission = {
            JtXXPermissions.requestPermission(
                requireActivity(),
                "", listOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            ) {
                initLocal()
            }
        }

        // Nothing is captured on the click that triggers the permission request; the user has to
        // press the shutter again afterwards.
        binding.cameraShutter.setOnClickListener {
            // Check camera permissions first
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                JtXXPermissions.requestPermission(
                    requireActivity(),
                    "", listOf(
                        "android.permission.CAMERA"
                    )
                ) {
                }
            } else {
                // The shutter and all extension controls are disabled so a second capture cannot
                // start while one is pending. The CaptureFinished and CaptureFailed branches enable
                // them again, so they are disabled first, before a capture that fails at once.
                binding.cameraShutter.isEnabled = false
                cameraExtensionsScreen.enableAll(false)
                // The outcome arrives later through captureUiState rather than as a return value.
                vm.delayCapturePhoto(binding.viewFinder)
            }
        }
        // Listeners and the five collectors are set up here, once per call of initView.
        initData2()
    }

    override fun initData() {
    }

    private fun initData2() {
        initListener()
        // The five child coroutines run side by side in the fragment's lifecycleScope;
        // collectLatest cancels a block still running when a newer value arrives.
        lifecycleScope.launch {
            launch {

                vm.cameraUiState.collectLatest {
                    when (it.cameraState) {
                        CameraState.NOT_READY -> {
                            // Called on every NOT_READY emission.
                            vm.initializeCamera()
                        }

                        CameraState.READY -> {
                            // The container gets the matching size from cameraSize; for example,
                            // RATIO_3_4 applies w_3_4 by h_3_4 to binding.layout.
                            when (it.cameraRatio) {
                                RatioState.RATIO_1_1 -> changeSize(
                                    cameraSize.w_1_1,
                                    cameraSize.h_1_1
                                )

                                RatioState.RATIO_3_4 -> changeSize(
                                    cameraSize.w_3_4,
                                    cameraSize.h_3_4
                                )

                                RatioState.RATIO_9_16 -> changeSize(
                                    cameraSize.w_9_16,
                                    cameraSize.h_9_16
                                )

                                RatioState.RATIO_ALL -> changeSize(
                                    cameraSize.w_full,
                                    cameraSize.h_full
                                )
                            }
                            // startPreview runs in the doOnLaidOut callback, after the size change
                            // above has been requested.
                            binding.viewFinder.doOnLaidOut {
                                vm.startPreview(
                                    viewLifecycleOwner,
                                    binding.viewFinder,
                                )
                            }
                        }

                        CameraState.PREVIEW_STOPPED -> {

                        }
                    }
                }
            }
            launch {
                // Each action maps to exactly one view model call.
                cameraExtensionsScreen.action.collectLatest {
                    when (it) {
                        is CameraUiAction.SelectCameraFlash -> {
                            vm.changeFlashState(it.state)
                        }

                        is CameraUiAction.SelectCameraRatio -> {
                            vm.changeRatioSize(cameraSize, it.state)
                        }

                        is CameraUiAction.SelectCameraCountTime -> {
                            vm.changeCountTimeState(it.state)
                        }

                        is CameraUiAction.SelectCameraAuxiliaryLine -> {
                            vm.changeAuxiliaryLineState(it.state)
                        }

                        is CameraUiAction.SelectCameraWater -> {
                            vm.changeWaterState(it.state)
                        }

                        is CameraUiAction.SwitchCamera -> {
                            vm.switchCamera()
                        }
                    }
                }
            }

            launch {
                vm.captureUiState.collectLatest {
                    when (it) {
                        // These two states leave the UI unchanged.
                        CaptureState.CaptureNotReady, CaptureState.CaptureReady -> {
                        }

                        is CaptureState.CaptureStarted -> {
                            // The dialog opened here is closed only in the CaptureFinished and
                            // CaptureFailed branches.
                            showLoadingDialog()
                            when (it.waterState) {
                                WaterState.None -> {
                                    binding.tvWaterTime.visibility = View.GONE
                                }

                                WaterState.DATE -> {
                                    binding.tvWaterTime.visibility = View.VISIBLE
                                    // timeFormat is read at this moment, so the watermark shows
                                    // the time the capture started.
                                    binding.tvWaterTime.text = timeFormat
                                    // drawToBitmap throws if the view has not been laid out, so
                                    // the bitmap is taken only after the newly shown text has gone
                                    // through layout.
                                    binding.tvWaterTime.doReOnLaidOut {
                                        vm.setWaterBitmap(binding.tvWaterTime.drawToBitmap())
                                    }
                                }

                                WaterState.LOCATION -> {
                                    // No watermark bitmap is set in this branch.
                                    binding.tvWaterTime.visibility = View.GONE
                                }
                            }
                        }

                        is CaptureState.CaptureFinished -> {
                            it.file.let { file ->
                                binding.tvWaterTime.visibility = View.GONE
                                binding.ivPreview.visibility = View.VISIBLE
                                Glide.with(requireContext()).load(file).into(binding.ivPreview)
                                // Stores the path in MMKV under lastFilePath, so it can be read
                                // again later.
                                MmkvUtils.save(lastFilePath, file.path)
                                // Because of collectLatest, a capture state emitted during this
                                // pause cancels the steps below.
                                delay(1500)
                                binding.ivPreview.visibility = View.GONE
                                binding.cameraShutter.isEnabled = true
                                cameraExtensionsScreen.enableAll(true)
                                hideLoadingDialog()
                                // Posts the same BUS_CODE_100 event that the gallery picker posts.
                                EventBus.getDefault().post(CameraBus(CamConst.BUS_CODE_100,file.absolutePath))
                            }
                        }

                        is CaptureState.CaptureFailed -> {
                            hideLoadingDialog()
                            binding.cameraShutter.isEnabled = true
                            cameraExtensionsScreen.enableAll(true)
                            // Restarts the preview so the finder is live again after the error.
                            vm.startPreview(
                                viewLifecycleOwner,
                                binding.viewFinder,
                            )
                            ToastUtils.showLong(it.exception.toString())
                            LogUtils.e(it.exception.toString())
                        }
                    }
                }
            }

            launch {
                vm.auxiliaryLineState.collectLatest {
                    when (it) {
                        AuxiliaryLineState.None -> {
                            // Hiding the overlay view is all that is needed to turn the grid off.
                            binding.ivLine.visibility = View.GONE
                        }

                        AuxiliaryLineState.LINE_1 -> {
                            binding.ivLine.visibility = View.VISIBLE
                            // LINE_1 and LINE_2 are loaded through Glide and stretched with FIT_XY
                            // to fill the view.
                            binding.ivLine.scaleType = ImageView.ScaleType.FIT_XY
                            Glide.with(requireContext())
                                .load(R.drawable.translate_tools_au_line_1).into(binding.ivLine)
                        }

                        AuxiliaryLineState.LINE_2 -> {
                            binding.ivLine.visibility = View.VISIBLE
                            binding.ivLine.scaleType = ImageView.ScaleType.FIT_XY
                            Glide.with(requireContext())
                                .load(R.drawable.translate_tools_au_line_2).into(binding.ivLine)
                        }

                        AuxiliaryLineState.LINE_3 -> {
                            binding.ivLine.visibility = View.VISIBLE
                            // LINE_3 and LINE_4 are set directly and keep their aspect ratio
                            // through CENTER_INSIDE.
                            binding.ivLine.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            binding.ivLine.setImageResource(R.drawable.translate_tools_au_line_3)
                        }

                        AuxiliaryLineState.LINE_4 -> {
                            binding.ivLine.visibility = View.VISIBLE
                            binding.ivLine.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            binding.ivLine.setImageResource(R.drawable.translate_tools_au_line_4)
                        }
                    }
                }
            }

            launch {
                vm.waterState.collectLatest {
                    when (it) {
                        WaterState.None -> {
                            // Emitting null clears any earlier watermark bitmap when the watermark
                            // is turned off.
                            vm.waterBitmap.emit(null)
                        }

                        WaterState.DATE -> {

                        }

                        WaterState.LOCATION -> {
                            // Opens the system location settings if GPS is disabled.
                            initLocal()
                            updateLocalData()
                        }
                    }
                }
            }
        }
    }


    private fun initListener() {
        binding.ivFlash.setOnClickListener {
            // The local flag flips even when vm.camera is null, in which case the safe call skips
            // enableTorch.
            isFlashOpen = !isFlashOpen
            vm.camera?.cameraControl?.enableTorch(isFlashOpen)
        }
        binding.ivPickPhoto.setOnClickListener {
            // After gallery access is granted, the selector allows exactly one photo (min and max
            // count 1), so it[0] is the only item.
            JtXXPermissions.requestGallery(requireActivity()) {
                PhotoSelectorBuilder.builder(requireActivity())
                    .mode(PhotoConfig.Mode.PHOTO)
                    .maxCount(1)
                    .minCount(1)
                    .listener {
                        val path = it[0].path
                        Log.i("CameraXFragment", "initListener: path=$path")
                        EventBus.getDefault().post(CameraBus(CamConst.BUS_CODE_100,path!!))
                    }
            }
        }
    }

    private val format by lazy {
        // The pattern gives year.month.day hour.minute on a 24-hour clock.
        SimpleDateFormat("yyyy.MM.dd HH.mm", Locale.CHINA)
    }

    /**
     * Recomputed on each read, so each capture gets the current time.
     */
    private val timeFormat: String
        get() = format.format(Date(System.currentTimeMillis()))


    /**
     * Tracks the torch state toggled by ivFlash; it is separate from the flash state sent through
     * vm.changeFlashState.
     */
    private var isFlashOpen: Boolean = false

    // 更改-上部分视频显示的大小
    private fun changeSize(w: Int, h: Int) {
        // The params are assigned back because setting layoutParams requests a new layout;
        // changing their fields alone does not.
        val layoutParams = binding.layout.layoutParams
        layoutParams.width = w
        layoutParams.height = h
        binding.layout.layoutParams = layoutParams
    }




    /**
     * Created lazily because requireContext needs the fragment to be attached.
     */
    private val locationManager by lazy {
        requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onPause() {
        super.onPause()
        removeLocalData()
    }

    override fun onResume() {
        super.onResume()
        updateLocalData()
    }

    private fun removeLocalData() {
    }

    internal fun initLocal() {
        // 查看是否打开了位置
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

        } else {
            // 跳转到手机自带的位置设置页面
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // startActivity requires the fragment to be attached to a host.
            startActivity(intent)
        }
    }

    internal fun updateLocalData() {
    }

    override fun createViewModel(): BaseViewModel2 {
        return BaseViewModel2()
    }

    override fun createViewBinding(): TranslateToolsFragmentCameraXBinding {
        // Inflated without a parent view; the base class receives the binding from here.
        return TranslateToolsFragmentCameraXBinding.inflate(
            layoutInflater
        )
    }

    private fun hideFilterView() {

    }

    private fun showFilterView() {

    }
}
