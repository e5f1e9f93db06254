/*
 * Renders one row of a lazy list by taking the record at the given index from a fixed list and
 * binding each record callback to that record before passing them to FileRecordItem.
 */
package com.dorvevo.module_office_tools.mvi.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dorvevo.module_office_tools.room.entity.RecordEntity

/**
 * 列表项内容渲染器
 * 用于 Compose LazyColumn 的 item 内容渲染
 */
internal class RecordItemContent(
    private val items: List<RecordEntity>,
    private val onItemClicked: (RecordEntity) -> Unit,
    private val onRenameClick: (RecordEntity) -> Unit,
    private val onDeleteClick: (RecordEntity) -> Unit,
    private val onShareClick: (RecordEntity) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside items, so the lazy list's item
        // count must equal items.size.
        val item = items[index]
        // 点击回调按回调与条目记忆，避免重组时重复创建
        val itemClick: () -> Unit = remember(onItemClicked, item) { { onItemClicked(item) } }
        val renameClick: () -> Unit = remember(onRenameClick, item) { { onRenameClick(item) } }
        val deleteClick: () -> Unit = remember(onDeleteClick, item) { { onDeleteClick(item) } }
        val shareClick: () -> Unit = remember(onShareClick, item) { { onShareClick(item) } }
        // Arguments are passed by position, so their order must match FileRecordItem's parameters.
        FileRecordItem(
            item,
            itemClick,
            renameClick,
            deleteClick,
            shareClick
        )
    }
}
