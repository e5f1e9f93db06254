/*
 * Holds the callbacks and views that bindAdapter reads once when it builds the adapter; any
 * callback left null is skipped.
 */
package com.dorvevo.module_translate_tools.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * What a ViewBindAdapter is built from: the row callbacks, the layout manager, item offsets and
 * optional header/footer rows.
 */
class BindViewAdapterConfig<T, B : ViewBinding> {
    var layoutManager: RecyclerView.LayoutManager? = null
    var bindView: ((B, T, Int) -> Unit)? = null
    /**
     * Called after bindView for the same row, with the holder but no position.
     */
    var bindView2: ((RecyclerView.ViewHolder, B, T) -> Unit)? = null
    var mOnItemClick: ((B, T, Int) -> Unit)? = null
    /**
     * Has no setter function, so assign it directly. The adapter's long-click handler consumes the
     * press even when this is null.
     */
    var mOnItemLongClick: ((B, T, Int) -> Unit)? = null
    var itemDecoration: ((Rect, View, RecyclerView, RecyclerView.State) -> Unit)? = null
    /**
     * May be any ViewBinding type, not only B.
     */
    var headerViewBinding: ViewBinding? = null
    var footerViewBinding: ViewBinding? = null

    fun onBindView(block: (B, T, Int) -> Unit) {
        bindView = block
    }

    fun onBindView2(block: (RecyclerView.ViewHolder, B, T) -> Unit) {
        bindView2 = block
    }

    fun onItemClick(block: (B, T, Int) -> Unit) {
        mOnItemClick = block
    }
}
