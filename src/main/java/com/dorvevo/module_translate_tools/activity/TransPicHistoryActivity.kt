/*
 * Shows saved picture-translation results as a two-column grid and lets the user pick entries to
 * delete in bulk. Lists come from the model's ldaPicTransHistory into the adapter, and each new
 * list clears any pending selection and leaves edit mode. Two LiveData flags drive the UI:
 * ldaShowSelect turns edit mode on or off (selection overlays and bottom bar), and ldaSelectAll
 * swaps the select-all and cancel-all icons. selToDelMap holds the chosen items. A String posted
 * on EventBus triggers a reload, so registering in initView is paired with unregistering in
 * onDestroy.
 */
package com.dorvevo.module_translate_tools.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.dorvevo.module_translate_tools.adapter.BindViewAdapterConfig
import com.dorvevo.module_translate_tools.adapter.DefaultDiffCallback
import com.dorvevo.module_translate_tools.adapter.FooterViewHolder
import com.dorvevo.module_translate_tools.adapter.HeaderViewHolder
import com.dorvevo.module_translate_tools.adapter.ViewBindAdapter
import com.dorvevo.module_translate_tools.adapter.ViewBindViewHolder
import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityTransPicHistoryTrBinding
import com.dorvevo.module_translate_tools.databinding.TranslateToolsItemTransPicHistoryTrBinding
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean
import com.dorvevo.module_translate_tools.model.PicTransHistoryModel
import com.dorvevo.module_translate_tools.mvvm.BaseViewModelActivity2
import com.dorvevo.module_translate_tools.utils.hide
import com.dorvevo.module_translate_tools.utils.show
import java.io.File
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransPicHistoryActivity :
    BaseViewModelActivity2<PicTransHistoryModel, TranslateToolsActivityTransPicHistoryTrBinding>() {
    private lateinit var adapterHistory: ViewBindAdapter<PicTransResultBean, TranslateToolsItemTransPicHistoryTrBinding>
    private val ldaSelectAll = MutableLiveData<Boolean>()
    private val ldaShowSelect = MutableLiveData<Boolean>(false)              //编辑状态
    /**
     * Keyed by item id, so toggling an item again or pressing select-all after manual picks never
     * stores duplicates. Its size is compared with the list size to decide whether everything is
     * selected.
     */
    private val selToDelMap = hashMapOf<Long, PicTransResultBean>()

    companion object {
        // handleBus reacts only when a posted String equals this value; every other String is
        // ignored.
        const val BUS_REQUERY_DATA = "bus_requery_data"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TransPicHistoryActivity::class.java))
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, so getAll is started from the same thread that
     * the LiveData observers run on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleBus(msg: String) {
        if (msg == BUS_REQUERY_DATA) {
            model.getAll()
        }
    }

    override fun createViewModel(): PicTransHistoryModel {
        return ViewModelProvider(this).get(PicTransHistoryModel::class.java)
    }

    override fun createViewBinding(): TranslateToolsActivityTransPicHistoryTrBinding {
        return TranslateToolsActivityTransPicHistoryTrBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the observers use adapterHistory, a lateinit that is assigned only at the end
     * of initAdapter. getAll runs last, so its result arrives at a fully wired adapter.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        initListener()
        initAdapter()
        initObserver()
        model.getAll()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initObserver() {
        model.ldaPicTransHistory.observe(this) {
            // Items from a previous list may no longer exist, so the old selection is dropped
            // before the new items are shown.
            selToDelMap.clear()
            adapterHistory.submitList(it)
            binding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE      //列表为0的空布局显示
            // LiveData notifies observers even when the value is unchanged, so this always runs
            // the ldaShowSelect observer below, which resets the select flags and hides the bottom
            // bar.
            ldaShowSelect.value = false
        }
        ldaSelectAll.observe(this) {
            if (it) {       //取消全选显示
                binding.ivSelAll.hide()
                binding.ivCancelAll.show()
            } else {        //全选显示
                binding.ivSelAll.show()
                binding.ivCancelAll.hide()
            }
        }
        ldaShowSelect.observe(this) {
            // Entering or leaving edit mode starts clean: the select flags, the map and the
            // select-all icon are all reset. The full refresh re-runs onBindView2 so every visible
            // cell shows or hides flSelect.
            adapterHistory.currentList.forEach { item -> item.select = false }
            adapterHistory.notifyDataSetChanged()
            selToDelMap.clear()
            ldaSelectAll.value = false
            if (it) {
                binding.tvEdit.text = "取消"
                binding.clBottom.show()
            } else {
                binding.tvEdit.text = "编辑"
                binding.clBottom.hide()
            }
        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvEdit.setOnClickListener {
            // The value is never null, because ldaShowSelect starts as false and is only ever set
            // to booleans.
            ldaShowSelect.value = !ldaShowSelect.value!!        //显示选择UI
        }
        //删除选中数据
        binding.ivDelAll.setOnClickListener {
            if (selToDelMap.isEmpty()) {
                showToast("请先选择~")
                return@setOnClickListener
            }
            // Passes a copy of the selected beans. The map is cleared only when ldaPicTransHistory
            // emits again, so until then it still holds these items.
            model.deleteList(selToDelMap.values.toMutableList())
        }
        //全选
        binding.ivSelAll.setOnClickListener {
            // Marks and registers every current item, so selToDelMap.size then equals
            // currentList.size.
            adapterHistory.currentList.forEach { item ->
                item.select = true
                selToDelMap[item.id] = item
            }
            adapterHistory.notifyDataSetChanged()
            ldaSelectAll.value = true
        }
        //取消全选
        binding.ivCancelAll.setOnClickListener {
            adapterHistory.currentList.forEach { item -> item.select = false }
            adapterHistory.notifyDataSetChanged()
            selToDelMap.clear()
            ldaSelectAll.value = false
        }
    }

    private fun initAdapter() {
        val rvHistory = binding.rvHistory
        val config = BindViewAdapterConfig<PicTransResultBean, TranslateToolsItemTransPicHistoryTrBinding>()
        config.layoutManager = GridLayoutManager(this@TransPicHistoryActivity, 2)
        config.onBindView2 { holder, itemView, itemData ->
            itemView.flSelect.visibility = if (ldaShowSelect.value!!) View.VISIBLE else View.GONE
            Glide.with(this@TransPicHistoryActivity).load(File(itemData.picPath)).into(itemView.ivPic)
            // stamp is read as milliseconds since the epoch and formatted to day precision in the
            // device's time zone.
            itemView.tvDate.text = TimeUtils.date2String(Date(itemData.stamp), "yyyy-MM-dd")
            itemView.ivSel.isSelected = itemData.select
            // Toggling changes the bean in place and rebinds only this cell.
            // absoluteAdapterPosition is read at click time, so it still matches if rows have
            // shifted.
            itemView.flSelect.setOnClickListener {
                itemData.select = !itemData.select
                adapterHistory.notifyItemChanged(holder.absoluteAdapterPosition)
                if (itemData.select) {
                    selToDelMap[itemData.id] = itemData
                } else {
                    selToDelMap.remove(itemData.id)
                }
                // Example: with 3 items, selecting all three one by one makes the size 3 == 3, so
                // the icon flips to cancel-all. Deselecting any one drops it back to false.
                ldaSelectAll.value = selToDelMap.size == adapterHistory.currentList.size
            }
        }
        config.onItemClick { _, itemData, _ ->
            if (!ldaShowSelect.value!!) {
                PicTransHisDetailActivity.start(this@TransPicHistoryActivity, itemData)
            }
        }
        // Whether every item click refreshes the whole list
        val isRefresh = false
        // Inline adapter subclass: it creates the header, footer or normal holders and forwards
        // binding and clicks to the callbacks stored in config.
        val adapter = object : ViewBindAdapter<PicTransResultBean, TranslateToolsItemTransPicHistoryTrBinding>(DefaultDiffCallback()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return when (viewType) {
                    typeHeader -> HeaderViewHolder(headerViewBinding!!)
                    typeFooter -> FooterViewHolder(footerViewBinding!!)
                    else -> ViewBindViewHolder(
                        TranslateToolsItemTransPicHistoryTrBinding.inflate(
                            LayoutInflater.from(rvHistory.context), parent, false
                        )
                    )
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Header and footer rows skip all binding; only normal rows receive data and
                // listeners.
                if (getItemViewType(holder.layoutPosition) == typeNormal) {
                    val bindPosition = getBindPosition(holder)
                    @Suppress("UNCHECKED_CAST")
                    val itemBinding = (holder as ViewBindViewHolder<TranslateToolsItemTransPicHistoryTrBinding>).bindView
                    // Either callback may be unset, hence the safe calls.
                    config.bindView?.invoke(itemBinding, getItem(bindPosition), bindPosition)
                    config.bindView2?.invoke(holder, itemBinding, getItem(bindPosition))
                    holder.itemView.setOnClickListener {
                        // The position is worked out again at click time rather than captured at
                        // bind time, because the holder may have moved since it was bound.
                        val clickPosition = getBindPosition(holder)
                        config.mOnItemClick?.invoke(itemBinding, getItem(clickPosition), clickPosition)
                        if (isRefresh) {
                            notifyDataSetChanged()
                        }
                    }
                    holder.itemView.setOnLongClickListener {
                        val clickPosition = getBindPosition(holder)
                        config.mOnItemLongClick?.invoke(itemBinding, getItem(clickPosition), clickPosition)
                        if (isRefresh) {
                            notifyDataSetChanged()
                        }
                        // Returning true consumes the long press, so the normal click listener is
                        // not also fired.
                        true
                    }
                }
            }

            // Item position without the header row
            fun getBindPosition(holder: RecyclerView.ViewHolder): Int {
                val layoutPosition = holder.layoutPosition
                // Example: with a header, the row at layout position 3 maps to list item 2;
                // without a header it stays 3.
                return if (headerViewBinding != null) layoutPosition - 1 else layoutPosition
            }
        }
        // Only one decoration is kept: any existing one at index 0 is removed before adding the
        // wrapper that forwards getItemOffsets to the config lambda.
        config.itemDecoration?.let { itemDecoration ->
            if (rvHistory.itemDecorationCount > 0) {
                rvHistory.removeItemDecoration(rvHistory.getItemDecorationAt(0))
            }
            rvHistory.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    itemDecoration.invoke(outRect, view, parent, state)
                }
            })
        }
        // Falls back to a vertical list only when config has no layout manager; here the
        // two-column grid set earlier is used.
        rvHistory.layoutManager = config.layoutManager ?: LinearLayoutManager(rvHistory.context)
        rvHistory.adapter = adapter
        // Header and footer are attached only if config supplies them; this screen sets neither on
        // config.
        config.headerViewBinding?.let { adapter.addHeader(it) }
        config.footerViewBinding?.let { adapter.addFooter(it) }
        // Assigned last; from this point the observers and click handlers can use adapterHistory.
        adapterHistory = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from holding a reference to the destroyed activity and
        // calling getAll on it.
        EventBus.getDefault().unregister(this)
    }
}
