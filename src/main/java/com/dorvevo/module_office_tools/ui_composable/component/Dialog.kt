/*
 * Compose dialog wrappers that each draw nothing unless the caller's visible flag is true, then
 * show a platform dialog whose body comes from a separate content composable. Text values,
 * progress and visibility all stay with the caller, and every button or dismissal only reports
 * back through a callback. The previews at the end show each dialog open, with no-op callbacks.
 */
package com.dorvevo.module_office_tools.ui_composable.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.delay

/**
 * Confirm-or-cancel prompt around Material3 AlertDialog, with an optional icon slot.
 */
@Composable
fun AlertDialogWithButtons(
    visible: Boolean,
    dialogText: String,
    icon: (@Composable () -> Unit)? = null,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    // Both the cancel button and a tap outside or back press run onDismissRequest. Confirming runs
    // only onConfirmation, so the dialog stays up until the caller sets visible to false.
    if (visible) {
        AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = {
                FilledTonalButton(
                    onClick = {
                        onConfirmation()
                    },
                    colors = ButtonDefaults.filledTonalButtonColors(),
                ) { Text(text = "确定") }
            },
            modifier = Modifier.padding(8.dp),
            dismissButton = { TextButton(onClick = { onDismissRequest() }) { Text(text = "取消") } },
            icon = icon,
            text = { Text(text = dialogText, fontSize = 16.sp) },
            containerColor = Color.White
        )
    }

}

/**
 * Password prompt on a white card. The typed text is hoisted: the content reads value and reports
 * edits through onValueChange.
 */
@Composable
fun EnterPasswordDialog(
    visible: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onConfirmation: () -> Unit
) {
    // onDismissRequest goes only to the Dialog, not the content. With the default empty lambda,
    // back presses and outside taps do nothing.
    if (visible) {
        Dialog(
            onDismissRequest = onDismissRequest
        ) {
            Card(
                modifier = modifier
                    .wrapContentSize()
                    .padding(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                )
            ) {
                enterPasswordDialogContent(value, onValueChange, onConfirmation)
            }
        }
    }
}

/**
 * Same card shell as the password dialog, but a rename body whose text is likewise owned by the
 * caller.
 */
@Composable
fun RenameDialog(
    visible: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onConfirmation: () -> Unit
) {
    if (visible) {
        Dialog(
            onDismissRequest = onDismissRequest
        ) {
            Card(
                modifier = modifier
                    .wrapContentSize()
                    .padding(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                )
            ) {
                // Unlike the password dialog, the content also receives onDismissRequest, so it
                // can close the dialog from inside the card.
                RenameDialogColumnContent(value, onValueChange, onDismissRequest, onConfirmation)
            }
        }
    }
}

/**
 * Progress dialog whose body pairs the given progress with the base text and a cycling run of
 * dots.
 */
@Composable
fun DownloadProgressIndicatorDialog(
    visible: Boolean,
    progress: Float, // 进度值
    baseDialogText: String, // 基础提示文本
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {}
) {
    // Remembered so the dot text survives recompositions. The State object itself is passed down,
    // so the content can read the current dots.
    val animatedDots = remember { mutableStateOf("") }

    // 动态点号动画（每500ms变化一次）
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this loop starts once when the composable enters composition and runs
        // until it leaves, whether or not visible is true.
        var dotCount = 0
        while (true) {
            delay(500) // 每500ms更新一次
            // Starting from 0, the counter goes 1, 2, 3, 1, …, giving ".", "..", "...", ".".
            // Before the first 500 ms tick the text is empty.
            dotCount = dotCount % 3 + 1 // 1~3个点循环
            animatedDots.value = ".".repeat(dotCount)
        }
    }

    // Only the dialog depends on visible; hiding it leaves the dot loop above running.
    if (visible) {
        Dialog(onDismissRequest = onDismissRequest) {
            Card(
                modifier = modifier
                    .wrapContentSize()
                    .padding(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            ) {
                downloadProgressIndicatorContent(progress, baseDialogText, animatedDots)
            }
        }
    }
}
/**
 * Completion dialog using the theme surface color, unlike the white cards above. It shows filePath
 * and offers onPreview.
 */
@Composable
fun SuccessDialog(
    visible: Boolean,
    filePath: String,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onPreview: () -> Unit
) {
    if (visible) {
        Dialog(onDismissRequest = onDismissRequest) {
            Card(
                modifier = modifier
                    .wrapContentSize()
                    .padding(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            ) {
                // Only the path and the preview action reach the content; dismissal is handled by
                // the Dialog alone.
                successDialogContent(filePath,onPreview)
            }
        }
    }
}
///预览区
@Preview(showBackground = true)
@Composable
private fun DialogWithButtonsPreview() {
    AlertDialogWithButtons(
        visible = true,
        dialogText = "确定开始转换吗",
        onDismissRequest = {  },
        onConfirmation = {  }
    )
}
/**
 * An empty value shows the prompt as it first appears.
 */
@Preview(showBackground = true)
@Composable
private fun PasswordDialogPreview() {
    EnterPasswordDialog(
        visible = true,
        value = "",
        onValueChange = {  },
        onConfirmation = {  }
    )
}
@Preview(showBackground = true)
@Composable
private fun RenameDialogPreview() {
    RenameDialog(
        visible = true,
        value = "",
        onValueChange = {  },
        onConfirmation = {  }
    )
}
@Preview(showBackground = true)
@Composable
private fun ProgressDialogPreview() {
    // A progress of 0.7f shows the bar partly filled.
    DownloadProgressIndicatorDialog(
        visible = true,
        progress = 0.7f,
        baseDialogText = "正在转换中",
        onDismissRequest = {  }
    )
}
@Preview(showBackground = true)
@Composable
private fun SuccessDialogPreview() {
    // The path is only sample text for the preview.
    SuccessDialog(
        visible = true,
        filePath = "C:////",
        onPreview = {  }
    )
}
