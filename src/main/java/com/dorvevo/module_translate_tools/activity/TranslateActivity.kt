/*
 * Lets the user type or paste text, pick source and target languages and translate it through
 * TextTranslateModel. initView fixes the starting pair to Chinese and English, prefills the input
 * from the "content" extra if it is present, and then wires the listeners. transConfig is the one
 * mutable language pair: the swap button and LanguagePickDialog change it, showTransConfig copies
 * it into the two labels, and startTranslate reads it. The camera, voice and image entries open
 * other activities behind a rewarded-ad gate. The translate button uses the same gate, but a
 * language change translates again directly.
 */
package com.dorvevo.module_translate_tools.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.transition.Scene
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.fwlst.lib_base.utils.AdUtils
import com.fwlst.lib_base.utils.BaseUtils
import com.fwlst.lib_base.utils.JtXXPermissions
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityTranslateTrBinding
import com.dorvevo.module_translate_tools.dialog.LanguagePickDialog
import com.dorvevo.module_translate_tools.model.TextTranslateModel
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelActivity2
import com.dorvevo.module_translate_tools.utils.hide
import com.dorvevo.module_translate_tools.utils.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/moduleTranslateTools/route/TranslateActivity")
class TranslateActivity : BaseViewModelActivity2<TextTranslateModel, TranslateToolsActivityTranslateTrBinding>() {
    /**
     * Assigned in initView before initListener runs, so every listener that reads it finds it set.
     */
    private lateinit var transConfig: TranslateConfig
    private var translateJob: Job? = null
    override fun createViewModel(): TextTranslateModel {
        return ViewModelProvider(this).get(TextTranslateModel::class.java)
    }

    override fun createViewBinding(): TranslateToolsActivityTranslateTrBinding {
        return TranslateToolsActivityTranslateTrBinding.inflate(layoutInflater)
    }

    override fun initView() {
        BaseUtils.setStatusBarLucency(this)
        // Each start of the screen resets the pair, so a swap or pick is not kept once the
        // activity is recreated.
        transConfig = TranslateConfig(SupportLang("Chinese", "简体中文", "zh-CHS"), SupportLang("English", "英语", "en"))
        intent.getStringExtra("content")?.let {
            binding.etContent.setText(it)
        }
        LogUtils.d("翻译配置="+transConfig)
        showTransConfig()
        initListener()
    }

    private fun showTransConfig() {
        binding.tvLangFrom.text = transConfig.from.cn
        binding.tvLangTo.text = transConfig.to.cn
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivTakePhoto.setOnClickListener {
            // Navigation happens only inside the callback passed to AdUtils, so the user stays on
            // this screen unless that callback runs.
            AdUtils.loadCountRewardVideoAd(this){
                TakepictureActivity.start(this)
            }
        }
        binding.ivAudioFy.setOnClickListener {
            AdUtils.loadCountRewardVideoAd(this){
                MutualTranslateActivity.start(this)
            }
        }
        binding.ivPicFy.setOnClickListener {
            // The gallery permission comes first, then the ad gate, then the picker. The picker
            // allows exactly one photo, so list[0] is the only entry.
            JtXXPermissions.requestGallery(this){
                AdUtils.loadCountRewardVideoAd(this){
                    PhotoSelectorBuilder.builder(this)
                        .mode(PhotoConfig.Mode.PHOTO)
                        .maxCount(1)
                        .minCount(1)
                        .listener { list ->
                            val path = list[0].path!!
                            Log.i("CameraXFragment", "initListener: path=$path")
                            // Image translation gets its own fixed Chinese to English pair rather
                            // than transConfig, so a swap or language pick here does not reach it.
                            TakepictureResultActivity.start(this,path, TranslateConfig(
                                SupportLang("Chinese","中文","zh-CHS"),
                                SupportLang("English","英语","en")
                            ))
                        }
                }
            }
        }
        binding.ivDel.setOnClickListener {
            binding.etContent.setText("")
            binding.tvTransResult.text = ""
        }
        binding.ivFyTab2.setOnClickListener {
            AdUtils.loadCountRewardVideoAd(this){
                startTranslate()
            }
        }
        binding.ivExchange.setOnClickListener {
            // exchange changes transConfig in place. The labels are refreshed, but the current
            // result is not translated again.
            transConfig.exchange()
            showTransConfig()
        }
        binding.ivCopy.setOnClickListener {
            if (binding.tvTransResult.text.isBlank()) {
                return@setOnClickListener
            }
            ClipboardUtils.copyText(binding.tvTransResult.text)
            ToastUtils.showShort("已复制")
        }
        binding.ivPlay.setOnClickListener {
            // Called with no argument, unlike the history screen, which passes a stored record.
            // What gets played is decided inside the model.
            model.playTransResult()
        }
        binding.tvLangFrom.setOnClickListener {
            // The source label passes true and the target label passes false. The callback
            // refreshes the labels and translates again when there is input, without the ad gate.
            LanguagePickDialog(transConfig, true){
                showTransConfig()
                if (binding.etContent.text.toString().isNotBlank()) {
                    startTranslate()
                }
            }.show(supportFragmentManager,"")
        }
        binding.tvLangTo.setOnClickListener {
            LanguagePickDialog(transConfig, false){
                showTransConfig()
                if (binding.etContent.text.toString().isNotBlank()) {
                    startTranslate()
                }
            }.show(supportFragmentManager,"")
        }
    }

    private fun startTranslate() {
        val content = binding.etContent.text.toString()
        // Whitespace-only input counts as empty: "   " shows the prompt and sends no request.
        if (content.isBlank()) {
            ToastUtils.showShort("请先输入")
            return
        }
        KeyboardUtils.hideSoftInput(this)
        // Each call launches a new collector and cancels the earlier one, so a slower reply to an
        // earlier request cannot overwrite a newer result.
        translateJob?.cancel()
        translateJob = lifecycleScope.launch {
            binding.pbWait.show()
            // A blank emission is treated as a failure. The spinner is hidden in both branches so
            // it never stays visible after a reply.
            model.translate(content,transConfig).collect {
                if (it.isNotBlank()) {
                    binding.pbWait.hide()
                    // Each non-blank result is shown with a slide transition on clMain.
                    TransitionManager.go(Scene(binding.clMain), Slide())
                    binding.tvTransResult.text = it
                } else {
                    binding.pbWait.hide()
                    ToastUtils.showShort("翻译失败")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any playback started from ivPlay so audio does not go on after this screen is
        // destroyed.
        model.stopPlayer()
    }
}
