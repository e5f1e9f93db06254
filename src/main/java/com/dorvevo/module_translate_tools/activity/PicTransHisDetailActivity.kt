/*
 * Shows one saved picture-translation record, letting the user switch the image between the
 * original picture file and the translated bitmap, and offers compare, delete and save-to-gallery
 * actions. The record comes through the companion field that start() sets, and initView closes the
 * screen when that field is empty. The translated bitmap is read from the record once into
 * bmTrans, and both the translated tab and the save action reuse it. Deleting collects the view
 * model's delete flow, posts a requery event on EventBus for the history list, then finishes.
 */
package com.dorvevo.module_translate_tools.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.ijj.tookit.file.IFileUtils
import com.ijj.tookit.file.IImageType
import com.dorvevo.module_translate_tools.R
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityDetailForPicTransHistoryTrBinding
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean
import com.dorvevo.module_translate_tools.model.PicTransHistoryModel
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelActivity2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

class PicTransHisDetailActivity : BaseViewModelActivity2<PicTransHistoryModel, TranslateToolsActivityDetailForPicTransHistoryTrBinding>() {


    companion object {
        // Record handed over by start(), read by the listeners of the opened screen
        private var sPicTransResultBean: PicTransResultBean? = null

        @JvmStatic
        fun start(context: Context, picTransResultBean: PicTransResultBean) {
            // This must be set before startActivity. If the screen opens without start(), for
            // example after the process is recreated, the field is null and the screen closes.
            sPicTransResultBean = picTransResultBean
            context.startActivity(Intent(context, PicTransHisDetailActivity::class.java))
        }
    }

    /**
     * Cache of the record's transImage, filled on first use by either the translated tab or the
     * save button, so the record's bitmap is read only once per screen.
     */
    private var bmTrans: Bitmap? = null

    override fun createViewModel(): PicTransHistoryModel {
        // Obtained through ViewModelProvider with this activity as owner, so the same model
        // instance is kept across configuration changes of this screen.
        return ViewModelProvider(this)[PicTransHistoryModel::class.java]
    }

    override fun createViewBinding(): TranslateToolsActivityDetailForPicTransHistoryTrBinding {
        return TranslateToolsActivityDetailForPicTransHistoryTrBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The listeners below dereference the record with !!, so they are only wired once the
        // record is known to be present.
        if (sPicTransResultBean == null) return finish()
        initListener()
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener{
            finish()
        }
        // Selecting the original tab moves the highlighted background and black text to it, gives
        // the other tab white text and no background, then loads the picture file at picPath.
        binding.tvOriginContent.setOnClickListener {
            binding.tvOriginContent.setBackgroundResource(R.drawable.translate_tools_shape_bg_6f35dc_16r)
            binding.tvTransContent.background = null
            binding.tvOriginContent.setTextColor(Color.parseColor("#000000"))
            binding.tvTransContent.setTextColor(Color.parseColor("#ffffff"))

            binding.tvOriginContent.isSelected = true
            binding.tvTransContent.isSelected = false
            Glide.with(this).load(File(sPicTransResultBean!!.picPath)).into(binding.ivPic)
        }
        binding.tvTransContent.setOnClickListener {
            binding.tvTransContent.setBackgroundResource(R.drawable.translate_tools_shape_bg_6f35dc_16r)
            binding.tvOriginContent.background = null
            binding.tvTransContent.setTextColor(Color.parseColor("#000000"))
            binding.tvOriginContent.setTextColor(Color.parseColor("#ffffff"))

            binding.tvTransContent.isSelected = true
            binding.tvOriginContent.isSelected = false
            if (bmTrans == null) {
                bmTrans = sPicTransResultBean!!.transImage
            }
            Glide.with(this).load(bmTrans).into(binding.ivPic)
        }
        // Fires the translated tab's listener, so the screen opens showing the translated image
        // with that tab highlighted. It must run after that listener is set, or it would do
        // nothing.
        binding.tvTransContent.callOnClick()
        binding.ivCompare.setOnClickListener {
            LanguageCompareActivity.start(this, sPicTransResultBean!!)
        }
        binding.ivDel.setOnClickListener {
            // delete takes a list, so the single record is wrapped in a one-element list.
            val list = mutableListOf(sPicTransResultBean!!)
            lifecycleScope.launch {
                // For each value the delete flow emits, the requery event is posted and the screen
                // finishes. If the flow emits nothing, the screen stays open.
                model.delete(list).collect {
                    EventBus.getDefault().post(TransPicHistoryActivity.BUS_REQUERY_DATA)
                    finish()
                }
            }
        }
        binding.ivSave.setOnClickListener {
            lifecycleScope.launch {
                if (bmTrans == null) {
                    bmTrans = sPicTransResultBean!!.transImage
                }
                // When the record has no translated bitmap, nothing is saved and no toast is
                // shown.
                bmTrans?.let { bitmap ->
                    runCatching {
                        // runCatching stops a failed save from crashing the click; the error is
                        // printed and told.
                        IFileUtils.getInstance().saveBitmap2Gallery(bitmap, IImageType.JPEG)
                    }.onSuccess {
                        ToastUtils.showShort("已保存")
                    }.onFailure {
                        it.printStackTrace()
                        ToastUtils.showShort("保存失败")
                    }
                }
            }
        }
    }
}
