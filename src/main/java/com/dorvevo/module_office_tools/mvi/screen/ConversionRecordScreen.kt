/*
 * Shows saved conversion records as a list filtered by file-type tabs, with a menu on each row for
 * rename, delete and share. ConversionRecordScreen collects the dialog type, the chosen file path
 * and the current tab's records from RecordViewModel. It hands the records to
 * ConversionRecordScreenContent, which places the tabs above RecordContent, and RecordContent
 * builds one FileRecordItem per record. Rename and delete do not act at once: they store the row's
 * path in the view model and set the dialog type. The screen's two dialogs read both values and,
 * on confirmation, pass the stored path to the host. A tap or share sends the path straight to the
 * host.
 */
package com.dorvevo.module_office_tools.mvi.screen

import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dorvevo.module_office_tools.R
import com.dorvevo.module_office_tools.mvi.vm.RecordViewModel
import com.dorvevo.module_office_tools.room.entity.RecordEntity
import com.dorvevo.module_office_tools.type.RecordDialogType
import com.dorvevo.module_office_tools.ui_composable.component.AlertDialogWithButtons
import com.dorvevo.module_office_tools.ui_composable.component.CustomTabLayout
import com.dorvevo.module_office_tools.ui_composable.component.RenameDialog
import com.dorvevo.module_office_tools.ui_composable.theme.categoryIndicatorColor
import com.dorvevo.module_office_tools.ui_composable.theme.myTopBarColor
import com.dorvevo.module_office_tools.ui_composable.theme.scaffoldBackgroundColor
import com.dorvevo.module_office_tools.util.ImageSky

/**
 * Tab labels, in display order. The selected label is passed unchanged to getInfoByType as the
 * type to filter by, and the selected index is a position in this array, so the tab layout and
 * this array must keep the same order.
 */
private val tabs = arrayOf("全部", "PDF", "DOCX", "XLSX", "PPTX", "TXT")

/**
 * 转换记录页面，可按文件类型筛选
 */
@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
fun ConversionRecordScreen(
    recordViewModel: RecordViewModel,
    onItemClicked: (String) -> Unit,
    onRenameClick: (String, String) -> Unit,
    onDeleteClick: (String) -> Unit,
    onShareClick: (String) -> Unit
) {
    // Holds at most one RecordDialogType at a time, so the delete dialog and the rename dialog
    // below can never both be visible.
    val dialogState by recordViewModel.dialogType.collectAsStateWithLifecycle()
    // Starts on the first tab. The state object itself is passed down to the tab layout, and
    // reading intValue here makes this screen recompose when it changes, which swaps the records
    // flow.
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    // The index must stay within 0 until tabs.size (0..5). Any other value throws
    // ArrayIndexOutOfBoundsException here.
    val selectedTabType = tabs[selectedTabIndex.intValue]
    // One flow per tab, remembered: a new flow on every recomposition would restart the collection
    // at the empty list each time. The list is read here and
    // handed down as a value: read only inside the Scaffold's content (first composed in layout), a
    // list that arrived from another thread while that content first composed was never shown.
    val records = remember(selectedTabType) { recordViewModel.getInfoByType(selectedTabType) }
        .collectAsStateWithLifecycle(emptyList()).value

    // Path of the record whose menu opened the current dialog. It is set through setFilePath
    // before showDialog and read only when a dialog is confirmed.
    val clickFilePath by recordViewModel.filePath.collectAsStateWithLifecycle()

    // Text typed into the rename field lives here rather than in the dialog, so it outlasts the
    // dialog's visibility. Both dismiss and confirm clear it, so the next rename starts from an
    // empty field.
    val newFileName = remember {
        mutableStateOf("")
    }

    // The top bar slot is empty. The coloured band drawn in the Box plays that role, and the
    // dialogs sit in the content so they can read the state collected above.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {},
        containerColor = scaffoldBackgroundColor
    ) { innerPadding ->
        AlertDialogWithButtons(
            visible = dialogState == RecordDialogType.DELETE,
            dialogText = "确定删除此条记录吗",
            onDismissRequest = { recordViewModel.dismissDialog() },
            onConfirmation = {
                onDeleteClick(clickFilePath)
            }
        )

        // On confirmation, the host gets the stored path and the typed name, in that order,
        // matching onRenameClick's (String, String) parameters.
        RenameDialog(
            visible = dialogState == RecordDialogType.RENAME,
            value = newFileName.value,
            onValueChange = { newFileName.value = it },
            onDismissRequest = {
                recordViewModel.dismissDialog()
                newFileName.value = ""
            },
            onConfirmation = {
                onRenameClick(clickFilePath, newFileName.value)
                newFileName.value = ""
            }
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // A Box stacks its children in order, so this 60dp band is drawn first and the white
            // Surface covers it. The Surface starts 15dp down and 15dp in from each side, so the
            // band shows as a 15dp strip above the card and along both sides for the first 45dp of
            // its height.
            Canvas(modifier = Modifier
                .fillMaxWidth()
                .height(60.dp), contentDescription = "") {
                drawRect(
                    color = myTopBarColor,
                    size = size
                )
            }

            // Only the top corners are rounded. The bottom edge runs to the bottom of the screen.
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp),
                shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp),
                color = Color.White
            ) {
                ConversionRecordScreenContent(
                    selectedTabIndex = selectedTabIndex,
                    onItemClicked = onItemClicked,
                    recordViewModel = recordViewModel,
                    onShareClick = onShareClick,
                    records = records
                )
            }
        }
    }
}

