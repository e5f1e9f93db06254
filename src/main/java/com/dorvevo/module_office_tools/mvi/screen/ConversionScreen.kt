/*
 * Shows the conversion screen for one file and runs a dialog flow whose current step lives in
 * ConversionViewModel. ConversionScreen collects the view model's dialog type, progress and saved
 * path as lifecycle-aware state, and DialogContent draws the dialog that matches the current type.
 * A size check decides whether the confirmation dialog opens at all. Confirming asks the view
 * model whether the PDF is password protected, which leads to a password prompt, a refusal, or the
 * start of conversion with a progress dialog. The conversion itself runs through the caller's
 * onConversionClick, and the caller's onPreview receives the saved file path.
 */
package com.dorvevo.module_office_tools.mvi.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvevo.module_office_tools.entity.FileInfo
import com.dorvevo.module_office_tools.mvi.vm.ConversionViewModel
import com.dorvevo.module_office_tools.type.DialogType
import com.dorvevo.module_office_tools.ui_composable.component.AlertDialogWithButtons
import com.dorvevo.module_office_tools.ui_composable.component.DownloadProgressIndicatorDialog
import com.dorvevo.module_office_tools.ui_composable.component.EnterPasswordDialog
import com.dorvevo.module_office_tools.ui_composable.component.MyTopBar
import com.dorvevo.module_office_tools.ui_composable.component.SuccessDialog
import com.dorvevo.module_office_tools.ui_composable.theme.myTopBarColor
import com.dorvevo.module_office_tools.ui_composable.theme.scaffoldBackgroundColor
import com.dorvevo.module_office_tools.util.ToastUtils
import java.io.File

@Composable
fun ConversionScreen(
    conversionViewModel: ConversionViewModel,
    title: String,
    fileInfo: FileInfo,
    onBackClick: () -> Unit,
    onConversionClick: (FileInfo, String) -> Unit,
    onPreview: (String) -> Unit
) {
    val context = LocalContext.current
    // Each change to the view model's dialog type, progress or saved path recomposes the screen,
    // so DialogContent always reflects the latest step.
    val dialogType by conversionViewModel.dialogType.collectAsStateWithLifecycle()
    val progress by conversionViewModel.progress.collectAsStateWithLifecycle()
    val saveSuccessFilePath by conversionViewModel.saveSuccessFilePath.collectAsStateWithLifecycle()
    // The typed password lives only in this composition through remember. It is handed to
    // onConversionClick whenever conversion starts, whether or not the password dialog was shown.
    var password by remember { mutableStateOf("") }

    // Files of 8 MB or more are rejected before the confirmation dialog is shown
    val startTransform: () -> Unit = {
        if (File(fileInfo.filePath).length() < 1024 * 1024 * 8) {
            // The limit is 1024 * 1024 * 8 = 8,388,608 bytes, so a 5,000,000-byte file opens the
            // confirmation dialog, while an 8,388,608-byte file gets the toast instead.
            conversionViewModel.showDialog(DialogType.ALERT)
        } else {
            ToastUtils.showShortToast(context, "抱歉，暂不支持转换单个大于8MB的文件")
        }
    }

    // The content lambda's innerPadding is applied only to the Box below. DialogContent is placed
    // alongside it and takes no padding.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            MyTopBar(title = title, onBackClick = { onBackClick() })
        },
        containerColor = scaffoldBackgroundColor
    ) { innerPadding ->
        DialogContent(
            conversionViewModel = conversionViewModel,
            title = title,
            dialogType = dialogType,
            fileInfo = fileInfo,
            password = password,
            onPasswordChange = {
                password = it
            },
            progress = progress,
            saveSuccessFilePath = saveSuccessFilePath,
            onConversionClick = {
                onConversionClick(fileInfo, password)
            },
            onPreview = {
                onPreview(saveSuccessFilePath)
            }
        )
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Draws a 60 dp strip in the top bar colour under the white Surface. The Surface is
            // inset by only 15 dp, so the card overlaps the strip and seems to continue the bar.
            Canvas(Modifier.fillMaxWidth().height(60.dp)) {
                drawRect(
                    color = myTopBarColor,
                    size = size
                )
            }
            Surface(
                modifier = Modifier.fillMaxSize().padding(start = 15.dp, top = 15.dp, end = 15.dp),
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                color = Color.White,
            ) {
                ConversionScreenContent(
                    fileInfo = fileInfo,
                    title = title,
                    startTransform = startTransform,
                    context = context
                )
            }
        }
    }
}

