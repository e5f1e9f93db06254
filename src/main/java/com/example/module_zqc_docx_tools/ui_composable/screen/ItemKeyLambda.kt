/*
 * Maps a list index to its item's key using the per-item key function.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

internal class ItemKeyLambda(private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any{
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }

}
