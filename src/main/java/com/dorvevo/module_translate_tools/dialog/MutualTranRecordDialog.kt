package com.dorvevo.module_translate_tools.dialog

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.databinding.TranslateToolsDialogMutualTransListenBinding
import com.dorvevo.module_translate_tools.model.SpeechTransModel
import com.dorvevo.module_translate_tools.utils.record.AudioRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MutualTranRecordDialog(val speechTransModel: SpeechTransModel, val translateConfig: TranslateConfig) :
    DialogFragment() {

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        isCancelable = true
    }

    private lateinit var binding: TranslateToolsDialogMutualTransListenBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TranslateToolsDialogMutualTransListenBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val recorder: AudioRecordManager by lazy {
        AudioRecordManager.getInstance()
    }

    private var startStamp: Long = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startStamp = System.currentTimeMillis()
        // The layout must give this view an AnimationDrawable background, or the cast throws.
        val animationDrawable = binding.ivRecordAnim.background as AnimationDrawable
        animationDrawable.start()
        // Runs stopRecord after the time limit if nothing stopped it earlier. lifecycleScope
        // cancels this once the dialog is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            //最长录制15s
            delay(15 * 1000)
            stopRecord()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            recorder.startRecord()
        }
    }

    private var stoped = false
    fun stopRecord() {
        // Under 1.5 s the recording is discarded and nothing is translated.
        if (System.currentTimeMillis() - startStamp < 1500) {
            recorder.giveUpRecord()
            ToastUtils.showShort("语音过短~")
            dismiss()
            return
        }
        // Guards against both the 15 s timer and a manual stop sending the same file twice. The
        // short-recording check above runs first, so it can still fire after this flag is set.
        if (stoped) {
            return
        }
        stoped = true
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                recorder.stopRecord()
                // wavFile is read only after stopRecord returns on the same dispatcher.
                speechTransModel.speechTrans(recorder.wavFile, translateConfig)
            }
        }
    }
}
