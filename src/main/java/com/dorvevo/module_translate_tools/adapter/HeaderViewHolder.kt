/*
 * Holder that only wraps the root view of the given header binding.
 */
package com.dorvevo.module_translate_tools.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class HeaderViewHolder(headerView: ViewBinding) :
    RecyclerView.ViewHolder(headerView.root)
