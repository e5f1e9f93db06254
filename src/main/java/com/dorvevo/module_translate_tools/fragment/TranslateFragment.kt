/*
 * Runs the text translation screen: it keeps one mutable TranslateConfig holding the source and
 * target languages, shows their Chinese names, and wires each button to its action. initView must
 * run first, since it creates transConfig before the listeners and showTransConfig read it. The
 * swap button and the language dialogs change that shared config, then the labels are refreshed.
 * startTranslate collects the model's translate flow in lifecycleScope and shows each non-blank
 * result with a slide transition, treating a blank emission as a failure.
 */
package com.dorvevo.module_translate_tools.fragment

import android.transition.Scene
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.fwlst.lib_base.utils.AdUtils
import com.fwlst.lib_base.utils.BaseUtils
import com.fwlst.lib_base.utils.GlideEngine
import com.fwlst.lib_base.utils.JtXXPermissions
import com.dorvevo.module_translate_tools.activity.MutualTranslateActivity
import com.dorvevo.module_translate_tools.activity.TakepictureActivity
import com.dorvevo.module_translate_tools.activity.TakepictureResultActivity
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityTranslateTrBinding
import com.dorvevo.module_translate_tools.dialog.LanguagePickDialog
import com.dorvevo.module_translate_tools.model.TextTranslateModel
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelFragment2
import com.dorvevo.module_translate_tools.utils.hide
import com.dorvevo.module_translate_tools.utils.show
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.launch

class TranslateFragment :
    BaseViewModelFragment2<TextTranslateModel, TranslateToolsActivityTranslateTrBinding>() {

    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException. The swap
     * button and LanguagePickDialog work on this same instance, so showTransConfig must be called
     * afterwards to keep the labels in step.
     */
    private lateinit var transConfig: TranslateConfig

    override fun createViewModel(): TextTranslateModel {
        return ViewModelProvider(this)[TextTranslateModel::class.java]
    }

    override fun createViewBinding(): TranslateToolsActivityTranslateTrBinding {
        return TranslateToolsActivityTranslateTrBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View) {
        BaseUtils.setStatusBarLucency(requireActivity())

        // Starts from Chinese to English each time initView runs, so a new view discards any
        // earlier swap or pick.
        transConfig = TranslateConfig(
            from = SupportLang(en = "Chinese", cn = "简体中文", code = "zh-CHS"),
            to = SupportLang(en = "English", cn = "英语", code = "en")
        )
        LogUtils.d("翻译配置=$transConfig")
        showTransConfig()

        initListener()

        binding.ivBack.hide()
    }

    /**
     * Shows only the cn field of each language, so a label is only as good as that field's text.
     */
    private fun showTransConfig() {
        binding.tvLangFrom.text = transConfig.from.cn
        binding.tvLangTo.text = transConfig.to.cn
    }

    private fun initListener() {
        binding.apply {
            ivTakePhoto.setOnClickListener {
                // Opening the screen is passed as a callback to loadCountRewardVideoAd, so the
                // activity starts only if that helper invokes it.
                AdUtils.loadCountRewardVideoAd(requireActivity()) {
                    TakepictureActivity.start(requireContext())
                }
            }
            ivAudioFy.setOnClickListener {
                AdUtils.loadCountRewardVideoAd(requireActivity()) {
                    MutualTranslateActivity.start(requireContext())
                }
            }
            ivPicFy.setOnClickListener {
                // The gallery permission request wraps the ad call, which wraps the picker, so the
                // picker opens only after both callbacks run.
                JtXXPermissions.requestGallery(requireActivity()) {
                    AdUtils.loadCountRewardVideoAd(requireActivity()) {
                        PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage()) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .setMinSelectNum(1)
                            .isDisplayCamera(false)
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                // Reading index 0 relies on setMinSelectNum(1) and
                                // setMaxSelectNum(1), which ask for exactly one image.
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    val realPath = result[0].realPath
                                    Log.i("CameraXFragment", "initListener: path=$realPath")
                                    // This passes a new fixed Chinese-to-English config rather
                                    // than transConfig, so languages chosen on this screen do not
                                    // reach the picture result screen.
                                    TakepictureResultActivity.start(
                                        requireContext(), realPath, transConfig = TranslateConfig(
                                            //类型名称、类型中文、类型代码
                                            SupportLang("Chinese", "中文", "zh-CHS"),
                                            SupportLang("English", "英语", "en")
                                        )
                                    )
                                }

                                // Cancelling the picker does nothing and leaves the screen
                                // unchanged.
                                override fun onCancel() {
                                }
                            })
                    }
                }
            }
            // Clears both the input and the result text, but not any playback started by ivPlay.
            ivDel.setOnClickListener {
                etContent.setText("")
                tvTransResult.setText("")
            }
            ivFyTab2.setOnClickListener {
                AdUtils.loadCountRewardVideoAd(requireActivity()) {
                    startTranslate()
                }
            }
            // Only the config and the labels change here; existing input is not translated again,
            // unlike after a language pick.
            ivExchange.setOnClickListener {
                transConfig.exchange()
                showTransConfig()
            }
            ivCopy.setOnClickListener {
                // A blank result is skipped silently, so nothing is copied and no toast is shown.
                if (tvTransResult.text.isBlank()) {
                    return@setOnClickListener
                }
                ClipboardUtils.copyText(tvTransResult.text)
                ToastUtils.showShort("已复制")
            }
            ivPlay.setOnClickListener {
                model.playTransResult()
            }
            tvLangFrom.setOnClickListener {
                // true marks the source side (false on tvLangTo). The callback rereads transConfig
                // for the labels and translates again only when the input has non-whitespace text.
                LanguagePickDialog(transConfig, true) {
                    showTransConfig()
                    if (!etContent.text.toString().isBlank()) startTranslate()
                }.show(childFragmentManager, "")
            }
            tvLangTo.setOnClickListener {
                LanguagePickDialog(transConfig, false) {
                    showTransConfig()
                    if (!etContent.text.toString().isBlank()) startTranslate()
                }.show(childFragmentManager, "")
            }
        }

    }

    /**
     * 开始翻译
     */
    private fun startTranslate() {
        val text = binding.etContent.text.toString()
        // Blank input, whitespace included, gets a prompt toast and never reaches the model.
        if (text.isBlank()) {
            ToastUtils.showShort("请先输入")
            return
        }
        KeyboardUtils.hideSoftInput(requireActivity())
        // The coroutine is tied to the fragment's lifecycle. If the flow ends without emitting,
        // pbWait is never hidden.
        lifecycleScope.launch {
            binding.pbWait.show()
            model.translate(text, transConfig).collect {
                if (it.isNotBlank()) {
                    binding.pbWait.hide()
                    // Scene wraps the existing clMain, so Slide animates the result text change
                    // that follows inside that layout.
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
        // Stops any playback started by ivPlay when the fragment is destroyed.
        model.stopPlayer()
    }

    /**
     * Left empty because all setup happens in initView.
     */
    override fun initData() {
    }
}
