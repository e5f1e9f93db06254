/*
 * Shows speech translation results as a list whose rows use one of two mirrored layouts, chosen
 * per item by its itemType2 value. Each row shows the spoken query and its translation, a panel of
 * options that can be shown or hidden, and buttons to play the translated audio, copy, share or
 * delete. All rows play audio through one shared player, and lastIndex records the last row
 * tapped, so that starting another row first stops and resets the old one. Row state is stored on
 * the beans (showMore, isPlay), so each change is written to the item and then redrawn with
 * notifyItemChanged.
 */
package com.dorvevo.module_translate_tools.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvevo.module_translate_tools.R
import com.dorvevo.module_translate_tools.dbentity.SpeechTransResultBean
import com.dorvevo.module_translate_tools.utils.ShareUti
import com.dorvevo.module_translate_tools.utils.player.MyPlayerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class SpeechTranAdapter : BaseMultiItemQuickAdapter<SpeechTransResultBean, BaseViewHolder>(arrayListOf()),
    CoroutineScope by MainScope() {

    /**
     * One player shared by every row, created the first time a play button is tapped.
     */
    private val player: MyPlayerManager by lazy { MyPlayerManager.getInstance() }
    /**
     * Position of the last row whose play button was tapped, or -1 before any tap; adding or
     * removing rows does not update it.
     */
    private var lastIndex: Int = -1

    /**
     * Rows with itemType2 of 0 or 1 get these two mirrored layouts.
     */
    init {
        addItemType(0, R.layout.translate_tools_item_tran_from_to_to_tr)
        addItemType(1, R.layout.translate_tools_item_tran_to_to_from_tr)
    }

    /**
     * Appends the item and returns its new position, for example index 3 when the list held 3
     * items, which a caller can use to scroll to it.
     */
    fun addAtLast(item: SpeechTransResultBean): Int {
        data.add(item)
        val index = data.size - 1
        notifyItemInserted(index)
        return index
    }

    /**
     * Removes the newest item and expects a non-empty list, because on empty data the index is -1
     * and removeAt throws.
     */
    fun removeAtLast() {
        val index = data.size - 1
        data.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType2
    }

    /**
     * Any view type other than 0 uses the second layout.
     */
    override fun convert(holder: BaseViewHolder, item: SpeechTransResultBean) {
        if (holder.itemViewType == 0) {
            bindView0(holder, item)
        } else {
            bindView1(holder, item)
        }
    }

    /**
     * Deleting is left to the caller: the default does nothing, and the handler receives the item
     * plus the position captured when the row was bound.
     */
    var onDeleteAction: (SpeechTransResultBean, Int) -> Unit = { _, _ -> }

    private fun bindView0(holder: BaseViewHolder, item: SpeechTransResultBean) {
        // Read once per bind, and every listener below uses this captured position until the row
        // is bound again.
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        holder.setText(R.id.tvSpeakContent, item.query).setText(R.id.tvTranContent, item.transStr)
        holder.setGone(R.id.clOption, !item.showMore)
        // The toggle is stored on the bean, so the panel state survives rebinding and view
        // recycling.
        holder.getView<ImageView>(R.id.ivMore).setOnClickListener {
            item.showMore = !item.showMore
            notifyItemChanged(absoluteAdapterPosition)
        }
        holder.getView<ImageView>(R.id.ivPlay).isSelected = item.isPlay
        holder.getView<ImageView>(R.id.ivPlay).setOnClickListener {
            // Stop the previously playing item before switching to this one
            if (lastIndex != -1 && lastIndex != absoluteAdapterPosition) {
                // Example: row 2 is playing and row 5 is tapped, so lastIndex 2 differs from 5 and
                // the player is busy; the audio stops, row 2 is reset and redrawn, and row 5
                // starts below.
                if (player.isPlaying || item.isPlay) {
                    player.stopAudio()
                    // The last row played may have been deleted since, leaving lastIndex past the end.
                    data.getOrNull(lastIndex)?.isPlay = false
                    notifyItemChanged(lastIndex)
                }
            }
            lastIndex = absoluteAdapterPosition
            // A second tap on the row that is playing stops it instead of restarting it.
            if (item.isPlay) {
                player.stopAudio()
                item.isPlay = false
                notifyItemChanged(absoluteAdapterPosition)
            } else {
                item.isPlay = true
                notifyItemChanged(absoluteAdapterPosition)
                // The callback passed here clears the flag and redraws the row, so
                // ivPlay.isSelected turns off again.
                player.playAudio(item.tSpeakUrl) {
                    item.isPlay = false
                    notifyItemChanged(absoluteAdapterPosition)
                }
            }
        }
        holder.getView<LinearLayout>(R.id.llCopy).setOnClickListener {
            // Copies the query and the translation joined by a newline, the same text that the
            // share button sends.
            ClipboardUtils.copyText("${item.query}\n${item.transStr}")
            ToastUtils.showShort("已复制")
        }
        holder.getView<LinearLayout>(R.id.llShare).setOnClickListener {
            ShareUti.shareText(context, "${item.query}\n${item.transStr}")
        }
        holder.getView<LinearLayout>(R.id.llDel).setOnClickListener {
            onDeleteAction.invoke(item, absoluteAdapterPosition)
        }
    }

    /**
     * Has the same behaviour as bindView0 for the mirrored layout, so keep the two in step when
     * changing either.
     */
    private fun bindView1(holder: BaseViewHolder, item: SpeechTransResultBean) {
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        holder.setText(R.id.tvSpeakContent, item.query).setText(R.id.tvTranContent, item.transStr)
        holder.setGone(R.id.clOption, !item.showMore)
        holder.getView<ImageView>(R.id.ivMore).setOnClickListener {
            item.showMore = !item.showMore
            notifyItemChanged(absoluteAdapterPosition)
        }
        holder.getView<ImageView>(R.id.ivPlay).isSelected = item.isPlay
        holder.getView<ImageView>(R.id.ivPlay).setOnClickListener {
            // Stop the previously playing item before switching to this one
            if (lastIndex != -1 && lastIndex != absoluteAdapterPosition) {
                if (player.isPlaying || item.isPlay) {
                    player.stopAudio()
                    // The last row played may have been deleted since, leaving lastIndex past the end.
                    data.getOrNull(lastIndex)?.isPlay = false
                    notifyItemChanged(lastIndex)
                }
            }
            lastIndex = absoluteAdapterPosition
            if (item.isPlay) {
                player.stopAudio()
                item.isPlay = false
                notifyItemChanged(absoluteAdapterPosition)
            } else {
                item.isPlay = true
                notifyItemChanged(absoluteAdapterPosition)
                player.playAudio(item.tSpeakUrl) {
                    item.isPlay = false
                    notifyItemChanged(absoluteAdapterPosition)
                }
            }
        }
        holder.getView<LinearLayout>(R.id.llCopy).setOnClickListener {
            ClipboardUtils.copyText("${item.query}\n${item.transStr}")
            ToastUtils.showShort("已复制")
        }
        holder.getView<LinearLayout>(R.id.llShare).setOnClickListener {
            ShareUti.shareText(context, "${item.query}\n${item.transStr}")
        }
        holder.getView<LinearLayout>(R.id.llDel).setOnClickListener {
            onDeleteAction.invoke(item, absoluteAdapterPosition)
        }
    }
}
