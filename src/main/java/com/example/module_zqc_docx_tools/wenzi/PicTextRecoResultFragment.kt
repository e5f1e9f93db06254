/*
 * Shows text recognition results. The fragment shares a TrTextRecognizeModel with its activity and
 * observes the recognized lines and the dewarped image. It writes them into an editable text field
 * and an image view. Copy takes the field's current text, user edits included, and save opens a
 * share dialog only when a result exists.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.os.Bundle
import android.view.View

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.module_zqc_docx_tools.databinding.FragmentTextRecoResultMdscanBinding
import com.dorvevo.common.mvvm.viewmodel.BaseViewModelFragment2

class PicTextRecoResultFragment : BaseViewModelFragment2<TrTextRecognizeModel,FragmentTextRecoResultMdscanBinding>() {

    override fun initData() {}
    override fun createViewModel(): TrTextRecognizeModel {
        // Scoped to the activity, so this fragment shares the model instance and its data with the
        // activity's other fragments.
        return ViewModelProvider(requireActivity())[TrTextRecognizeModel::class.java]
    }

    override fun createViewBinding(): FragmentTextRecoResultMdscanBinding {
        return FragmentTextRecoResultMdscanBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View) {
        initObserver()
        initListener()
    }

    private fun initListener() {
       binding.tvCopy.setOnClickListener {
           ClipboardUtils.copyText(binding.etTextRecoResult.text.toString())
           ToastUtils.showShort("已复制")
       }

        binding.tvSave.setOnClickListener {
            // Checks the model's result rather than the field, so user edits or the placeholder
            // message don't count as a result.
            if(model.ldaTextRecoResult.value==null){
                ToastUtils.showShort("未识别到文字")
                return@setOnClickListener
            }
           ShareRecoResultDialog().show(childFragmentManager,"")
        }
    }

    private fun initObserver() {
        model.ldaTextRecoResult.observe(this){
            if(it!=null){
                val contentBuilder = StringBuilder().apply {
                    // Each line's text gets a newline, so lines "a" and "b" produce "a\nb\n".
                    it.lines.forEach {
                        append("${it.text}\n")
                    }
                }
                binding.etTextRecoResult.setText(contentBuilder.toString())
            }else{
                binding.etTextRecoResult.setText("未识别到文字")
            }
        }

        model.ldaEditImageState.observe(this){
            // Conversion failures are only logged, and a null state or image clears the picture.
            try {
                binding.ivPicture.setImageBitmap(it?.dewarpImage?.asAndroidBitmap())
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }
    }

    companion object{
        fun newInstance(): PicTextRecoResultFragment {
            val args = Bundle()
            val fragment = PicTextRecoResultFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
