/*
 * Hosts a camera screen that either shoots a photo or picks one from the gallery, then hands the
 * resulting image Uri to TextRecognizeActivity. The static starters record the requested
 * recognition mode in WhatReco.WHAT and then open this screen. initView starts the camera preview
 * through the view model, then wires observers and click listeners. Taps become CameraAction
 * dispatches, and the view model reports back through pictureFlow and flashStateFlow, which drive
 * navigation and the flash icon's selected state.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.example.module_zqc_docx_tools.databinding.ActivityTakePhotoBinding
import com.fwlst.lib_base.utils.JtXXPermissions
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.dorvevo.common.mvvm.viewmodel.BaseViewModelActivity2
import kotlinx.coroutines.launch

/**
 * 拍照页面
 */
class TakePhotoActivity : BaseViewModelActivity2<TrCameraViewModel, ActivityTakePhotoBinding>() {
    /**
     * Each starter writes the mode to the shared WhatReco.WHAT field instead of the Intent, so it
     * must run before startActivity, and the most recent call decides the mode.
     */
    companion object {
        @JvmStatic
        fun startRecoPicText(context: Context) {
            WhatReco.WHAT = WhatReco.RECO_PIC_TEXT
            context.startActivity(Intent(context, TakePhotoActivity::class.java))
        }

        @JvmStatic
        fun startRecoPicTable(context: Context) {
            WhatReco.WHAT = WhatReco.RECO_PIC_TABLE
            context.startActivity(Intent(context, TakePhotoActivity::class.java))
        }

        @JvmStatic
        fun startRecoStuff(context: Context) {
            WhatReco.WHAT = WhatReco.RECO_PIC_STUFF
            context.startActivity(Intent(context, TakePhotoActivity::class.java))
        }
    }

    override fun createViewModel(): TrCameraViewModel {
        return ViewModelProvider(this)[TrCameraViewModel::class.java]
    }

    override fun createViewBinding(): ActivityTakePhotoBinding {
        return ActivityTakePhotoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#ffffff")
        model.startCamera(this, binding.cameraPreview)

        initObserver()
        initListener()
    }

    private fun initObserver() {
        // 使用 lifecycleScope 启动协程
        lifecycleScope.launch {
            // A null value is ignored, so nothing happens until a picture Uri arrives; clearValues
            // runs only after navigation to TextRecognizeActivity has been started.
            launch {
                model.pictureFlow.collect { uri ->
                    if (uri != null) {
                        TextRecognizeActivity.start(this@TakePhotoActivity, uri)
                        model.clearValues()
                    }
                }
            }
            launch {
                model.flashStateFlow.collect { binding.ivFlash.setSelected(it) }
            }
        }
        lifecycleScope.launch {
            model.flashStateFlow.collect { binding.ivFlash.setSelected(it) }
        }
    }

    private fun initListener() {
        binding.ivShutter.setOnClickListener {
            // Without camera permission the tap only asks for it, with an empty callback, and
            // returns, so the user must tap again after granting it before a picture is taken.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                JtXXPermissions.requestPermission(
                    this,
                    "",
                    listOf(Manifest.permission.CAMERA)
                ) {}
                return@setOnClickListener
            }
            model.dispatch(CameraAction.TakeAPicture)
        }
        binding.ivFlash.setOnClickListener { model.dispatch(CameraAction.FlashMode) }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivPickPhoto.setOnClickListener {
            JtXXPermissions.requestGallery(this) {
                model.pictureSelector(this)
            }
        }
    }
}
