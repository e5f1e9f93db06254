/*
 * Shows a bottom-anchored dialog that shares or saves the recognized text as a Word or TXT file.
 * When the view is created, it reads the recognized lines once from the activity-scoped
 * TrTextRecognizeModel into one buffer, and it shows the model's dewarped image. A format list
 * sets saveAsFormat. Each share or save button writes a new timestamped file through writeResult,
 * then passes its path to FileUtils or a toast. A loading LiveData stops the dialog from being
 * cancelled while a file is written.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.module_zqc_docx_tools.R
import com.example.module_zqc_docx_tools.databinding.DialogShareRecoResultBinding
import com.example.module_zqc_docx_tools.databinding.ItemTextRecoResultShareFormatBinding
import com.example.module_zqc_docx_tools.utils.FileUtils
import com.example.module_zqc_docx_tools.utils.hide
import com.example.module_zqc_docx_tools.utils.show
import com.fwlst.lib_base.adapter.ViewBindAdapter
import com.fwlst.lib_base.adapter.bindAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShareRecoResultDialog : DialogFragment() {

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        //解决导致的不能填充全屏问题
        val window = dialog.window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
        // A fully transparent background leaves only the inflated layout visible instead of the
        // theme's window background.
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogShareRecoResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObserver()
        initAdapter()
        initListener()
    }

    private lateinit var model: TrTextRecognizeModel
    private fun initObserver() {
        // Scoping to requireActivity() returns the same model instance the host activity uses, so
        // the dialog sees its recognition and edit state.
        model = ViewModelProvider(requireActivity()).get(TrTextRecognizeModel::class.java)

        // 设置分享的文字内容
        model.ldaTextRecoResult.value?.let {
            // This is a one-time snapshot: each line gets a trailing newline, so lines "a" and "b"
            // become "a\nb\n". If there is no result yet, sbResult stays null and every button
            // click does nothing.
            sbResult = StringBuilder()
            for (textLine in it.lines) {
                sbResult!!.append(textLine.text).append("\n")
            }
        }

        // Reloads the preview each time the edit state is posted.
        model.ldaEditImageState.observe(this) {
            Glide.with(this@ShareRecoResultDialog).load(it?.dewarpImage?.toBitmap())
                .into(binding.ivPicture)
        }

        // While a file is being written, the dialog cannot be cancelled and the loading overlay
        // covers it.
        ldaLoading.observe(this) {
            if (it) {
                setCancelable(false)
                binding.flLoading.show()
            } else {
                setCancelable(true)
                binding.flLoading.hide()
            }
        }
    }

    private lateinit var adapterFormat: ViewBindAdapter<ShareFormat, ItemTextRecoResultShareFormatBinding>
    private fun initAdapter() {
        adapterFormat = binding.rvFormat.bindAdapter<ShareFormat, ItemTextRecoResultShareFormatBinding> {
            onBindView { holder, itemData, position ->
                holder.ivFormatIcon.setImageResource(itemData.icon)
                holder.tvTitle.text = itemData.title

                holder.ivSelect.visibility = if(itemData.select) View.VISIBLE else View.GONE
            }

            // The old row is cleared before selectPos moves, so exactly one row stays selected.
            // Clicking index 1 while 0 is selected unsets Word, sets TXT and makes saveAsFormat
            // AS_TXT. The full refresh redraws both changed rows.
            onItemClick { holder, itemData, position ->
                listShareFormat[selectPos].select = false
                selectPos = position
                listShareFormat[position].select = true
                saveAsFormat = listShareFormat[selectPos].saveAs

                adapterFormat.notifyDataSetChanged()
            }
        }

        adapterFormat.submitList(listShareFormat)
    }

    /**
     * Index of the selected row. It starts at 0 to match the Word entry created with select =
     * true.
     */
    private var selectPos = 0
    // 保存的格式 1TXT 2Word
    private var listShareFormat: List<ShareFormat> = listOf(
        ShareFormat(R.mipmap.mdscan_icon_wordfx, "以Word格式分享", TextRecoSave.AS_DOC, true),
        ShareFormat(R.mipmap.mdscan_icon_txtfx, "以TXT格式分享", TextRecoSave.AS_TXT)
    )


    private fun initListener() {

        // 分享到微信
        binding.tvShareWechat.setOnClickListener {
            sbResult?.let {
                lifecycleScope.launch {
                    // writeResult finishes inside the coroutine before shareFile receives the
                    // path, so the file exists when it is shared.
                    FileUtils.shareFile(requireContext(), writeResult(it).path, PKG_NAME_WECHAT)
                }
            }
        }

        // 分享到QQ
        binding.tvShareQQ.setOnClickListener {
            sbResult?.let {
                lifecycleScope.launch {
                    FileUtils.shareFile(requireContext(), writeResult(it).path, PKG_NAME_QQ)
                }
            }
        }

        // 分享到更多
        binding.tvShareMore.setOnClickListener {
            sbResult?.let {
                lifecycleScope.launch {
                    // No package argument is passed here, unlike the WeChat and QQ buttons.
                    FileUtils.shareFile(requireContext(), writeResult(it).path)
                }
            }
        }

        // 保存到本地
        binding.tvSave2Local.setOnClickListener {
            // Nothing to save until initObserver has built the text buffer.
            if (sbResult == null) {
                return@setOnClickListener
            }

            lifecycleScope.launch {
                ToastUtils.showShort("已保存到：" + writeResult(sbResult!!).path)
            }
        }
    }

    /** Writes the text as the chosen format (Word or TXT) into the app's documents folder. */
    private suspend fun writeResult(text: StringBuilder): File {
        // The flag is set on the main thread before switching to the IO dispatcher, so the overlay
        // appears before the write starts.
        ldaLoading.value = true
        val dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val file = withContext(Dispatchers.IO) {
            // The timestamp has one-second resolution, so two writes within the same second
            // produce the same file name.
            val name = "识别结果_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
            // Any saveAsFormat value other than AS_TXT produces a .docx file.
            if (saveAsFormat == TextRecoSave.AS_TXT) File(dir, "$name.txt").apply { writeText(text.toString()) }
            else File(dir, "$name.docx").apply { FileUtils.writeDocx(this, text.toString()) }
        }
        ldaLoading.value = false
        return file
    }

    /**
     * Stays null when the model had no recognition result as the view was created.
     */
    private var sbResult: StringBuilder? = null

    // 定义保存的格式实体类 1TXT 2Word
    data class ShareFormat(
        var icon: Int,
        var title: String,
        var saveAs: Int,
        var select: Boolean = false,
    )


    /**
     * Has no initial value, so its observer first runs when writeResult sets it.
     */
    private val ldaLoading = MutableLiveData<Boolean>()
    private lateinit var binding: DialogShareRecoResultBinding

    /**
     * Starts at AS_DOC to match the Word entry preselected at index 0; only a row click changes it.
     */
    var saveAsFormat = TextRecoSave.AS_DOC

}
