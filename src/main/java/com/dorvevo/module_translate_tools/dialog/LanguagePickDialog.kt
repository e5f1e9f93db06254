/*
 * Shows a bottom dialog listing the supported languages and writes the picked one into a shared
 * TranslateConfig. The list is read on a background thread from a per-type MMKV cache. When that
 * cache has nothing usable, it is read from a bundled asset JSON file, given index letters, sorted
 * and cached. An item decoration reserves a gap above each new index letter and draws that letter
 * there, reading the same list the adapter and side letter bar use. Picking a language or pressing
 * the exchange button updates the labels and then calls action.
 */
package com.dorvevo.module_translate_tools.dialog

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.fwlst.lib_base.utils.MmkvUtils
import com.dorvevo.module_translate_tools.adapter.LangAdapter
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.bean.TranslateConfig
import com.dorvevo.module_translate_tools.databinding.TranslateToolsDialogLanguagePickTrBinding
import com.dorvevo.module_translate_tools.utils.AlphabeticIndexHelper
import com.dorvevo.module_translate_tools.utils.hide
import com.dorvevo.module_translate_tools.utils.show
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom dialog listing supported languages. A pick sets translateConfig.from when isEditFrom is
 * true, otherwise translateConfig.to, then calls action. tranType selects which language list is
 * loaded and cached. The defaults give the no-argument constructor the system uses to restore it.
 */
