/*
 * ItemContent receives the screen's shared state and view model, with the callbacks that take a
 * path wrapped so it can pass whole entities. The function classes only hold references:
 * OpenFileClick reads the manage flag at the moment of the click, and ItemPrimaryAction keys
 * selection by uid. The one-line readers return a State's current value, so calling one during
 * composition subscribes the caller to that state, while calling one from a handler only reads it
 * at that moment.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel

/** One row of PDFSelectScreenContent: ItemContent, with the screen's path callbacks. */
@Composable
internal fun LazyItemScope.PdfSelectItemContent(
    index: Int,
    list: List<PdfInfoEntity>,
    isManaging: State<Boolean>,
    onOpenFileClick: (String) -> Unit,
    pdfSelectViewModel: PdfSelectViewModel,
    onShareClick: (String) -> Unit,
    selectedItems: State<Map<Int, Boolean>>,
    openDialog: State<Boolean>,
    newFileName: MutableState<String>
) {
    // Only list and the two callbacks are keys. A new State holder or view model passed later is
    // ignored until one of them changes, and a caller that creates fresh lambdas on each
    // recomposition rebuilds ItemContent every time.
    val itemContent = remember(list, onOpenFileClick, onShareClick) {
        ItemContent(list, isManaging, { onOpenFileClick(it.filePath) }, pdfSelectViewModel, { onShareClick(it.filePath) }, selectedItems, openDialog, newFileName)
    }
    itemContent(this, index)
}

/** Opens the row's file unless the list is being managed. */
internal class OpenFileClick(private val onOpenFileClick: (PdfInfoEntity) -> Unit, private val isManagingState: State<Boolean>) : (PdfInfoEntity) -> Unit {
    override fun invoke(pdf: PdfInfoEntity) {
        if (!isManaging(isManagingState)) onOpenFileClick(pdf)
    }
}

/** Selects or unselects the row. */
internal class ItemPrimaryAction(private val pdfSelectViewModel: PdfSelectViewModel, private val pdf: PdfInfoEntity) : () -> Unit {
    override fun invoke() = pdfSelectViewModel.toggleItemSelection(pdf.uid)
}

internal fun isManaging(state: State<Boolean>) = state.value
internal fun selectedItems(state: State<Map<Int, Boolean>>) = state.value
internal fun isOpenDialog(state: State<Boolean>) = state.value
internal fun newFileName(state: MutableState<String>) = state.value
internal fun setNewFileName(state: MutableState<String>, name: String) {
    state.value = name
}

@Composable
internal fun RowScope.PDFSelectAddLabel() {
    Icon(imageVector = Icons.Rounded.Add, contentDescription = null)
    Text("添加文件")
}

@Composable
internal fun RowScope.PDFSelectManageLabel(isManaging: State<Boolean>) {
    ManageButtonLabel(isManaging)(this)
}
