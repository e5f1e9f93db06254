/*
 * Shows the original and translated text of an image translation in a dialog docked to the bottom
 * of the screen. onStart sizes and places the window, onCreateView inflates the binding, and
 * onViewCreated wires the controls. Two tabs swap which text fills the shared result view. Further
 * buttons copy that text or close the dialog.
 */
package com.dorvevo.module_translate_tools.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.module_translate_tools.databinding.TranslateToolsDialogImgTranResultTrBinding

class ImgTransResultDialog(
    val originContent: String = "",
    val transContent: String = ""
) : DialogFragment() {

    /**
     * Set in onCreateView, so initListener must only run after the view is created.
     */
    private lateinit var binding: TranslateToolsDialogImgTranResultTrBinding

    /**
     * 设置弹窗位置
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is 70% of the display height, so a 2000 px display gives a 1400 px dialog.
        params.height = (window.windowManager.defaultDisplay.height * 0.7f).toInt()
        window.attributes = params
        // A fully transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TranslateToolsDialogImgTranResultTrBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored dialog (made with the no-argument constructor) has lost its texts: it closes.
        if (savedInstanceState != null) return dismiss()
        initListener()
    }

    private fun initListener() {
        // The selected tab is shown at full alpha and the other is dimmed to 0.6.
        binding.tvOriginContent.setOnClickListener {
            binding.tvOriginContent.alpha = 1f
            binding.tvTransContent.alpha = 0.6f
            binding.tvResult.text = originContent
        }
        binding.tvTransContent.setOnClickListener {
            binding.tvOriginContent.alpha = 0.6f
            binding.tvTransContent.alpha = 1f
            binding.tvResult.text = transContent
        }
        // Runs the translated tab's listener, so the dialog opens showing the translation.
        binding.tvTransContent.callOnClick()
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
        binding.ivCopy.setOnClickListener {
            val res = binding.tvResult.text.toString()
            // Blank text, such as the empty default contents, is neither copied nor toasted.
            if (res.isBlank()){
                return@setOnClickListener
            }
            ClipboardUtils.copyText(res)
            ToastUtils.showShort("已复制")
        }
    }
}
