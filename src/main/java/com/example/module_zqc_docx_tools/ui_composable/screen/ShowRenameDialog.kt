/*
 * Rename-button callback: asks the view model to show the dialog and resets the shared name text
 * to empty, so each rename starts from a blank field.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.runtime.MutableState

import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel

internal class ShowRenameDialog(private val pdfSelectViewModel: PdfSelectViewModel, private val newFileNameState: MutableState<String>) : (String) -> Unit{
    override fun invoke(it: String) {
        pdfSelectViewModel.showDialog()
        setNewFileName(newFileNameState, "")
    }

}
