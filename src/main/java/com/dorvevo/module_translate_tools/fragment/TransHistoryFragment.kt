/*
 * Shows the text-translation history as a list whose rows can be selected, favorited, copied or
 * opened. onResume asks TextTranslateModel to reload the history. The observer on
 * ldaTextTransHistoryList then submits the new list, toggles the empty label and leaves edit mode.
 * ldaShowSelect drives edit mode and ldaSelectAll swaps the select-all and cancel-all icons, while
 * selToDelMap gathers checked rows that the delete button hands to the model. initAdapter builds
 * the adapter inline from a BindViewAdapterConfig and must run before any observer fires, because
 * the observers read adapterHistory.
 */
package com.dorvevo.module_translate_tools.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.module_translate_tools.R
import com.dorvevo.module_translate_tools.activity.TransTxtHisDetailActivity
import com.dorvevo.module_translate_tools.adapter.BindViewAdapterConfig
import com.dorvevo.module_translate_tools.adapter.DefaultDiffCallback
import com.dorvevo.module_translate_tools.adapter.FooterViewHolder
import com.dorvevo.module_translate_tools.adapter.HeaderViewHolder
import com.dorvevo.module_translate_tools.adapter.ViewBindAdapter
import com.dorvevo.module_translate_tools.adapter.ViewBindViewHolder
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityTransHistoryTrBinding
import com.dorvevo.module_translate_tools.databinding.TranslateToolsItemTransHistoryTrBinding
import com.dorvevo.module_translate_tools.dbentity.TextTransResultBean
import com.dorvevo.module_translate_tools.model.TextTranslateModel
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelFragment2
import com.dorvevo.module_translate_tools.utils.hide
import com.dorvevo.module_translate_tools.utils.show
import java.lang.reflect.Method

class TransHistoryFragment : BaseViewModelFragment2<TextTranslateModel, TranslateToolsActivityTransHistoryTrBinding>() {
    /**
     * Assigned only as the last step of initAdapter; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var adapterHistory: ViewBindAdapter<TextTransResultBean, TranslateToolsItemTransHistoryTrBinding>

    /**
     * Has no starting value; the ldaShowSelect observer sets it to false on its first run, which
     * sets the initial icon state.
     */
    private val ldaSelectAll: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Must stay non-null because the edit toggle, the row binder and the click handler all read it
     * with !!.
     */
    private val ldaShowSelect: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Keyed by row id, so selecting the same row twice keeps one entry; its size is compared with
     * the list size to derive select-all.
     */
    private val selToDelMap = hashMapOf<Long, TextTransResultBean>()

    override fun createViewModel(): TextTranslateModel {
        return ViewModelProvider(this).get(TextTranslateModel::class.java)
    }

