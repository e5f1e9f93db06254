/*
 * Provides two modal Compose dialogs: a busy indicator that shows a spinner above a message, and a
 * rename dialog with a text field and two buttons. Both are state-hoisted. They compose nothing
 * while showDialog is false, so the caller owns that flag and must clear it from its own callbacks
 * to close them. The rename field is controlled: it shows only the value passed in and reports
 * each edit through onValueChange, which the caller must feed back. Two previews render each
 * dialog open.
 */
package com.example.module_zqc_docx_tools.ui_composable.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.example.module_zqc_docx_tools.ui_composable.theme.PDFToolsButtonColor

@Composable
fun IndicatorDialog(
    showDialog: Boolean,
    dialogText: String,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {}
){
    // The default onDismissRequest does nothing, so a back press or outside tap leaves the dialog
    // showing unless the caller passes a handler that clears showDialog.
    if (showDialog){
        Dialog(
            onDismissRequest = onDismissRequest
        ){
            // The caller's modifier is applied first, and then wrapContentSize and 16dp padding
            // are chained after it on the card.
            Card(
                modifier = modifier
                    .wrapContentSize()
                    .padding(16.dp),
                colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface)
            ){
                // The fixed 125dp square holds both the 50dp spinner and the text. SpaceEvenly
                // splits whatever height is left into equal gaps above, between and below them.
                Column(
                    modifier = Modifier
                        .size(125.dp),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // With no progress value passed, the indicator spins indefinitely rather than
                    // showing a fraction.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(50.dp)
                            .padding(5.dp),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.inverseOnSurface
                    )
                    Text(text = dialogText,
                        modifier = Modifier.padding(5.dp),
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center)
                }
            }
        }
    }
}

@Composable
fun RenameDialog(
    showDialog: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onConfirmation: () -> Unit,
){
    if (showDialog){
        // Tapping outside or pressing back routes to onDismissRequest, the same callback the first
        // button uses.
        Dialog(
            onDismissRequest = onDismissRequest
        ){
            Card(
                modifier = modifier
                    .wrapContentSize()
                    .padding(16.dp),
                colors = CardDefaults.cardColors(Color.White)
            ){
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .height(200.dp),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    Text(text = "重命名",
                        style = MaterialTheme.typography.titleMedium)
                    // Typing only reaches the screen if the caller stores the new string from
                    // onValueChange and recomposes with it as value.
                    OutlinedTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp),
                        label = { Text(text = "文件名") },
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ){
                        // This button only calls onDismissRequest, so cancelling and dismissing
                        // behave identically.
                        FilledTonalButton(
                            onClick = {
                                onDismissRequest()
                            },
                            colors = ButtonDefaults.filledTonalButtonColors(PDFToolsButtonColor,Color.White)
                        ){ Text(text = "取消") }
                        // Confirming does not hide the dialog by itself. The caller's
                        // onConfirmation must also clear showDialog if the dialog should close.
                        FilledTonalButton(
                            onClick = onConfirmation,
                            colors = ButtonDefaults.filledTonalButtonColors(PDFToolsButtonColor,Color.White)
                        ){ Text(text = "确定") }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MinimalDialogPreview() {
    // Positional arguments set showDialog to true and the message text, leaving the modifier and
    // dismiss handler at their defaults.
    IndicatorDialog(true,"正在识别中")
}

@Preview
@Composable
private fun RenameDialogPreview() {
    // The empty value and the no-op onValueChange mean the preview field stays blank whatever is
    // typed.
    RenameDialog(true,"",{},
        onConfirmation = {})
}
