/*
 * Shows the stored PDF records as a list of cards, with a top bar that goes back and, in manage
 * mode, deletes. The view model supplies the records, the manage flag, the selection map and the
 * rename-dialog flag as flows, which are collected as lifecycle-aware state and passed with the
 * callbacks into the screen content. Each card either opens its file or, in manage mode, toggles
 * its selection. Outside manage mode a per-card menu offers rename and share. One rename dialog
 * flag is shared by every card, so each card keeps its own flag to decide whether the dialog
 * belongs to it.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.module_zqc_docx_tools.R
import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import com.example.module_zqc_docx_tools.ui_composable.component.RenameDialog
import com.example.module_zqc_docx_tools.ui_composable.theme.dropdownMenuColor
import com.example.module_zqc_docx_tools.ui_composable.theme.PDFToolsButtonColor
import com.example.module_zqc_docx_tools.ui_composable.theme.scaffoldBackgroundColor
import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel

/**
 * Screen entry point; navigation and sharing go out through the callbacks, while deletion,
 * selection and rename state stay in the view model.
 */
@Composable
fun PDFSelectScreen(
    pdfSelectViewModel: PdfSelectViewModel,
    onAddFileClick: () -> Unit,
    onBackClick: () -> Unit,
    onOpenFileClick: (String) -> Unit,
    onShareClick:(String) -> Unit,
) {
    // remember keeps the same flow across recompositions, so collection is not restarted each
    // time; until the first emission the list is empty.
    val pdfInfoList = remember { pdfSelectViewModel.getAllPdfInfo() }.collectAsStateWithLifecycle(initialValue = emptyList())
    // Manage mode reads as off until the view model emits.
    val isManaging = pdfSelectViewModel.isManaging.collectAsStateWithLifecycle(initialValue = false)
    // The selection map starts empty, so no card shows a check before the first emission.
    val selectedItems = pdfSelectViewModel.selectedItems.collectAsStateWithLifecycle(initialValue = emptyMap())

    // One dialog flag serves every card; SelectiveItem pairs it with a per-card flag so only one
    // card shows the dialog.
    val openRenameDialog = pdfSelectViewModel.openDialog.collectAsStateWithLifecycle(initialValue = false)
    // The rename text lives here, above the list, so the field shows the same value whichever card
    // opens the dialog; being a plain remember, it is lost on configuration change.
    val pdfRename = remember { mutableStateOf("") }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Back is delegated to the caller; this screen does no navigation itself.
                IconButton(onClick = onBackClick) {
                    Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = null)
                }
                // In manage mode the selected rows and their files are deleted.
                if (isManaging.value) IconButton(onClick = pdfSelectViewModel::deleteFileById) {
                    Icon(imageVector = Icons.Rounded.Delete, contentDescription = "删除")
                }
            }
        },
        containerColor = scaffoldBackgroundColor,

        content = { PDFSelectScreenContent(onAddFileClick, pdfInfoList, isManaging, onOpenFileClick, selectedItems, pdfSelectViewModel, openRenameDialog, onShareClick, pdfRename).invoke(it) }
    )
}

/**
 * The row PDFSelectScreenContent's items show. Only the row whose rename was asked for shows the
 * shared rename dialog.
 */
@Composable
@JvmName("SelectiveItemRow")
internal fun SelectiveItem(
    pdf: PdfInfoEntity,
    onOpenFileClick: (PdfInfoEntity) -> Unit,
    isSelected: Boolean,
    onSelectChange: () -> Unit,
    isManaging: Boolean,
    openDialog: Boolean,
    newFileName: String,
    onNewFileNameChanged: (String) -> Unit,
    onDismissDialog: () -> Unit,
    onConfirm: () -> Unit,
    onRenameClick: (String) -> Unit,
    onShareClick: (PdfInfoEntity) -> Unit
) {
    // Per-card flag that is set only when this card's rename action is chosen.
    var renaming by remember { mutableStateOf(false) }
    // The flag is reset during composition whenever the shared dialog is closed. For example,
    // rename on card A opens the dialog and A shows it. After it closes, A's flag clears, so a
    // later rename on card B shows the dialog only on B, not on A and B together.
    if (!openDialog) renaming = false
    // Delegates to the private overload, turning its path-based file and share callbacks into
    // entity-based ones, and turning on this card's flag before passing the rename request up.
    SelectiveItem(
        entity = pdf,
        onFileClick = { onOpenFileClick(pdf) },
        isSelected = isSelected,
        onSelectionChanged = onSelectChange,
        isManaging = isManaging,
        isRenaming = openDialog && renaming,
        name = newFileName,
        onNameChange = onNewFileNameChanged,
        onRenameDismiss = onDismissDialog,
        onRenameConfirm = onConfirm,
        onRenameClick = { renaming = true; onRenameClick(it) },
        onShareClick = { onShareClick(pdf) }
    )
}

