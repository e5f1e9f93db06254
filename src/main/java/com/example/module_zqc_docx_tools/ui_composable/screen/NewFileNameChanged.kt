/*
 * Text-change callback for the rename field: each new value is written into the shared name state.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.runtime.MutableState

internal class NewFileNameChanged(private val newFileNameState: MutableState<String>) : (String) -> Unit{
    override fun invoke(it: String) {
        setNewFileName(newFileNameState, it)
    }

}
