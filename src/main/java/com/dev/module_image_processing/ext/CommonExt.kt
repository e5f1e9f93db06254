/*
 * Provides shared Compose UI for the image-processing module: a centered toast label, a blocking
 * loading dialog and a two-button confirmation dialog, plus a helper that writes a Bitmap to disk
 * as PNG. The composables share no state. Callers drive them from their own state: ToastView hides
 * itself when its text is empty, and each dialog stays on screen for as long as the caller keeps
 * composing it. saveToFile reports failure as a false result instead of throwing.
 */
package com.dev.module_image_processing.ext

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.dev.module_image_processing.ui.theme.color1E6CFF
import com.dev.module_image_processing.ui.theme.color333
import com.dev.module_image_processing.ui.theme.color7F000000
import com.dev.module_image_processing.ui.theme.color999
import com.dev.module_image_processing.ui.theme.colorADADAD
import com.dev.module_image_processing.ui.theme.colorDEDEDE
import java.io.File
import java.io.FileOutputStream

/**
 * IDE-only preview with sample text; it is private and takes no part in the running UI.
 */
@Preview
@Composable
private fun ToastViewPreview() {
    ToastView("保存成功")
}

@Composable
fun ToastView(content: String, modifier: Modifier = Modifier) {
    // Visibility follows the text alone, so a caller dismisses the toast by setting content to an
    // empty string, which animates it out.
    AnimatedVisibility(content.isNotEmpty()) {
        // The Box fills the available area so the label sits in the center of the parent, whatever
        // the caller's layout position.
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                modifier = Modifier
                    .background(
                        color7F000000, RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 22.dp, vertical = 12.dp),
                text = content,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
        }
    }
}

@Preview
@Composable
private fun LoadingPreview() {
    LoadingDialog("正在处理中...")
}

@Composable
fun LoadingDialog(content: String, onDismissRequest: () -> Unit = {}) {
    // Back press and outside taps are both disabled, so onDismissRequest is not triggered by them
    // and the dialog stays until the caller stops composing it. Turning off
    // usePlatformDefaultWidth lets the 100dp box keep its own size.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Remove the dim behind the dialog window
        val parent = LocalView.current.parent
        // The type check guards the cast: if the view's parent is not a dialog window provider,
        // the window's default dim stays.
        if (parent is DialogWindowProvider) {
            parent.window.setDimAmount(0f)
        }
        // The fixed 100dp square does not grow with the text, so content should be short enough to
        // fit under the spinner.
        Column(
            Modifier
                .size(100.dp)
                .background(
                    color7F000000, RoundedCornerShape(12.dp)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No progress value is passed, so the indicator spins indefinitely.
            CircularProgressIndicator(
                modifier = Modifier.size(36.dp),
                color = color1E6CFF,
                strokeWidth = 4.dp,
                trackColor = colorADADAD,
                strokeCap = StrokeCap.Round,
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = content, color = Color.White, fontSize = 12.sp)
        }
    }
}

@Preview
@Composable
private fun TipsDialogPreview() {
    TipsDialog(
        "提示", "还未保存，退出会丢失结果，您确定要退出吗？",
        "取消",
        "保存",
    )
}

/**
 * Accepts the same non-dismissable properties as LoadingDialog by default, so only the cancel
 * button calls onDismissRequest. If a caller passes properties that allow back press or outside
 * taps, those will also call onDismissRequest.
 */
@Composable
fun TipsDialog(
    title: String,
    content: String,
    cancelStr: String,
    confirmStr: String,
    dialogProperties: DialogProperties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        usePlatformDefaultWidth = false
    ),
    onDismissRequest: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // Neither button closes the dialog itself; the caller must stop composing it from
    // onDismissRequest or onConfirm.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = dialogProperties
    ) {
        // Turning off the platform width lets widthIn cap the dialog at 272dp. Because the
        // children fill the width, it is exactly 272dp on screens at least that wide.
        Column(
            Modifier
                .widthIn(max = 272.dp)
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(22.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 17.dp),
                text = title,
                color = color333,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 23.dp),
                text = content,
                color = color333,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 23.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight 1f, so they split the row equally. For example, 272dp
                // minus 46dp of padding minus the 20dp gap leaves 206dp, or 103dp per button.
                TextButton(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    shape = CircleShape,
                    onClick = { onDismissRequest.invoke() },
                    colors = ButtonDefaults.textButtonColors(containerColor = colorDEDEDE),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
                ) {
                    Text(
                        text = cancelStr,
                        color = color999,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.width(20.dp))
                // The confirm button calls only onConfirm and never onDismissRequest, so any
                // closing logic must live in the caller's onConfirm.
                TextButton(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    shape = CircleShape,
                    onClick = { onConfirm.invoke() },
                    colors = ButtonDefaults.textButtonColors(containerColor = color1E6CFF),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
                ) {
                    Text(
                        text = confirmStr,
                        color = Color.White,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}


/**
 * FileOutputStream creates the file or truncates an existing one, but the parent directory must
 * already exist, otherwise the open fails and the method returns false. PNG is lossless, so the
 * quality value of 100 is ignored by the compressor.
 */
fun Bitmap.saveToFile(outputFile: File): Boolean {
    try {
        // use closes the stream even when compress or flush throws, so no file handle leaks on
        // failure.
        FileOutputStream(outputFile).use { out ->
            compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        }
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

// Logging is a no-op in this build
fun String.log() {
}
