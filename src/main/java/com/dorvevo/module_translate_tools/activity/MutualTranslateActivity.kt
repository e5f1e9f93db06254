/*
 * Runs a two-way speech translation screen for one language pair held in a TranslateConfig. Each
 * talk button opens a recording dialog on ACTION_DOWN and stops it on ACTION_UP. The second button
 * gives the dialog a swapped copy of the pair. The view model's result LiveData then tags the
 * entry with its direction, hands it to model.insert and appends it to the list. The list LiveData
 * replaces the whole history. The isTranslating flag is shared by both buttons and blocks new
 * recordings from the moment stopRecord reports a pending translation until a result arrives.
 */
package com.dorvevo.module_translate_tools.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.fwlst.lib_base.utils.JtXXPermissions
import com.dorvevo.module_translate_tools.adapter.SpeechTranAdapter
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityMutualTranslateTrBinding
import com.dorvevo.module_translate_tools.dbentity.SpeechTransResultBean
import com.dorvevo.module_translate_tools.dialog.LanguagePickDialog
import com.dorvevo.module_translate_tools.dialog.MutualTranRecordDialog
import com.dorvevo.module_translate_tools.model.SpeechTransModel
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelActivity2
import com.dorvevo.module_translate_tools.utils.hide
import com.dorvevo.module_translate_tools.utils.show
import kotlinx.coroutines.launch

/**
 * 互译
 */
