/*
 * Runs the photo translation screen. start() keeps a copy of the language config in a static field
 * and passes the photo path in the Intent. initView copies the photo into the app's external files
 * dir, shows it and asks PicTranslateModel to translate it. Two LiveData results feed the same
 * curPicTransResultBean: a failed or empty first translation closes the screen, while
 * re-translations after a language change only show a toast. Language changes re-run
 * translatePicInner on the stored path, and the save, compare and text buttons act only on a
 * result whose errorCode is "0" and which has regions.
 */
package com.dorvevo.module_translate_tools.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.ijj.tookit.file.IFileUtils
import com.ijj.tookit.file.IImageType
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityTakePicResultTrBinding
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean
import com.dorvevo.module_translate_tools.dialog.ImgTransResultDialog
import com.dorvevo.module_translate_tools.dialog.LanguagePickDialog
import com.dorvevo.module_translate_tools.model.PicTranslateModel
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelActivity2
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.JvmStatic

class TakepictureResultActivity : BaseViewModelActivity2<PicTranslateModel, TranslateToolsActivityTakePicResultTrBinding>() {

    /**
     * Latest result from either LiveData. It is null before the first result arrives or after a
     * failed one, and the buttons check it before use.
     */
    private var curPicTransResultBean: PicTransResultBean? = null

    /**
     * Path of the photo. After initView it points at the private copy when the source file
     * existed; otherwise it keeps the Intent value, which may be blank.
     */
    private var picPath: String = ""

    override fun createViewModel(): PicTranslateModel = ViewModelProvider(this).get(PicTranslateModel::class.java)

    override fun createViewBinding(): TranslateToolsActivityTakePicResultTrBinding =
        TranslateToolsActivityTakePicResultTrBinding.inflate(layoutInflater)

    override fun initView() {
        // A screen restored after the process was killed has lost the static config: it closes.
        if (sTransConfig == null) return finish()

        picPath = intent.getStringExtra("pic_path") ?: ""

        picPath.apply {
            val picFile = File(picPath)
            if (picFile.exists()) {
                // Keep a private copy of the photo in the app's external files dir
                val picSaveFile = File(getExternalFilesDir(null), picFile.name)
                // Overwrites a file with the same name, and copyTo throws if the copy fails, which
                // is not caught here.
                picFile.copyTo(picSaveFile, true)
                // Later re-translations from language changes read this copy, not the caller's
                // file.
                picPath = picSaveFile.absolutePath
            }
        }

        Glide.with(this).load(File(picPath)).into(binding.ivPic)

        showTransConfig()

        initListener()

        initObserver()

        // Runs after initObserver, so an observer is registered before the first result can
        // arrive.
        startPicTranslate()
    }

    private fun initObserver() {
        // Result of the first translation, where a null result or one with no regions ends the
        // screen.
        model.ldaPicTransResult.observe(this) {
            curPicTransResultBean = it
            if (it == null) {
                ToastUtils.showShort("照片检测失败")
                finish()
                return@observe
            }
            if (it.resRegions.isEmpty()) {
                showToast("未检测到文字，请重新拍照")
                finish()
            } else {
                lifecycleScope.launch {
                    // Replaces the photo with the rendered image read from the result's file path.
                    Glide.with(this@TakepictureResultActivity).load(File(it.renderImagePath)).into(binding.ivPic)
                }
            }
        }

        // Result of re-translations from language changes. On failure the screen and the previous
        // image stay, but curPicTransResultBean is still replaced, so the buttons then refuse to
        // act.
        model.ldaPicTransResultInner.observe(this) {
            curPicTransResultBean = it
            if (it == null) {
                ToastUtils.showShort("照片检测失败")
                return@observe
            }
            if (it.resRegions.isEmpty()) {
                showToast("未检测到文字，请重新拍照")
            } else {
                lifecycleScope.launch {
                    // Here the image comes from transImage rather than from a render path.
                    Glide.with(this@TakepictureResultActivity).load(it.transImage).into(binding.ivPic)
                }
            }
        }
    }

