/*
 * Routes a feature label from the translation tools to its screen. For image translation it nests
 * three callbacks: the gallery permission request, then a counted reward video ad, then a
 * single-image picker whose result opens TakepictureResultActivity with a fixed Chinese-to-English
 * config. The other labels navigate by ARouter path with no arguments.
 */
package com.dorvevo.module_translate_tools.activity

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.fwlst.lib_base.utils.AdUtils
import com.fwlst.lib_base.utils.GlideEngine
import com.fwlst.lib_base.utils.JtXXPermissions
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 快速跳转功能
 *
 * @param type 类型
 * @param context 页面
 */
fun JustTranslateFun(context: Context, type: String) {
    // Matching is on the exact label string; a label not listed here falls through the when and
    // nothing happens.
    when (type) {
        "图文翻译" -> {//跳转图文翻译
            JtXXPermissions.requestGallery(context){
                AdUtils.loadCountRewardVideoAd(context) {
                    // Minimum and maximum selection are both 1 and the camera tile is hidden, so
                    // the picker returns one gallery image, which is why only the first element is
                    // read.
                    PictureSelector.create(context) .openGallery(SelectMimeType.ofImage()) .setImageEngine(GlideEngine.createGlideEngine()) .setMaxSelectNum(1) .setMinSelectNum(1) .isDisplayCamera(false) .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            val imgUrl = result[0].realPath
                            Log.i("CameraXFragment", "initListener: path=$imgUrl")
                            // The language pair is hard-coded rather than taken from any user
                            // choice; zh-CHS and en are the codes handed on in TranslateConfig.
                            val fromLanguage = SupportLang("Chinese", "中文", "zh-CHS")
                            val toLanguage = SupportLang("English", "英语", "en")
                            TakepictureResultActivity.start(
                                context,
                                imgUrl!!, TranslateConfig(
                                    fromLanguage,
                                    toLanguage
                                )
                            )
                        }

                        // Cancelling the picker does nothing, so the user stays on the calling
                        // screen.
                        override fun onCancel() {}
                    })
                }
            }
        }
        "拍照翻译" -> {//跳转拍照翻译
            // ARouter resolves this path against the route registered on the target activity, so
            // the string must match that registration exactly.
            ARouter.getInstance()
                .build("/moduleTranslateTools/route/TakepictureActivity")
                .navigation()
        }
        "翻译页面" -> {//跳转翻译页面
            ARouter.getInstance()
                .build("/moduleTranslateTools/route/TranslateActivity")
                .navigation()
        }
        "语音翻译" -> ARouter.getInstance().build("/moduleTranslateTools/route/MutualTranslateActivity").navigation()
    }
}
