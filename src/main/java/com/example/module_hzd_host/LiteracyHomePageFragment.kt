/*
 * Turns text typed into the content field into a converted form using ChineseConverter with one
 * fixed conversion type, and writes it to the result field. The result can then be shared or
 * copied. The conversion runs on the fragment's single worker thread, which is created with the
 * fragment and shut down in onDestroy; the result is posted back to the views. The other buttons
 * open tool pages, the all-files-access screen, photo text recognition or translation. Most of
 * these actions are wrapped in AdUtils.checkFunction.
 */
package com.example.module_hzd_host

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.example.module_hzd_host.activity.WebConverterActivity
import com.example.module_hzd_host.activity.WeekToolPageActivity
import com.example.module_hzd_host.databinding.FragmentLiteracyHomeBinding
import com.example.module_zqc_docx_tools.utils.ToastUtils
import com.example.module_zqc_docx_tools.wenzi.TakePhotoActivity
import com.fwlst.lib_base.fragment.BaseMvvmFragment
import com.fwlst.lib_base.model.BaseViewModel
import com.fwlst.lib_base.utils.AdUtils
import com.fwlst.lib_base.utils.MmkvUtils
import com.dorvevo.module_translate_tools.activity.JustTranslateFun
import com.zqc.opencc.android.lib.ChineseConverter
import com.zqc.opencc.android.lib.ConversionType

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LiteracyHomePageFragment :
    BaseMvvmFragment<FragmentLiteracyHomeBinding, BaseViewModel>() {
    /**
     * Declared as a val, so every conversion from this page uses S2TWP.
     */
    private val currentConversionType =
        ConversionType.S2TWP// Default Conversion Type
    /**
     * A single thread runs queued conversions one at a time, in the order the button was tapped.
     */
    var executorService: ExecutorService = Executors.newSingleThreadExecutor()
    override fun initLayout(): Int {
        return R.layout.fragment_literacy_home
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //转换在后台线程执行，结果回到界面线程显示
        binding.ivTab2.setOnClickListener {
            AdUtils.checkFunction(requireContext()) {
                // Read on the UI thread before handing off, so the worker converts the text as it
                // was at the moment of the tap.
                val input = binding.etContent.text.toString()
                // The context is taken here too, since the page may be gone when the worker runs.
                val context = requireContext()
                executorService.execute {
                    val result =
                        ChineseConverter.convert(input, currentConversionType, context)
                    // setText must happen on the UI thread, so it is posted through a view rather
                    // than called from the worker.
                    binding.etContent.post {
                        binding.etResult.setText(result)
                    }
                }
            }
        }

        //分享
        binding.ivTab1.setOnClickListener {
            AdUtils.checkFunction(requireContext()) {
                shareText()
            }
        }

        //复制
        binding.ivTab3.setOnClickListener {
            copyToClipboard()
        }

        binding.ivTab4.setOnClickListener {
            navigateTo(WeekToolPageActivity::class.java)
        }

        //Android 11 及以上需要所有文件访问权限
        binding.ivTab5.setOnClickListener {
            AdUtils.checkFunction(requireContext()) {
                // All-files access exists only from Android 11 (API 30). Older versions go
                // straight to WebConverterActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        navigateTo(WebConverterActivity::class.java)
                    } else {
                        // Without access, the system settings screen opens instead of the
                        // converter, so the user has to tap again after granting it.
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        // The "package:" URI points the settings screen at this app's own entry.
                        intent.data = Uri.parse("package:" + AppUtils.getAppPackageName())
                        startActivityForResult(intent, 1)
                    }
                } else {
                    navigateTo(WebConverterActivity::class.java)
                }
            }
        }

        //拍照转文字
        binding.ivTab6.setOnClickListener {
            // The count defaults to 1 when the key is missing, so a first run is allowed. A value
            // of zero or below shows the toast and skips the check and camera entirely.
            val baidu_ocr_num: Int = MmkvUtils.get("BD_OCR_NUM", 1)
            if(baidu_ocr_num <= 0){
                ToastUtils.showShortToast(
                    requireContext(),
                    "今日次数已用完，明天再来吧~"
                )
            } else {
                AdUtils.checkFunction(requireContext()) {
                    TakePhotoActivity.startRecoPicText(requireContext())
                }
            }
        }

        //图文翻译
        binding.ivTab7.setOnClickListener {
            JustTranslateFun(requireActivity(), "图文翻译")
        }
    }

    /**
     * Shares whatever is currently in the result field, which is an empty string if nothing has
     * been converted yet.
     */
    private fun shareText() {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, binding.etResult.text.toString())
        startActivity(Intent.createChooser(sendIntent, "分享"))
    }

    private fun copyToClipboard() {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            ClipData.newPlainText("转换结果", binding.etResult.text.toString())
        clipboard.setPrimaryClip(clip)
        // Written fully qualified because the imported ToastUtils is a different class that needs
        // a Context.
        com.blankj.utilcode.util.ToastUtils.showShort("已复制到剪贴板")
    }

    override fun initBR(): Int {
        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // A conversion already queued still finishes; the worker thread then ends.
        executorService.shutdown()
    }
}
