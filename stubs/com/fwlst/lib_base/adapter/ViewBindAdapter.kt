// Stand-in for the maker's lib_base list adapter (not served): a RecyclerView adapter over a view
// binding, set up with bindAdapter { onBindView { } onItemClick { } }.
package com.fwlst.lib_base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindAdapter<T, VB : ViewBinding>(private val create: (LayoutInflater, ViewGroup) -> VB) :
    RecyclerView.Adapter<ViewBindAdapter.Holder<VB>>() {
    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private var items: List<T> = emptyList()
    private var bind: (VB, T, Int) -> Unit = { _, _, _ -> }
    private var click: ((VB, T, Int) -> Unit)? = null

    fun onBindView(block: (holder: VB, item: T, position: Int) -> Unit) { bind = block }
    fun onItemClick(block: (holder: VB, item: T, position: Int) -> Unit) { click = block }

    fun submitList(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(create(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        bind(holder.binding, items[position], position)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) click?.invoke(holder.binding, items[pos], pos)
        }
    }
}

/** Sets a [ViewBindAdapter] on this list (and a vertical layout manager when it has none). */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(block: ViewBindAdapter<T, VB>.() -> Unit): ViewBindAdapter<T, VB> {
    val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    @Suppress("UNCHECKED_CAST")
    val adapter = ViewBindAdapter<T, VB> { inflater, parent -> inflate.invoke(null, inflater, parent, false) as VB }.apply(block)
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
    return adapter
}
