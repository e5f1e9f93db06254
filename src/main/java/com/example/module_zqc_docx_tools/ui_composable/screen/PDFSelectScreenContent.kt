/*
 * Renders the body of the PDF selection screen as a composable that takes the surrounding inner
 * padding. When the observed file list is empty, it shows only a centred add button. Otherwise it
 * shows a scrollable list of file items above a fixed-height row of add and manage buttons. The
 * State holders and callbacks given to the constructor go unchanged to each item, and manage mode
 * is switched through the view model. Because the State values are read inside invoke, any change
 * to them recomposes this content.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity
import com.example.module_zqc_docx_tools.ui_composable.theme.PDFToolsButtonColor
import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel

/**
 * Implements the composable function type directly, so an instance can be passed anywhere a
 * composable content lambda taking PaddingValues is expected.
 */
internal class PDFSelectScreenContent(
    private val onAddFileClick: () -> Unit,
    private val fileInfo: State<List<PdfInfoEntity>>,
    private val isManaging: State<Boolean>,
    private val onOpenFileClick: (String) -> Unit,
    private val selectedItems: State<Map<Int, Boolean>>,
    private val pdfSelectViewModel: PdfSelectViewModel,
    private val openDialog: State<Boolean>,
    private val onShareClick: (String) -> Unit,
    private val newFileName: MutableState<String>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Reading fileInfo.value here subscribes this composition to the list, so adding the first
        // file or removing the last one swaps between the two layouts.
        if (fileInfo.value.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Alignment.Center on the button overrides the box's TopStart default for this
                // child only, so the lone button sits in the middle of the padded area.
                FilledTonalButton(
                    onClick = onAddFileClick,
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = PDFToolsButtonColor,
                        contentColor = Color.White
                    ),
                    modifier = Modifier.align(Alignment.Center)
                ) {
                    PDFSelectAddLabel()
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives the list all the height left after the 80 dp button row, so
                    // a long list scrolls internally instead of pushing the buttons off screen.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Capturing the list once makes count, key and contentType all index into
                        // the same list instance during this pass.
                        val list = fileInfo.value
                        // Keying by uid keeps each item's remembered state attached to its entry
                        // when entries are removed or reordered, and LazyColumn rejects duplicate
                        // keys, so uids must be unique. Using fileName as contentType means item
                        // compositions are only reused between entries whose names match.
                        items(
                            count = list.size,
                            key = { index -> list[index].uid },
                            contentType = { index -> list[index].fileName }
                        ) { index ->
                            PdfSelectItemContent(
                                index,
                                list,
                                isManaging,
                                onOpenFileClick,
                                pdfSelectViewModel,
                                onShareClick,
                                selectedItems,
                                openDialog,
                                newFileName
                            )
                        }

                    }

                    // Holds the two buttons with a 35 dp gap between them, with the pair centred
                    // horizontally and vertically within the 80 dp height.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(35.dp, Alignment.CenterHorizontally),
                    ) {
                        FilledTonalButton(
                            onClick = onAddFileClick,
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = PDFToolsButtonColor,
                                contentColor = Color.White
                            )
                        ) {
                            PDFSelectAddLabel()
                        }
                        // isManaging is read-only here, so the toggle goes through the view model,
                        // and the label below updates once the new value recomposes it.
                        FilledTonalButton(
                            onClick = {
                                pdfSelectViewModel.toggleManageMode()
                            },
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = PDFToolsButtonColor,
                                contentColor = Color.White
                            )
                        ) {
                            // Receives the State object rather than its value, so the label reads
                            // isManaging itself and picks up changes when it recomposes.
                            PDFSelectManageLabel(isManaging)
                        }
                    }

                }
            }
        }
    }
}
