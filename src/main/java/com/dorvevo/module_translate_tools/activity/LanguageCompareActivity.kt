/*
 * Shows a list of the text regions found in a translated picture, each with its source text beside
 * its translation. Callers pass the result through start, which stores it in a companion field
 * before launching the activity. initView then builds the list adapter from that field and wires
 * the back button.
 */
package com.dorvevo.module_translate_tools.activity

import android.content.Context
import android.content.Intent
import com.dorvevo.module_translate_tools.adapter.BindViewAdapterConfig
import com.dorvevo.module_translate_tools.adapter.ViewBindAdapter
import com.dorvevo.module_translate_tools.adapter.bindAdapter
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityLanguageCompareTrBinding
import com.dorvevo.module_translate_tools.databinding.TranslateToolsItemCompareLangTrBinding
import com.dorvevo.module_translate_tools.dbentity.ImgRegion
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean
import com.dorvevo.module_translate_tools.mvvm.BaseViewModel2
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelActivity2

class LanguageCompareActivity : BaseViewModelActivity2<BaseViewModel2, TranslateToolsActivityLanguageCompareTrBinding>() {

    /**
     * Lateinit and assigned only in initAdapter, so reading it before initView has run throws.
     */
    private lateinit var adapterLanguage:
        ViewBindAdapter<ImgRegion, TranslateToolsItemCompareLangTrBinding>

    companion object {
        // Shared by every instance: it keeps the last bean passed to start until the next call
        // replaces it, and the Intent itself carries no data.
        private var sPicTransResultBean: PicTransResultBean? = null

        @JvmStatic
        fun start(context: Context, picTransResultBean: PicTransResultBean) {
            sPicTransResultBean = picTransResultBean
            val starter = Intent(context, LanguageCompareActivity::class.java)
            context.startActivity(starter)
        }
    }



    /**
     * The screen keeps no state of its own in the view model, so a plain BaseViewModel2 is enough.
     */
    override fun createViewModel(): BaseViewModel2 {
        return BaseViewModel2()
    }

    override fun createViewBinding(): TranslateToolsActivityLanguageCompareTrBinding {
        return TranslateToolsActivityLanguageCompareTrBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initAdapter()
        // The back button only finishes this activity; nothing is returned to the caller.
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initAdapter(){
        // Each row pairs one region's recognized text with its translation; the list comes from
        // the static bean, which a screen restored after the process was killed no longer has, so
        // that screen closes.
        adapterLanguage = binding.rvLanguage.bindAdapter(
            BindViewAdapterConfig<ImgRegion, TranslateToolsItemCompareLangTrBinding>().apply {
                // Each ImgRegion fills one row: its context field goes to the origin text view and
                // tranContent to the translation text view.
                onBindView2 { viewHolder, bindView, item ->
                    bindView.tvOriginContent.text=item.context
                    bindView.tvTansContent.text=item.tranContent
                }
            }
        )

        //绑定数据
        adapterLanguage.submitList(sPicTransResultBean?.resRegions ?: return finish())
    }
}