/**
 * Maps each DialogType to one dialog and sends every user action back to the view model, which
 * then decides the next type. Password and path are passed in from the screen, so this function
 * holds no state of its own.
 */
@Composable
private fun DialogContent(
    conversionViewModel: ConversionViewModel,
    title: String,
    dialogType: DialogType,
    fileInfo: FileInfo,
    password: String,
    onPasswordChange: (String) -> Unit,
    progress: Float,
    saveSuccessFilePath: String,
    onConversionClick: () -> Unit,
    onPreview: () -> Unit,
) {
    val context = LocalContext.current
    when (dialogType) {
        DialogType.ALERT -> {
            AlertDialogWithButtons(
                visible = true,
                dialogText = "确定开始转换吗",
                onDismissRequest = {
                    conversionViewModel.dismissDialog()
                },
                onConfirmation = {
                    conversionViewModel.checkIfPdfIsPasswordProtected(fileInfo.filePath) { hasPassword ->
                        if (hasPassword) {
                            // The title literal is the only thing that tells PDF-to-image apart
                            // from other conversions. Encrypted input is refused only for that
                            // mode; every other mode asks for a password.
                            if (title == "PDF转图片") {
                                ToastUtils.showShortToast(context, "暂不支持加密PDF转图片")
                                conversionViewModel.dismissDialog()
                            } else {
                                conversionViewModel.showDialog(DialogType.PASSWORD)
                            }
                        } else {
                            // The conversion is started before the dialog switches to PROGRESSING,
                            // so progress updates from the view model land in a dialog that is
                            // already showing.
                            onConversionClick()
                            conversionViewModel.showDialog(DialogType.PROGRESSING)
                        }
                    }
                    conversionViewModel.dismissDialog()
                }
            )
        }
        // Each keystroke goes up through onPasswordChange into the screen's remembered state.
        // Confirming therefore starts conversion with the text currently in the field.
        DialogType.PASSWORD -> {
            EnterPasswordDialog(
                visible = true,
                value = password,
                onValueChange = onPasswordChange,
                onDismissRequest = {
                    conversionViewModel.dismissDialog()
                },
                onConfirmation = {
                    onConversionClick()
                    conversionViewModel.dismissDialog()
                    conversionViewModel.showDialog(DialogType.PROGRESSING)
                }
            )
        }
        // This dialog has no dismiss or confirm handler, so it stays up until the view model moves
        // dialogType to another value.
        DialogType.PROGRESSING -> {
            DownloadProgressIndicatorDialog(
                visible = true,
                progress = progress,
                baseDialogText = "正在转换中"
            )
        }
        // onPreview here is the screen's wrapper, which forwards saveSuccessFilePath to the
        // caller's onPreview.
        DialogType.SUCCESS -> {
            SuccessDialog(
                visible = true,
                filePath = saveSuccessFilePath,
                onDismissRequest = {
                    conversionViewModel.dismissDialog()
                },
                onPreview = onPreview
            )
        }

        DialogType.NONE -> {
            // do nothing
        }
    }
}

/**
 * Renders the screen in the IDE preview with a view model from viewModel(), sample file details
 * and no-op callbacks. The PDF-to-image title is used, so the image-specific branch applies there.
 */
@Composable
@Preview(showBackground = true)
private fun ConversionScreenPreview() {
    val fileInfo = FileInfo(
        fileName = "第一行代码Android第3版本.pdf",
        filePath = "",
        fileSize = "20.56MB",
        time = "2024-1-11 17:49:35"
    )

    ConversionScreen(
        conversionViewModel = viewModel<ConversionViewModel>(),
        title = "PDF转图片",
        fileInfo = fileInfo,
        onBackClick = {},
        onConversionClick = { _, _ -> },
        onPreview = {}
    )
}