@Route(path = "/moduleTranslateTools/route/MutualTranslateActivity")
class MutualTranslateActivity :
    BaseViewModelActivity2<SpeechTransModel, TranslateToolsActivityMutualTranslateTrBinding>() {

    /**
     * Starts as Chinese to English. The exchange button and both language dialogs act on this one
     * instance, and showTransConfig rereads it after each of them to refresh the labels.
     */
    private val defaultTransConfig: TranslateConfig by lazy {
        TranslateConfig(
            SupportLang("Chinese", "中文", "zh-CHS"),
            SupportLang("English", "英语", "en")
        )

    }
    /**
     * Starts the screen with a plain explicit intent and no extras.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, MutualTranslateActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Assigned in initAdapter. The observers and listeners read it, so initAdapter has to run
     * before them.
     */
    lateinit var adapterSpeechTran: SpeechTranAdapter

    /**
     * Replaced by a new dialog on every ACTION_DOWN. Before the first press it is uninitialized,
     * which is why every use of it is wrapped in try.
     */
    private lateinit var dialogSpeech: MutualTranRecordDialog

    private var isTranslating = false


    private val TAG = "MutualTranslateActivity"
    /**
     * Set on each touch of a talk button. It picks whether the dialog config is swapped and which
     * itemType2 the result gets.
     */
    private var isFromToTo = true //底部两个按钮目前是从哪一方到哪一方
    override fun createViewModel(): SpeechTransModel =
        ViewModelProvider(this)[SpeechTransModel::class.java]

    override fun createViewBinding(): TranslateToolsActivityMutualTranslateTrBinding {

        return TranslateToolsActivityMutualTranslateTrBinding.inflate(layoutInflater)
    }

    override fun initView() {

        Log.i(TAG, "initView: 语言配置=$defaultTransConfig")
        //是否授权
        if (ContextCompat.checkSelfPermission(
                this, permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The permission overlay is shown only while RECORD_AUDIO is not granted.
            binding.viewQx.hide()
        } else binding.viewQx.show()

        // The adapter must exist before initObserver, because the list observer writes into it
        // straight away.
        initAdapter()
        initListener()
        initObserver()
        showTransConfig()
    }

    private fun showTransConfig() {
        defaultTransConfig.apply {
            binding.tvLangFrom.text = from.cn
            binding.tvLangTo.text = to.cn
            binding.tvSayFromLang.text = "说${from.cn}"
            binding.tvSayToLang.text = "说${to.cn}"
        }
    }

    private fun initObserver() {
        // Swaps out the full adapter contents and scrolls to the last index. For example, 5 items
        // scroll to position 4. An empty list only refreshes the view.
        model.ldaSpeechList.observe(this) {
            adapterSpeechTran.data.clear()
            if (it.isNotEmpty()) {
                adapterSpeechTran.data.addAll(it)
                adapterSpeechTran.notifyDataSetChanged()
                binding.rvTranMutual.scrollToPosition(it.size - 1)//滚动到末尾
            } else {
                adapterSpeechTran.notifyDataSetChanged()
            }
        }
        // Called after the observer is attached, so the history it loads is drawn through the code
        // above.
        model.getAll()
        model.ldaSpeechTranResult.observe(this) {
            // Any result, success or failure, frees the talk buttons again.
            isTranslating = false
            // Counts as success only when the result is non-null and its errorCode is the string
            // "0".
            if (it != null && it.errorCode == "0") {
                if (it.query.isEmpty()) {
                    showToast("未识别到您的声音~")
                } else {
                    // An itemType2 of 0 marks speech in the from language and 1 marks speech in
                    // the to language.
                    if (this@MutualTranslateActivity.isFromToTo) it.itemType2 = 0
                    else it.itemType2 = 1
                    // Seconds since the epoch. For example, 1700000000123 ms gives 1700000000.
                    it.id = System.currentTimeMillis() / 1000

                    model.insert(it)
                    // The value returned by addAtLast is used as the scroll position of the new
                    // item.
                    binding.rvTranMutual.scrollToPosition(adapterSpeechTran.addAtLast(it))

                }

            } else {
                showToast("翻译失败，请重试~")

            }
            // Guarded because dialogSpeech may never have been assigned.
            try {
                dialogSpeech.dismiss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun initAdapter() {
        adapterSpeechTran = SpeechTranAdapter()
        binding.rvTranMutual.adapter = adapterSpeechTran
        binding.rvTranMutual.layoutManager = LinearLayoutManager(this)
        // The item is removed from the adapter on each value the deleteById flow emits, so the
        // list changes only after the model reports back.
        adapterSpeechTran.onDeleteAction = { data, pos ->
            lifecycleScope.launch {
                model.deleteById(data.id).collect {
                    LogUtils.d("删除数据r=$it")
                    adapterSpeechTran.remove(data)
                }

            }
        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        // If permission is missing, the overlay is hidden in the request callback. If permission
        // is already granted, it is hidden right away.
        binding.viewQx.setOnClickListener {//授权
            if (ContextCompat.checkSelfPermission(
                    this, permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                JtXXPermissions.requestPermission(
                    this, "", listOf(
                        permission.RECORD_AUDIO

                    )
                ) {
                    binding.viewQx.hide()
                }
            } else {
                binding.viewQx.hide()

            }
        }
        binding.tvClear.setOnClickListener {
            // The adapter's current list is passed to deleteAll, and a click on an empty list does
            // nothing.
            if (adapterSpeechTran.data.isNotEmpty()) model.deleteAll(adapterSpeechTran.data)
        }

        // While a translation is pending, every event is consumed and only a toast is shown. Other
        // actions, such as MOVE, fall through to the activity's onTouchEvent.
        binding.tvSayFromLang.setOnTouchListener { v, event ->
            if (isTranslating) {
                showToast("正在翻译，请稍后~")
                return@setOnTouchListener true
            }
            isFromToTo = true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d(TAG, "==>Action was DOWN")
                    showSpeechDialog()
                    true
                }

                MotionEvent.ACTION_UP -> {
                    Log.d(TAG, "==>Action was UP")
                    stopSpeechDialog()
                    true
                }

                else -> super.onTouchEvent(event)
            }
        }
        // Same as the first button, but it marks the reverse direction.
        binding.tvSayToLang.setOnTouchListener { v, event ->
            if (isTranslating) {
                showToast("正在翻译，请稍后~")
                return@setOnTouchListener true
            }
            isFromToTo = false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d(TAG, "==>Action was DOWN")
                    showSpeechDialog()
                    true
                }

                MotionEvent.ACTION_UP -> {
                    Log.d(TAG, "==>Action was UP")
                    stopSpeechDialog()
                    true
                }

                else -> super.onTouchEvent(event)
            }
        }
        // Swaps source and target, then redraws the labels.
        binding.ivExchange.setOnClickListener {
            defaultTransConfig.exchange()
            showTransConfig()
        }
        binding.tvLangFrom.setOnClickListener {
            // Here true selects the source side, and the tvLangTo handler passes false for the
            // target. The callback refreshes the labels after a pick.
            LanguagePickDialog(defaultTransConfig, true, tranType = 1) {
                showTransConfig()
            }.show(supportFragmentManager, "")


        }
        binding.tvLangTo.setOnClickListener {
            LanguagePickDialog(defaultTransConfig, false, tranType = 1) {
                showTransConfig()
            }.show(supportFragmentManager, "")

        }

    }

    private fun showSpeechDialog() {
        // The swap for the reverse direction happens on this copy, so defaultTransConfig and its
        // labels stay as they are.
        var config = defaultTransConfig.copy()
        if (!isFromToTo) {
            config.exchange()
        }
        // A new dialog is created for each press and gets the shared model, through which the
        // result reaches ldaSpeechTranResult.
        dialogSpeech = MutualTranRecordDialog(model, config)
        dialogSpeech.show(supportFragmentManager, "")
    }

    private fun stopSpeechDialog() {
        try {
            // An UP without a prior DOWN reaches here with dialogSpeech unset, so the failure is
            // caught. A recording sent to be translated keeps the talk buttons busy until its
            // result arrives.
            isTranslating = dialogSpeech.stopRecord()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
