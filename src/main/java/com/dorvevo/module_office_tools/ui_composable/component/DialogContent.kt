/*
 * Draws the bodies of three dialogs: a password prompt, a progress display and a success notice.
 * Each is stateless: the caller owns the typed password, the progress value and the animated dot
 * text, and receives the button clicks through callbacks.
 */
package com.dorvevo.module_office_tools.ui_composable.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/** The password dialog's body: the field and the confirm button. */
@Composable
internal fun enterPasswordDialogContent(
    value: String,
    onValueChange: (String) -> Unit,
    onConfirmation: () -> Unit
) {
    Column(
        modifier = Modifier.width(300.dp).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "该PDF已加密", style = MaterialTheme.typography.titleMedium)
        // The field shows only what value holds, so the caller must store each string passed to
        // onValueChange or typing will not appear. Input is masked and kept to one line.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(text = "请输入PDF密码") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            shape = RoundedCornerShape(10.dp)
        )
        // The confirmation passes no text; the caller reads the password from its own state.
        FilledTonalButton(onClick = { onConfirmation() }) {
            Text(text = "确定")
        }
    }
}

/** The progress dialog's body: the ring and the text with its moving dots. */
@Composable
internal fun downloadProgressIndicatorContent(
    progress: Float,
    baseDialogText: String,
    animatedDots: MutableState<String>
) {
    Column(
        modifier = Modifier.width(240.dp).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DownloadProgressIndicator(progress)
        // Reading animatedDots.value here makes this Text recompose whenever the caller changes
        // the dots, which are appended to the fixed base text.
        Text(text = baseDialogText + animatedDots.value)
    }
}

/** The success dialog's body: where the file was saved and the preview button. */
@Composable
internal fun successDialogContent(filePath: String, onPreview: () -> Unit) {
    Column(
        modifier = Modifier.width(300.dp).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "转换成功", style = MaterialTheme.typography.titleMedium)
        // The full path is shown as it was passed in, with no shortening.
        Text(text = "文件已保存至：$filePath")
        FilledTonalButton(onClick = { onPreview() }) {
            Text(text = "预览")
        }
    }
}
