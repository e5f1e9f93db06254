/*
 * Holds a generated view binding so that adapters can reach its views directly.
 */
package com.dorvevo.module_translate_tools.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindViewHolder<B : ViewBinding>(val bindView: B) : RecyclerView.ViewHolder(bindView.root)