/**
 * Shows the list when there are records and a centred placeholder image otherwise. Until the flow
 * emits, the collected value is the initial emptyList, so the placeholder also shows briefly on
 * first load and after each tab change.
 */
@Composable
internal fun RecordContent(
    records: List<RecordEntity>,
    modifier: Modifier = Modifier,
    onItemClicked: (String) -> Unit,
    onRenameClick: (String) -> Unit,
    onDeleteClick: (String) -> Unit,
    onShareClick: (String) -> Unit
) {
    if (records.isNotEmpty()) {
        LazyColumn(
            modifier = modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // Keys are record uids, which must be unique within the list, because LazyColumn
            // throws on a duplicate key. The key also keeps each row's remembered menu state
            // attached to its record when the list changes. Rows with the same fileName share one
            // contentType and so share a reuse pool.
            items(
                items = records,
                key = { record -> record.uid },
                contentType = { record -> record.fileName }) { record ->
                FileRecordItem(
                    record = record,
                    onClick = { onItemClicked(record.filePath) },
                    onRenameClick = { onRenameClick(record.filePath) },
                    onDeleteClick = { onDeleteClick(record.filePath) },
                    onShareClick = { onShareClick(record.filePath) }
                )
            }
        }
    } else {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = R.drawable.office_tools_img12),
                contentDescription = null,
                modifier = Modifier
                    .size(300.dp)
                    .padding(16.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * One fixed-height row: a file-type icon, the name on one line with ellipsis, time and size below
 * it, and the overflow menu. A tap anywhere on the Surface outside the menu button calls onClick.
 */
@Composable
internal fun FileRecordItem(
    record: RecordEntity,
    onClick: () -> Unit,
    onRenameClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // Menu open state is kept per row, so opening one row's menu leaves the others closed.
    val isExpanded = remember { mutableStateOf(false) }
    Surface(
        onClick = {
            onClick.invoke()
        }, modifier = Modifier
            .fillMaxWidth()
            .height(100.dp),
        shape = RoundedCornerShape(12.dp),
        color = Color.White
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The drawable id comes from ImageSky.getShowImage for the record's suffix, and
            // painterResource loads that id directly.
            Image(
                painter = painterResource(id = ImageSky.getShowImage(record.fileSuffix)),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.FillBounds
            )
            // weight(1f) gives the text column all width left over after the fixed 48dp icon and
            // the menu button, so a long name is cut with an ellipsis instead of pushing the
            // button off the row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 10.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                Text(record.fileName, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    Text(
                        text = record.fileTime,
                        modifier = Modifier.padding(end = 8.dp),
                        color = Color.Gray,
                        fontSize = 14.sp
                    )

                    Text(
                        text = record.fileSize,
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color.Gray,
                        fontSize = 14.sp
                    )
                }
            }

            // Each menu action runs the caller's callback first and only then closes the menu.
            DropdownMenuContent(
                isExpanded = isExpanded,
                onRenameClick = {
                    onRenameClick()
                    isExpanded.value = false
                },
                onDeleteClick = {
                    onDeleteClick()
                    isExpanded.value = false
                },
                onShareClick = {
                    onShareClick()
                    isExpanded.value = false
                }
            )
        }
    }
}

