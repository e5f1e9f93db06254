/*
 * Turns a per-item content-type function into the index-based form a lazy list asks for.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

internal class ItemContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any?{
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }

}