    override fun createViewBinding(): TranslateToolsActivityTransHistoryTrBinding {
        return TranslateToolsActivityTransHistoryTrBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the adapter must exist before the observers run, since they call
     * notifyDataSetChanged on it.
     */
    override fun initView(containerView: View) {
        initAdapter()
        initListener()
        initObserver()
    }

    private fun initObserver() {
        model.ldaTextTransHistoryList.observe(this, Observer {
            // Selections from the previous list are dropped because they may refer to rows that no
            // longer exist.
            selToDelMap.clear()
            adapterHistory.submitList(it)
            binding.tvEmpty.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE

            // Every new list, including one that follows a delete or favorite, returns the screen
            // to normal mode; that reset also clears the row flags and select-all.
            ldaShowSelect.value = false
        })

        ldaSelectAll.observe(this, Observer {
            if (it) {
                binding.ivSelAll.hide()
                binding.ivCancelAll.show()
            } else {
                binding.ivSelAll.show()
                binding.ivCancelAll.hide()
            }
        })

        // Each switch in or out of edit mode resets every row's select flag, empties selToDelMap
        // and clears select-all, so no selection survives a mode change.
        ldaShowSelect.observe(this, Observer {
            if (it) {
                adapterHistory.notifyDataSetChanged()
                binding.tvEdit.text = "取消"
                binding.clBottom.show()
            } else {
                binding.tvEdit.text = "编辑"
                binding.clBottom.hide()
            }
            adapterHistory.currentList.forEach { item ->
                item.select = false
            }
            selToDelMap.clear()
            ldaSelectAll.value = false
            adapterHistory.notifyDataSetChanged()
        })
    }

    /**
     * Reloading on each resume refreshes the list after returning from the detail screen.
     */
    override fun onResume() {
        super.onResume()
        model.getTextTransHistory()
    }

    override fun initData() {
    }

    private fun initListener() {
        binding.tvEdit.setOnClickListener {
            // Flips edit mode; the ldaShowSelect observer does the relabeling and the selection
            // reset.
            ldaShowSelect.value = !ldaShowSelect.value!!
        }

        binding.ivDelAll.setOnClickListener {
            // An empty selection only shows a toast, and nothing is sent to the model.
            if (selToDelMap.isEmpty()) {
                showToast("请先选择~")
                return@setOnClickListener
            }

            // Sends a fresh list of the selected rows; the map itself is cleared when the reloaded
            // list arrives.
            model.deleteList(selToDelMap.values.toMutableList())
        }

        binding.ivSelAll.setOnClickListener {
            // Marks and records every visible row, so with 3 rows the map ends with 3 entries and
            // matches the list size.
            adapterHistory.currentList.forEach { item ->
                item.select = true
                selToDelMap[item.id] = item
            }
            adapterHistory.notifyDataSetChanged()
            ldaSelectAll.value = true
        }

        binding.ivCancelAll.setOnClickListener {
            adapterHistory.currentList.forEach { item ->
                item.select = false
            }
            adapterHistory.notifyDataSetChanged()
            selToDelMap.clear()
            ldaSelectAll.value = false
        }
    }

    private fun initAdapter() {
        val rvHistory = binding.rvHistory
        val config = BindViewAdapterConfig<TextTransResultBean, TranslateToolsItemTransHistoryTrBinding>()
        // Runs for each normal row on bind; the checkbox area is shown only in edit mode, which is
        // why switching modes rebinds every row.
        config.onBindView2 { holder, itemView, itemData ->
            itemView.flSelect.visibility = if (ldaShowSelect.value!! == true) View.VISIBLE else View.GONE
            itemView.ivSel.isSelected = itemData.select
            itemView.tvContentFrom.text = itemData.query
            itemView.tvContentTo.text = itemData.result

            // The icon reflects the like flag, and tapping it passes the row to model.favorite.
            itemView.ivCopy1.setImageResource(if (itemData.like) R.drawable.translate_tools_ic_bc2 else R.drawable.translate_tools_ic_bc)
            itemView.ivCopy1.setOnClickListener {
                model.favorite(itemData)
            }

            itemView.ivCopy2.setOnClickListener {
                ClipboardUtils.copyText(itemData.result)
                ToastUtils.showShort("已复制")
            }

            // Toggles one row and keeps the map in step. With 3 rows and 2 already checked,
            // checking the third gives 3 == 3, so select-all turns on; unchecking one gives 2 !=
            // 3, so it turns off.
            itemView.flSelect.setOnClickListener {
                itemData.select = !itemData.select
                adapterHistory.notifyItemChanged(holder.absoluteAdapterPosition)
                if (itemData.select) {
                    selToDelMap[itemData.id] = itemData
                } else {
                    selToDelMap.remove(itemData.id)
                }
                ldaSelectAll.value = selToDelMap.size == adapterHistory.currentList.size
            }
        }

        // Row taps are ignored in edit mode so that selecting never opens the detail screen;
        // selection goes only through flSelect.
        config.onItemClick { _, itemData, _ ->
            if (ldaShowSelect.value!!) {
                return@onItemClick
            }

            TransTxtHisDetailActivity.start(requireContext(), itemData.id)
        }

        val isRefresh = false
        // DefaultDiffCallback lets submitList update only the rows that changed between lists.
        val historyAdapter = object : ViewBindAdapter<TextTransResultBean, TranslateToolsItemTransHistoryTrBinding>(DefaultDiffCallback()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Header and footer types use bindings stored on the adapter, and the !! expects
                // them to be set whenever those types are reported.
                return if (viewType == typeHeader) {
                    HeaderViewHolder(headerViewBinding!!)
                } else if (viewType == typeFooter) {
                    FooterViewHolder(footerViewBinding!!)
                } else {
                    // Item binding is inflated through its generated static inflate method
                    val method: Method = TranslateToolsItemTransHistoryTrBinding::class.java.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    // The receiver is null because inflate is static; false leaves attaching the
                    // view to the RecyclerView.
                    val itemBinding = method.invoke(
                        null,
                        LayoutInflater.from(rvHistory.context),
                        parent,
                        false
                    ) as TranslateToolsItemTransHistoryTrBinding
                    ViewBindViewHolder(itemBinding)
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Header and footer holders get no callbacks; only normal rows are bound and made
                // clickable.
                if (getItemViewType(holder.layoutPosition) == typeNormal) {
                    val bindPosition = getBindPosition(holder)
                    config.bindView?.invoke(
                        (holder as ViewBindViewHolder<TranslateToolsItemTransHistoryTrBinding>).bindView,
                        getItem(bindPosition),
                        bindPosition
                    )
                    config.bindView2?.invoke(
                        holder,
                        (holder as ViewBindViewHolder<TranslateToolsItemTransHistoryTrBinding>).bindView,
                        getItem(bindPosition)
                    )
                    // Listeners are set again on each bind, and the position is read at click time
                    // because the holder may have moved since it was bound.
                    holder.itemView.setOnClickListener {
                        val clickPosition = getBindPosition(holder)
                        config.mOnItemClick?.invoke(
                            (holder as ViewBindViewHolder<TranslateToolsItemTransHistoryTrBinding>).bindView,
                            getItem(clickPosition),
                            clickPosition
                        )
                        if (isRefresh) {
                            notifyDataSetChanged()
                        }
                    }
                    holder.itemView.setOnLongClickListener {
                        val clickPosition = getBindPosition(holder)
                        config.mOnItemLongClick?.invoke(
                            (holder as ViewBindViewHolder<TranslateToolsItemTransHistoryTrBinding>).bindView,
                            getItem(clickPosition),
                            clickPosition
                        )
                        if (isRefresh) {
                            notifyDataSetChanged()
                        }
                        // Returning true consumes the long press, so no normal click follows it.
                        true
                    }
                }
            }

            // Turns a layout position into a list index by skipping the header row; with a header,
            // layout position 3 maps to item 2.
            fun getBindPosition(holder: RecyclerView.ViewHolder): Int {
                val layoutPosition = holder.layoutPosition
                return if (headerViewBinding != null) layoutPosition - 1 else layoutPosition
            }
        }

        // Applies only when the config supplies a decoration; it replaces the first existing one
        // instead of stacking another.
        config.itemDecoration?.let { itemDecoration ->
            if (rvHistory.itemDecorationCount > 0) {
                rvHistory.removeItemDecoration(rvHistory.getItemDecorationAt(0))
            }
            rvHistory.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    itemDecoration(outRect, view, parent, state)
                }
            })
        }
        // Falls back to a vertical LinearLayoutManager when the config gives no layout manager.
        rvHistory.layoutManager = config.layoutManager ?: LinearLayoutManager(rvHistory.context)
        rvHistory.adapter = historyAdapter
        // Header and footer are attached only after the adapter is set on the RecyclerView.
        config.headerViewBinding?.let { historyAdapter.addHeader(it) }
        config.footerViewBinding?.let { historyAdapter.addFooter(it) }
        adapterHistory = historyAdapter
    }

}
