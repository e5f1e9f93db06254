/*
 * Renders one lazy-list row by casting the item at the index to PdfInfoEntity and passing it to
 * SelectiveItem with the row's flags and callbacks. Flags come from the shared states on each
 * composition. Callback objects are remembered, keyed on the view model, the PDF or the state
 * holders, so they are rebuilt only when those change. Every row gets the same newFileNameState
 * and openDialogState, so all rows share one name text and one dialog flag.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel

internal class ItemContent(private val items: List<*>, private val isManagingState: State<Boolean>, private val onOpenFileClick: (PdfInfoEntity) -> Unit, private val pdfSelectViewModel: PdfSelectViewModel, private val onShareClick: (PdfInfoEntity) -> Unit, private val selectedItemsState: State<Map<Int, Boolean>>, private val openDialogState: State<Boolean>, private val newFileNameState: MutableState<String>) : @Composable
(LazyItemScope, Int) -> Unit{
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any item that is not a PdfInfoEntity throws here.
        val pdf = items[index] as PdfInfoEntity
        SelectiveItem(
            pdf = pdf,
            onOpenFileClick = remember(isManagingState, onOpenFileClick) { OpenFileClick(onOpenFileClick, isManagingState) },
            isSelected = selectedItems(selectedItemsState)[pdf.uid] ?: false,
            onSelectChange = remember(pdfSelectViewModel, pdf) { ItemPrimaryAction(pdfSelectViewModel, pdf) },
            isManaging = isManaging(isManagingState),
            openDialog = isOpenDialog(openDialogState),
            newFileName = newFileName(newFileNameState),
            onNewFileNameChanged = remember { NewFileNameChanged(newFileNameState) },
            onDismissDialog = remember(pdfSelectViewModel) { DismissRenameDialog(pdfSelectViewModel, newFileNameState) },
            onConfirm = remember(pdfSelectViewModel, pdf) { ConfirmRename(pdfSelectViewModel, pdf, newFileNameState) },
            onRenameClick = remember(pdfSelectViewModel) { ShowRenameDialog(pdfSelectViewModel, newFileNameState) },
            onShareClick = onShareClick
        )
    }

}
