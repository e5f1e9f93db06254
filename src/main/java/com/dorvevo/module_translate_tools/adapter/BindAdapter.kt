/*
 * Builds a ViewBindAdapter from a BindViewAdapterConfig and attaches it to a RecyclerView. Item
 * rows are inflated by calling the binding class's static inflate method, found by reflection.
 * Header and footer rows reuse the bindings the config holds. Item positions passed to the
 * callbacks leave out the header row.
 */
package com.dorvevo.module_translate_tools.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Builds a ViewBindAdapter from [config] and sets it on this RecyclerView; item rows are inflated
 * through B's generated static inflate method.
 */
inline fun <T : Any, reified B : ViewBinding> RecyclerView.bindAdapter(config: BindViewAdapterConfig<T, B>): ViewBindAdapter<T, B> =
    bindAdapter(config, B::class.java)

@Suppress("UNCHECKED_CAST")
fun <T : Any, B : ViewBinding> RecyclerView.bindAdapter(config: BindViewAdapterConfig<T, B>, bindingClass: Class<B>): ViewBindAdapter<T, B> {
    // Looked up once per adapter; throws NoSuchMethodException here if the binding class lacks
    // inflate(LayoutInflater, ViewGroup, boolean).
    val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    val adapter = object : ViewBindAdapter<T, B>(DefaultDiffCallback()) {
        // The !! holds because typeHeader and typeFooter are returned only while the matching
        // binding is set. Item rows inflate unattached so that RecyclerView can attach them
        // itself.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            typeHeader -> HeaderViewHolder(headerViewBinding!!)
            typeFooter -> FooterViewHolder(footerViewBinding!!)
            else -> ViewBindViewHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as B)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Header and footer rows have no item to bind.
            if (getItemViewType(holder.layoutPosition) != typeNormal) return
            val itemBinding = (holder as ViewBindViewHolder<B>).bindView
            // With a header, layout position 3 binds item 2; without one, the layout position and
            // the item index are equal.
            val bindPosition = bindPosition(holder)
            config.bindView?.invoke(itemBinding, getItem(bindPosition), bindPosition)
            config.bindView2?.invoke(holder, itemBinding, getItem(bindPosition))
            holder.itemView.setOnClickListener {
                // The position is recomputed at click time, since rows inserted or removed after
                // binding shift the holder's position.
                val clickPosition = bindPosition(holder)
                config.mOnItemClick?.invoke(itemBinding, getItem(clickPosition), clickPosition)
            }
            holder.itemView.setOnLongClickListener {
                val clickPosition = bindPosition(holder)
                config.mOnItemLongClick?.invoke(itemBinding, getItem(clickPosition), clickPosition)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }

        fun bindPosition(holder: RecyclerView.ViewHolder) =
            if (headerViewBinding != null) holder.layoutPosition - 1 else holder.layoutPosition
    }
    config.itemDecoration?.let { itemDecoration ->
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                itemDecoration(outRect, view, parent, state)
            }
        })
    }
    // Defaults to a vertical LinearLayoutManager.
    layoutManager = config.layoutManager ?: LinearLayoutManager(context)
    this.adapter = adapter
    // The header and footer are added after the adapter is set, and each one triggers a full
    // refresh.
    config.headerViewBinding?.let { adapter.addHeader(it) }
    config.footerViewBinding?.let { adapter.addFooter(it) }
    return adapter
}
