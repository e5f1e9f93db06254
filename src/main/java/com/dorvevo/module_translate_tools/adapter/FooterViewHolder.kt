/*
 * Holder that only wraps the root view of the given footer binding.
 */
package com.dorvevo.module_translate_tools.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class FooterViewHolder(footerView: ViewBinding) :
    RecyclerView.ViewHolder(footerView.root)
