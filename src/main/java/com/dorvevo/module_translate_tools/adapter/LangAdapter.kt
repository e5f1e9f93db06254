/*
 * Lists SupportLang entries and shows the cn text of each one. A tap passes the entry and its
 * position to itemClick. The adapter keeps the given list as it is, so outside changes to that
 * list show only after a notify call.
 */
package com.dorvevo.module_translate_tools.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvevo.module_translate_tools.bean.SupportLang
import com.dorvevo.module_translate_tools.databinding.TranslateToolsItemLangTrBinding

class LangAdapter(val list: MutableList<SupportLang>) :
    RecyclerView.Adapter<LangAdapter.Holder>() {

    var itemClick: (SupportLang, Int) -> Unit = { _, _ -> }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = TranslateToolsItemLangTrBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return Holder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The click listener keeps the entry and position from bind time; if rows move without a
     * rebind, the reported position is the old one.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val lang = list[position]
        holder.binding.tvLang.text = lang.cn
        holder.itemView.setOnClickListener {
            itemClick(lang, position)
        }
    }

    class Holder(val binding: TranslateToolsItemLangTrBinding) : RecyclerView.ViewHolder(binding.root)
}