/**
 * The IconButton opens the menu, and a tap outside closes it through onDismissRequest. The Box
 * anchors the DropdownMenu to the button so the menu pops up beside it.
 */
@Composable
private fun DropdownMenuContent(
    isExpanded: MutableState<Boolean>,
    onRenameClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onShareClick: () -> Unit
) {
    Box {
        IconButton(onClick = { isExpanded.value = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
        DropdownMenu(
            expanded = isExpanded.value,
            onDismissRequest = { isExpanded.value = false },
            modifier = Modifier.background(Color.White)
        ) {
            DropdownMenuItem(
                text = {
                    RenameMenuText(categoryIndicatorColor)
                },
                onClick = { onRenameClick() }, leadingIcon = {
                    RenameMenuIcon(categoryIndicatorColor)
                }
            )
            DropdownMenuItem(
                text = {
                    DeleteMenuText(categoryIndicatorColor)
                },
                onClick = { onDeleteClick() }, leadingIcon = {
                    DeleteMenuIcon(categoryIndicatorColor)
                }
            )
            DropdownMenuItem(
                text = {
                    ShareMenuText(categoryIndicatorColor)
                },
                onClick = { onShareClick() }, leadingIcon = {
                    ShareMenuIcon(categoryIndicatorColor)
                }
            )
        }
    }
}

/**
 * Gets a RecordViewModel through viewModel() and wires every host callback to a no-op, so
 * confirming a dialog or tapping a row does nothing beyond the view model's own state.
 */
@Preview(showBackground = true)
@Composable
private fun ConversionRecordPreview() {
    val recordViewModel = viewModel<RecordViewModel>()
    ConversionRecordScreen(
        recordViewModel = recordViewModel,
        onItemClicked = {},
        onRenameClick = { _, _ -> },
        onDeleteClick = {},
        onShareClick = {}
    )
}

/**
 * The type tabs over the records; rename and delete remember the record's path and open their
 * dialog, share and a tap go to the host.
 */
@Composable
internal fun ConversionRecordScreenContent(
    selectedTabIndex: MutableIntState,
    onItemClicked: (String) -> Unit,
    recordViewModel: RecordViewModel,
    onShareClick: (String) -> Unit,
    records: List<RecordEntity>
) {
    // The tabs take their natural height, and weight(1f) gives RecordContent the rest of the
    // column, so the LazyColumn scrolls within that space and the placeholder centres in it.
    Column(modifier = Modifier.fillMaxSize()) {
        CustomTabLayout(tabs = tabs, selectedTabIndex = selectedTabIndex)
        // Rename and delete store the path before showing the dialog. By the time a dialog is
        // confirmed, the screen's collected clickFilePath holds this row's path.
        RecordContent(
            records = records,
            modifier = Modifier.weight(1f),
            onItemClicked = onItemClicked,
            onRenameClick = {
                recordViewModel.setFilePath(it)
                recordViewModel.showDialog(RecordDialogType.RENAME)
            },
            onDeleteClick = {
                recordViewModel.setFilePath(it)
                recordViewModel.showDialog(RecordDialogType.DELETE)
            },
            onShareClick = onShareClick
        )
    }
}