/**
 * Draws one fixed-height card and hosts this card's copy of the rename dialog, which only appears
 * while isRenaming is true.
 */
@Composable
private fun SelectiveItem(
    entity: PdfInfoEntity,
    onFileClick: (String) -> Unit,
    isSelected: Boolean,
    onSelectionChanged: () -> Unit,
    isManaging: Boolean,
    isRenaming:Boolean,
    name:String,
    onNameChange: (String) -> Unit,
    onRenameDismiss: () -> Unit,
    onRenameConfirm: () -> Unit,
    onRenameClick: (String) -> Unit,
    onShareClick:(String)->Unit
) {
    // Menu-open state is remembered per card and handed to DropdownMenuContent, which both reads
    // and clears it.
    val expanded = remember { mutableStateOf(false) }

    // Rename dialog for this item
    RenameDialog(
        showDialog = isRenaming,
        value = name,
        onValueChange = onNameChange,
        onDismissRequest = onRenameDismiss,
        onConfirmation = onRenameConfirm
    )
    // Outside manage mode a tap opens the file by its path; in manage mode a tap on the card does
    // nothing, and selection goes only through the trailing button.
    Surface(
        onClick = { if(!isManaging) onFileClick(entity.filePath) },
        modifier = Modifier.fillMaxWidth().height(100.dp),
        shape = RoundedCornerShape(12.dp),
        color = Color.White
    ) {
        // SpaceEvenly spreads the icon, the text column and the trailing control across the card's
        // width.
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The same icon is used for every file; FillBounds stretches it to the 48 dp square.
            Image(
                painter = painterResource(id = R.mipmap.module_docx_tool_ic1),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.FillBounds
            )
            // weight(1f) gives the text column all width left after the icon and the trailing
            // control, so a long name cannot push the button off the card.
            Column(
                modifier = Modifier.fillMaxHeight().padding(horizontal = 10.dp).weight(1f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start,
            ) {
                // Names are held to one line and cut with an ellipsis, so the card height stays
                // fixed.
                Text(
                    text = entity.fileName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Date and size are shown as stored on the entity, with no formatting here.
                Row (verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceEvenly){
                    Text(
                        text = entity.fileDate,
                        modifier = Modifier.padding(end = 8.dp),
                        color = Color.Gray, fontSize = 14.sp
                    )
                    Text(
                        text = entity.fileSize,
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color.Gray, fontSize = 14.sp
                    )
                }
            }
            // Manage mode swaps the menu for a selection button. An unselected card shows the
            // filled button with no icon, and a selected one shows a check.
            if (isManaging){
                IconButton(
                    onClick = onSelectionChanged,
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = PDFToolsButtonColor,
                        contentColor = Color.White
                    )
                ) {
                    // isSelected is passed in by the caller; this card only reports taps through
                    // onSelectionChanged.
                    if (isSelected) Icon(imageVector = Icons.Rounded.Check, contentDescription = null)
                }
            }else  DropdownMenuContent(state = expanded, onRenameClick = { onRenameClick(entity.filePath)}, onShareClick = {onShareClick(entity.filePath)})
        }
    }
}

/**
 * The open flag is owned by the caller and changed here: the button sets it, and a dismiss or an
 * item choice clears it.
 */
@Composable
private fun DropdownMenuContent(
    state: MutableState<Boolean>,
    onRenameClick: () -> Unit,
    onShareClick: () -> Unit
) {
    val textColor = dropdownMenuColor
    // The Box anchors the menu to the overflow button, so the menu opens next to it.
    Box(contentAlignment = Alignment.TopStart) {
        IconButton(onClick = { state.value = true }) {
            Icon(
                imageVector = Icons.Rounded.MoreVert,
                contentDescription = "More",
                tint = textColor
            )
        }
        // The flag is reset by a dismiss request, such as a tap outside or back, and by choosing an
        // item.
        DropdownMenu(
            expanded = state.value,
            onDismissRequest = { state.value = false },
            modifier = Modifier.background(Color.White)
        ) {
            // The menu is closed before the rename callback runs, so it is not left open behind
            // the dialog.
            DropdownMenuItem(
                text = {
                    Text(text = "Rename", color = textColor)
                },
                onClick = { state.value = false; onRenameClick() },
                leadingIcon = {
                    Icon(imageVector = Icons.Rounded.Edit, contentDescription = null, tint = textColor)
                }
            )
            // Share also closes the menu first and then hands the card's file path to the share
            // callback.
            DropdownMenuItem(
                text = {
                    Text(text = "Share", color = textColor)
                },
                onClick = { state.value = false; onShareClick() },
                leadingIcon = {
                    Icon(imageVector = Icons.Rounded.Share, contentDescription = null, tint = textColor)
                }
            )
        }
    }
}

@Preview(showBackground = false)
@Composable
private fun PDFSelectPreview() {

}
