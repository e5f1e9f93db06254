/*
 * Lets the user set a source and target language for picture translation, and opens the result
 * screen when a camera event arrives. One language pair is held for the screen's lifetime. The
 * exchange button and the two language dialogs change it, and showTransConfig redraws the labels
 * from it. The screen registers on EventBus in initView and unregisters in onDestroy. While it is
 * registered, a CameraBus message with code BUS_CODE_100 opens TakepictureResultActivity with the
 * message's path and the current pair.
 */
package com.dorvevo.module_translate_tools.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityTakePicTransTrBinding
import com.dorvevo.module_translate_tools.dialog.LanguagePickDialog
import com.dorvevo.module_translate_tools.model.CameraBus
import com.dorvevo.module_translate_tools.mvvm.BaseViewModel2
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelActivity2
import com.dorvevo.module_translate_tools.utils.CamConst
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/moduleTranslateTools/route/TakepictureActivity")
class TakepictureActivity : BaseViewModelActivity2<BaseViewModel2, TranslateToolsActivityTakePicTransTrBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TakepictureActivity::class.java))
        }
    }
    /**
     * Created lazily on first access with Chinese as source and English as target. The same
     * instance is then changed in place by exchange() and by the dialogs, so later events pass the
     * pair as last chosen.
     */
    private val defaultTransConfig: TranslateConfig by lazy { TranslateConfig(SupportLang("Chinese", "中文", "zh-CHS"), SupportLang("English", "英语", "en")) }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where starting an activity is
     * allowed. Messages with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleBus(msg: CameraBus) {
        when (msg.code) {
            CamConst.BUS_CODE_100 -> {
                TakepictureResultActivity.start(this, msg.path, defaultTransConfig)
            }
        }
    }

    override fun createViewModel(): BaseViewModel2 {
        return BaseViewModel2()
    }

    override fun createViewBinding(): TranslateToolsActivityTakePicTransTrBinding {
        return TranslateToolsActivityTakePicTransTrBinding.inflate(layoutInflater)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Redraws the labels from the pair each time the screen returns to the foreground.
        showTransConfig()
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivExchange.setOnClickListener {
            defaultTransConfig.exchange()
            showTransConfig()
        }
        binding.tvLangFrom.setOnClickListener {
            // The flag is true for the source label and false for the target label. The lambda
            // redraws both labels from the shared pair.
            LanguagePickDialog(defaultTransConfig, true) {
                showTransConfig()
            }.show(supportFragmentManager, "")
        }
        binding.tvLangTo.setOnClickListener {
            LanguagePickDialog(defaultTransConfig, false) {
                showTransConfig()
            }.show(supportFragmentManager, "")
        }
        binding.ivHistory.setOnClickListener {
            TransPicHistoryActivity.start(this)
        }
    }

    /**
     * Each label shows the cn field of its side. For the default pair, the source reads "中文" and
     * the target reads "英语".
     */
    private fun showTransConfig() {
        defaultTransConfig.let {
            binding.tvLangFrom.text = it.from.cn
            binding.tvLangTo.text = it.to.cn
        }
    }


}