class LanguagePickDialog(val translateConfig: TranslateConfig = TranslateConfig(SupportLang("Chinese", "简体中文", "zh-CHS"), SupportLang("English", "英语", "en")),
                         val isEditFrom: Boolean = true,
                         val tranType: Int = 0, val action: () -> Unit = {}) : DialogFragment() {
    // Assigned in onCreateView, then read by onViewCreated, the click handlers and the coroutine
    // in getLangs.
    lateinit var binding: TranslateToolsDialogLanguagePickTrBinding
    // getLangs refills this adapter's list in place, so the item decoration and charBar keep
    // reading the same list object.
    val adapterLangs: LangAdapter by lazy { LangAdapter(mutableListOf()) }
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val attributeParams: WindowManager.LayoutParams = window!!.attributes
        attributeParams.gravity = Gravity.BOTTOM
        attributeParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The window takes 70% of the display height, so a 2000 px display gives a 1400 px dialog.
        attributeParams.height = (window.windowManager.defaultDisplay.height * 0.7f).toInt()
        window.attributes = attributeParams
        // A fully transparent window background, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TranslateToolsDialogLanguagePickTrBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored dialog has lost its screen's config and action: it closes.
        if (savedInstanceState != null) return dismiss()
        showTransConfig()
        initAdapter()
        getLangs(tranType)
        binding.tvClose.setOnClickListener { dismiss() }
        binding.ivExchange.setOnClickListener {
            translateConfig.exchange()
            showTransConfig()
            action()
        }
    }

    private fun showTransConfig() {
        binding.tvLangFrom.text = translateConfig.from.cn
        binding.tvLangTo.text = translateConfig.to.cn
    }

    private fun initAdapter() {
        // The pick is written into the translateConfig instance passed in, so the screen that
        // created the dialog sees the change before action runs.
        adapterLangs.itemClick = { supportLang: SupportLang, i: Int ->
            if (isEditFrom) {
                translateConfig.from = supportLang
            } else {
                translateConfig.to = supportLang
            }
            showTransConfig()
            dismiss()
            action()
        }
        binding.rvLang.adapter = adapterLangs
        binding.rvLang.layoutManager = LinearLayoutManager(requireContext())
        // Letter headers: getItemOffsets leaves a 42dp gap above item 0 and above each item whose
        // firstChar differs from the previous item's. onDrawOver then draws that item's letter in
        // the gap.
        binding.rvLang.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {

                // For index letters A, A, B: position 0 gets a gap, position 1 gets none and
                // position 2 gets one.
                var position = parent.getChildAdapterPosition(view)
                val list = adapterLangs.list
                val lang = list[position]
                if (position == 0) {
                    outRect.top = SizeUtils.dp2px(42f)
                } else {
                    // Any exception here leaves outRect unchanged, so that item gets no gap.
                    try {
                        if (list[--position].firstChar != lang.firstChar) {
                            outRect.top = SizeUtils.dp2px(42f)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val childCount = parent.childCount
                val list = adapterLangs.list
                val rect = Rect()
                // Only the children on screen are visited, and each one decides on its own whether
                // it starts a new letter group.
                for (i in 0 until childCount) {
                    try {
                        val childAt = parent.getChildAt(i)
                        var position = parent.getChildAdapterPosition(childAt)
                        val lang = list[position]
                        if (position == 0) {
                            // The text is drawn 20dp in from the child's left edge. Its baseline
                            // sits one text height above the child's top, inside the 42dp gap
                            // reserved by getItemOffsets.
                            paint.getTextBounds(lang.firstChar, 0, lang.firstChar.length, rect)
                            c.drawText(
                                lang.firstChar,
                                childAt.left + SizeUtils.dp2px(20f).toFloat(),
                                (childAt.top - rect.height()).toFloat(),
                                paint
                            )
                        } else {
                            // The previous entry is compared with the same rule as in
                            // getItemOffsets, so a letter is drawn only where a gap was reserved.
                            val previousLang = list[--position]
                            paint.getTextBounds(
                                lang.firstChar,
                                0,
                                lang.firstChar.length,
                                rect
                            )
                            if (previousLang.firstChar != lang.firstChar) {
                                c.drawText(
                                    lang.firstChar,
                                    childAt.left + SizeUtils.dp2px(20f).toFloat(),
                                    (childAt.top - rect.height()).toFloat(),
                                    paint
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    private fun getLangs(tranType: Int) {
        binding.pbWait.show()
        // Reading the cache, reading the asset and parsing run on the IO dispatcher. Views are
        // touched only inside the later switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // The key includes tranType, so each list type is cached separately, for example
            // key_support_lang_list_2 for type 2.
            val key = "key_support_lang_list_$tranType"
            val listStr = MmkvUtils.get(key, "")
            var list = GsonUtils.fromJson<MutableList<SupportLang>>(
                listStr,
                GsonUtils.getListType(SupportLang::class.java)
            )

            // When nothing usable came from the cache, the list is rebuilt from the asset file for
            // the same type.
            if (list.isNullOrEmpty()) {
                list = GsonUtils.fromJson<MutableList<SupportLang>>(
                    getLangJson(tranType),
                    GsonUtils.getListType(SupportLang::class.java)
                )
                if (list.isNotEmpty()) {
                    for (item in list) {
                        // Entries with code "auto" keep whatever firstChar they already have.
                        if (item.code != "auto") {//自动检测不处理
                            item.firstChar =
                                AlphabeticIndexHelper.computeSectionName(item.cn)
                        }
                    }
                    // Sorting by firstChar puts equal letters next to each other, so the
                    // decoration's neighbour comparison yields one header per letter. The result
                    // is saved only when non-empty, so later opens read it from the cache.
                    list.sortBy { it.firstChar }
                    MmkvUtils.save(key, GsonUtils.toJson(list))
                }
            }
            Log.i("语言列表", "getLangs: $list")
            withContext(Dispatchers.Main) {
                binding.pbWait.hide()
                // Clearing and refilling, rather than replacing the list, keeps the reference
                // shared with the decoration valid.
                adapterLangs.list.clear()
                adapterLangs.list.addAll(list)
                adapterLangs.notifyDataSetChanged()
                // The letter bar is attached only after the data is in place, and it is given the
                // same list the adapter shows.
                binding.charBar.attachRecyclerView(binding.rvLang, adapterLangs.list)
                binding.charBar.setTouchScrollTo()
            }
        }
    }

    // Created on first use and shared by every header draw: anti-aliased black text at 14dp.
    private val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#000000")
            textSize = SizeUtils.dp2px(14f).toFloat()
        }
    }

    /*
   * 语言
   * */
    private fun getLangJson(tranType: Int): String {
        // tranType 1 reads langs_speech.json, 2 reads langs_pic.json, and any other value reads
        // lans.json, matching the cache key used in getLangs.
        val fileName = if (tranType == 1) "langs_speech.json"
        else if (tranType == 2) "langs_pic.json"
        else "lans.json"
        val stringBuilder = StringBuilder()
        // Lines are joined without separators, which JSON does not need. If opening or reading
        // fails, the trace is printed and whatever was read so far, possibly nothing, is returned
        // for parsing.
        try {
            val inputStream = requireContext().assets.open(fileName)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var line = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            inputStream.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

}
