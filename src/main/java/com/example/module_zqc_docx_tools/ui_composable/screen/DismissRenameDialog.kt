/*
 * Dismiss action for the rename dialog: calls dismissDialog on the view model, then resets the
 * shared name text to empty so typed input is dropped.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.runtime.MutableState

import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel

internal class DismissRenameDialog(private val pdfSelectViewModel: PdfSelectViewModel, private val newFileNameState: MutableState<String>) : () -> Unit{
    override fun invoke() {
        pdfSelectViewModel.dismissDialog()
        setNewFileName(newFileNameState, "")
    }

}
