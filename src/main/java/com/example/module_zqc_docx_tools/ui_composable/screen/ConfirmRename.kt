/*
 * Confirm action for the rename dialog: asks the view model to rename this PDF by its uid, then
 * resets the shared name text to an empty string.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.runtime.MutableState

import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel

internal class ConfirmRename(private val pdfSelectViewModel: PdfSelectViewModel, private val pdf: PdfInfoEntity, private val newFileNameState: MutableState<String>) : () -> Unit{
    override fun invoke() {
        // The name is read before the reset below, so the typed text is what gets passed.
        pdfSelectViewModel.renamePdf(pdf.uid, newFileName(newFileNameState))
        setNewFileName(newFileNameState, "")
    }

}
