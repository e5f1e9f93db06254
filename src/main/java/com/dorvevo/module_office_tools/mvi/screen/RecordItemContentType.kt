/*
 * Adapts a per-record content-type function into an index-based one for a lazy list by looking up
 * the record in items at each index.
 */
package com.dorvevo.module_office_tools.mvi.screen

import com.dorvevo.module_office_tools.room.entity.RecordEntity

/**
 * 列表项内容类型提供者
 * 用于 Compose LazyList 的布局优化
 */
internal class RecordItemContentType(
    private val contentType: (RecordEntity) -> Any,
    private val items: List<RecordEntity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
