/*
 * Shows a horizontal list of BarItem icons, each showing its selected or default cover. A tap
 * sends the item's typeMode, its default cover and a copy of the list with only that item selected
 * to onItemClick. mList itself is never changed here; the caller gives the copy back through
 * setList.
 */
package com.dorvevo.module_translate_tools.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorvevo.module_translate_tools.bean.BarItem
import com.dorvevo.module_translate_tools.databinding.TranslateToolsViewTopBarTypeBinding

class CameraBarAdapter : RecyclerView.Adapter<CameraBarAdapter.CameraBarHolder>() {

    var onItemClick: (Any, Int, List<BarItem>) -> Unit = { _, _, _ -> }

    var mList: List<BarItem> = emptyList()

    /**
     * Replaces the whole list and rebinds every row.
     */
    fun setList(list: List<BarItem>) {
        mList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraBarHolder {
        val binding = TranslateToolsViewTopBarTypeBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        // The holder keeps the callback it gets at this point, so a later change to onItemClick
        // does not reach holders that already exist.
        return CameraBarHolder(binding, onItemClick)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: CameraBarHolder, position: Int) {
        holder.onBind(mList[position], position)
    }

    inner class CameraBarHolder(
        private val binding: TranslateToolsViewTopBarTypeBinding,
        private val onItemClick: (Any, Int, List<BarItem>) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: BarItem, position: Int) {
            // The item's root view is the image target, and the cover resource is loaded into it
            // with Glide.
            loadImg(if (item.selected) item.cover_sel else item.cover_def)
            binding.root.setOnClickListener {
                // Only the clicked item is marked as selected in the copied list
                val list = mList.mapIndexed { index, barItem ->
                    barItem.copy(selected = position == index)
                }
                // Sends the default cover, not the selected one.
                onItemClick(item.typeMode, item.cover_def, list)
            }
        }

        private fun loadImg(cover: Int) = binding.root.run {
            Glide.with(context).load(cover).into(this)
        }
    }


}
