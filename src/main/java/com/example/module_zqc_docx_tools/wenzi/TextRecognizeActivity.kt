/*
 * Shows a chosen image and starts recognition on it, using the mode held in the global
 * WhatReco.WHAT. start() passes the image Uri as an extra. initView reads the Uri, sets the title,
 * registers observers and listeners, and then either shows the image directly (RECO_PIC_STUFF) or
 * asks the model to process it. ldaEditImageState fills mEditImageState and the preview. The start
 * button sends that state, or the Uri in RECO_PIC_STUFF mode, to the model. A non-null
 * ldaTextRecoResult puts PicTextRecoResultFragment into flContent.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.module_zqc_docx_tools.R
import com.example.module_zqc_docx_tools.databinding.ActivityTextRecognizeMdscanBinding
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils
import com.dorvevo.common.mvvm.viewmodel.BaseViewModelActivity2

class TextRecognizeActivity : BaseViewModelActivity2<TrTextRecognizeModel, ActivityTextRecognizeMdscanBinding>() {
    companion object {
        private const val KEY_URI = "key_uri"
        @JvmStatic
        fun start(context: Context, uri: Uri) {
            val intent = Intent(context, TextRecognizeActivity::class.java).apply {
                putExtra(KEY_URI, uri)
            }
            context.startActivity(intent)
        }
    }
    private var mCurUri: Uri? = null
    /**
     * Holds the latest state from ldaEditImageState. It stays null until the model posts one, and
     * while it is null the text and table buttons do nothing.
     */
    private var mEditImageState: EditImageState? = null
    override fun createViewModel(): TrTextRecognizeModel =
        ViewModelProvider(this).get(TrTextRecognizeModel::class.java)

    override fun createViewBinding(): ActivityTextRecognizeMdscanBinding =
        ActivityTextRecognizeMdscanBinding.inflate(layoutInflater)

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#ffffff")

        mCurUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13（API 33）及以上版本：使用 getParcelableExtra 的新重载方法
            intent?.getParcelableExtra(KEY_URI, Uri::class.java)
        } else {
            // 旧版本：保持原有调用
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<Uri>(KEY_URI)
        }
        setPageTitle()
        initObserver()
        initListener()
        // In RECO_PIC_STUFF mode the image is only displayed. Other modes first hand it to the
        // view model, which fills ldaEditImageState. mCurUri must not be null here.
        if (WhatReco.WHAT == WhatReco.RECO_PIC_STUFF) {
            Glide.with(this).load(mCurUri).into(binding.ivPicture)
        } else {
            model.handleImage(this, mCurUri!!.toString())
        }
    }

    /**
     * One title per RECO_PIC_* mode; any other value leaves the title from the layout.
     */
    private fun setPageTitle() {
        // There is no else branch, so an unknown mode keeps the title from the layout.
        when (WhatReco.WHAT) {
            WhatReco.RECO_PIC_TEXT -> {
                binding.tvTitle.text = "文字识别"
            }

            WhatReco.RECO_PIC_TABLE -> {
                binding.tvTitle.text = "表格识别"
            }

            WhatReco.RECO_PIC_STUFF -> {
                binding.tvTitle.text = "拍照识物"
            }

        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvStartReco.setOnClickListener {
            when (WhatReco.WHAT) {
                WhatReco.RECO_PIC_TEXT -> {
                    // Returns from the click listener if no processed image is ready, so early
                    // clicks are ignored.
                    model.recognizeText(mEditImageState ?: return@setOnClickListener)
                }

                WhatReco.RECO_PIC_TABLE -> {
                    model.recognizePicTable(
                        mEditImageState ?: return@setOnClickListener
                    )
                }

                // This mode never calls handleImage, so it passes the original Uri instead of an
                // edited image state.
                WhatReco.RECO_PIC_STUFF -> {
                    model.recoStuff(
                        mCurUri!!
                    )
                }
                else -> {
                    // Reached only when WHAT holds a value other than the three RECO_PIC_* modes.
                    ToastUtils.showShort("未识别到内容，请重试")
                }
            }
        }
    }

    private fun initObserver() {
        model.ldaTextRecoResult.observe(this) {
            // A null result counts as failure: only a toast is shown, and the content frame is
            // left as it was.
            if (null == it) {
                ToastUtils.showShort("识别文字失败~")
            } else {
                binding.flContent.visibility = View.VISIBLE
                // replace removes any earlier result fragment, so repeated recognitions show a
                // single fragment.
                supportFragmentManager.beginTransaction().replace(
                    R.id.flContent,
                    PicTextRecoResultFragment.newInstance()
                ).commit()
            }
        }
        model.ldaEditImageState.observe(this) {
            try {
                mEditImageState = it
                // A null state or a null dewarpImage clears the preview. Conversion errors are
                // caught and logged instead of crashing.
                binding.ivPicture.setImageBitmap(it?.dewarpImage?.asAndroidBitmap())
            } catch (e: Throwable) {
                e.printStackTrace()
                LogUtils.d("转成bitmap出错")
            }
        }
    }
}