    private fun startPicTranslate() {
        // The path is blank when the Intent carried no "pic_path" extra.
        if (picPath.isBlank()) {
            ToastUtils.showShort("检测失败请重新拍照")
            finish()
            return
        }
        model.translatePic(picPath, sTransConfig!!)
    }

    private fun initListener() {
        binding.ivHistory.setOnClickListener { TransPicHistoryActivity.start(this) }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivSave.setOnClickListener {
            val picTransResultBean = curPicTransResultBean
            // 检查保存按钮能用性
            if (picTransResultBean == null || picTransResultBean.errorCode != "0" || picTransResultBean.resRegions.isEmpty()) {
                showToast("检测识别，请重新拍照")
                return@setOnClickListener
            }

            lifecycleScope.launch {
                kotlin.runCatching {
                    // transImage!! throws when the image is null, and runCatching turns that, like
                    // any save error, into the failure toast.
                    val transImage = picTransResultBean.transImage
                    IFileUtils.getInstance().saveBitmap2Gallery(transImage!!, IImageType.JPEG)
                }.onSuccess { ToastUtils.showShort("已保存") }
                    .onFailure { it.printStackTrace(); ToastUtils.showShort("保存失败") }
            }
        }
        binding.ivReShoot.setOnClickListener { finish() }
        binding.ivCompare.setOnClickListener {
            // Same three checks as the save button, so compare opens only with a usable result.
            if (curPicTransResultBean == null || curPicTransResultBean!!.errorCode != "0" || curPicTransResultBean!!.resRegions.isEmpty()) {
                showToast("检测识别，请重新拍照")
                return@setOnClickListener
            }
            LanguageCompareActivity.start(
                this@TakepictureResultActivity,
                curPicTransResultBean!!
            )
        }
        binding.ivTranslate.setOnClickListener {
            if (curPicTransResultBean == null || curPicTransResultBean!!.errorCode != "0" || curPicTransResultBean!!.resRegions.isEmpty()) {
                showToast("检测识别，请重新拍照")
                return@setOnClickListener
            }
            // The model builds the original and translated text from the current result.
            ImgTransResultDialog(
                model.getOriginContent(curPicTransResultBean!!),
                model.getTransContent(curPicTransResultBean!!)
            ).show(supportFragmentManager, "")
        }
        binding.ivExchange.setOnClickListener {
            // exchange changes the shared static config in place, so the swapped pair is used by
            // this call and any later one.
            sTransConfig!!.exchange()
            showTransConfig()
            model.translatePicInner(picPath, sTransConfig!!)
        }
        binding.tvLangFrom.setOnClickListener {
            // The boolean tells the dialog which side to edit: true from the source label, false
            // from the target label. Its callback refreshes both labels and re-translates.
            LanguagePickDialog(
                sTransConfig!!,
                true,
            ) {
                showTransConfig()
                model.translatePicInner(picPath, sTransConfig!!)
            }.show(supportFragmentManager, "")
        }
        binding.tvLangTo.setOnClickListener {
            LanguagePickDialog(
                sTransConfig!!,
                false,
            ) {
                showTransConfig()
                model.translatePicInner(picPath, sTransConfig!!)
            }.show(supportFragmentManager, "")
        }
    }

    private fun showTransConfig() {
        // Each label shows the cn field of its language.
        binding.tvLangFrom.text = sTransConfig!!.from.cn
        binding.tvLangTo.text = sTransConfig!!.to.cn
    }

    companion object {
        /**
         * Shared by every instance of this screen and null until start() runs.
         */
        var sTransConfig: TranslateConfig? = null

        @JvmStatic
        fun start(context: Context, picPath: String, transConfig: TranslateConfig) {
            // The config lives in a static field, not the Intent. This is the only place shown
            // that sets it, and the screen dereferences it with !!, so open the screen through
            // start(); a screen restored without it closes at once.
            sTransConfig = transConfig.copy()
            val i = Intent(context, TakepictureResultActivity::class.java).apply {
                putExtra("pic_path", picPath)
            }
            context.startActivity(i)
        }
    }
}
