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
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.databinding.TranslateToolsDialogMutualTransListenBinding
import com.dorvevo.module_translate_tools.model.SpeechTransModel
import com.dorvevo.module_translate_tools.utils.record.AudioRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MutualTranRecordDialog(
    val speechTransModel: SpeechTransModel = SpeechTransModel(),
    val translateConfig: TranslateConfig = TranslateConfig(SupportLang("Chinese", "中文", "zh-CHS"), SupportLang("English", "英语", "en"))
) : DialogFragment() {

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
        // A restored dialog (made with the no-argument constructor) has no recording and no model
        // of its screen to send to: it closes.
        if (savedInstanceState != null) {
            stopped = true
            return dismiss()
        }
        startStamp = System.currentTimeMillis()
        // The layout must give this view an AnimationDrawable background, or the cast throws.
        val animationDrawable = binding.ivRecordAnim.background as AnimationDrawable
        animationDrawable.start()
        // Runs stopRecord after the time limit if nothing stopped it earlier. lifecycleScope
        // cancels this once the dialog is destroyed, and onDestroy then stops the recorder.
        lifecycleScope.launch(Dispatchers.IO) {
            //最长录制15s
            delay(15 * 1000)
            stopRecord()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            recorder.startRecord()
        }
    }

    private var stopped = false

    /** Returns true when the recording was sent to be translated. */
    fun stopRecord(): Boolean {
        // Under 1.5 s the recording is discarded and nothing is translated.
        if (!stopped && System.currentTimeMillis() - startStamp < 1500) {
            stopped = true
            recorder.giveUpRecord()
            ToastUtils.showShort("语音过短~")
            dismiss()
            return false
        }
        // Guards against the 15 s timer, a manual stop and a close (onDestroy) each stopping the
        // recorder or sending the same file again.
        if (stopped) {
            return false
        }
        stopped = true
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                recorder.stopRecord()
                // wavFile is read only after stopRecord returns on the same dispatcher.
                speechTransModel.speechTrans(recorder.wavFile, translateConfig)
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed while still recording (back, a tap outside, or the screen recreated): the
        // recording is thrown away, so the microphone is released.
        if (!stopped) {
            stopped = true
            recorder.giveUpRecord()
        }
    }
}
