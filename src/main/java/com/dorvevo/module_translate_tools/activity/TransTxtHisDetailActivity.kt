/*
 * Shows one saved text translation from history, found by the id that start() stores in the
 * companion. initView reads that id, collects the model's flow for the record and fills the query
 * and result views. It keeps the latest record in curResult for playback. Copy and share act on
 * the displayed result text, and onDestroy stops the model's player.
 */
package com.dorvevo.module_translate_tools.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityTxtTransHisDetailTrBinding
import com.dorvevo.module_translate_tools.dbentity.TextTransResultBean
import com.dorvevo.module_translate_tools.model.TextTranslateModel
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelActivity2
import com.dorvevo.module_translate_tools.utils.ShareUti
import kotlinx.coroutines.launch

class TransTxtHisDetailActivity :
    BaseViewModelActivity2<TextTranslateModel, TranslateToolsActivityTxtTransHisDetailTrBinding>() {
    companion object {
        /**
         * Held in the companion rather than passed in the Intent. A second start() overwrites it,
         * and after the process is recreated it falls back to 0, so that screen closes.
         */
        private var sDataId: Long = 0L

        /**
         * @param dataId：历史记录id
         */
        @JvmStatic
        fun start(context: Context, dataId: Long) {
            sDataId = dataId
            context.startActivity(Intent(context, TransTxtHisDetailActivity::class.java))
        }
    }

    /**
     * Set on every emission, including null. After a null emission the play button shows the
     * failure toast, even though the earlier text stays on screen.
     */
    var curResult: TextTransResultBean? = null
    override fun createViewModel(): TextTranslateModel {
        return ViewModelProvider(this).get(TextTranslateModel::class.java)
    }

    override fun createViewBinding(): TranslateToolsActivityTxtTransHisDetailTrBinding {
        return TranslateToolsActivityTxtTransHisDetailTrBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // An id of 0 means start() was not called in this process, so the screen closes before any
        // query runs.
        if (sDataId == 0L) return finish()
        // Collection runs in lifecycleScope, so later emissions for the record keep refreshing the
        // views until the activity is destroyed.
        lifecycleScope.launch {
            model.getHistoryById(sDataId).collect {
                curResult = it
                if (it != null) {
                    binding.tvContent.text = it.query
                    binding.tvTransResult.text = it.result
                }
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivCopy.setOnClickListener {
            // A blank result means nothing has been loaded yet, so the copy is skipped without a
            // toast.
            if (binding.tvTransResult.text.isBlank()) {
                return@setOnClickListener
            }
            ClipboardUtils.copyText(binding.tvTransResult.text)
            ToastUtils.showShort("已复制")
        }
        binding.ivShare.setOnClickListener {
            ShareUti.shareText(this, binding.tvTransResult.text.toString())
        }
        binding.ivPlay.setOnClickListener {
            curResult?.let {
                model.playTransResult(it)
            } ?: showToast("播放失败~")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback started by playTransResult so audio does not go on after this screen
        // closes.
        model.stopPlayer()
    }
}
