/*
 * Shows a photo taken by the camera beside the text recognized from it, with a button that copies
 * that text to the clipboard. The file path becomes a file URI for the image loader. The view
 * model's recognition list and dialog flag are collected as lifecycle-aware state. The flag drives
 * a progress dialog, and the list fills the result panel and the copy action. The screen only
 * reads this state and never starts recognition itself.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.module_zqc_docx_tools.ui_composable.component.IndicatorDialog
import com.example.module_zqc_docx_tools.ui_composable.component.ImageSource
import com.example.module_zqc_docx_tools.ui_composable.component.LoadAsyncImage
import com.example.module_zqc_docx_tools.ui_composable.component.MyTopBar
import com.example.module_zqc_docx_tools.ui_composable.theme.scaffoldBackgroundColor
import com.example.module_zqc_docx_tools.vm.PhotoScanViewModel
import java.io.File

/**
 * cameraImagePath is expected to name a local image file, and onBackClick is forwarded to the top
 * bar's back button.
 */
@Composable
fun PhotoScanScreen(
    photoScanViewModel: PhotoScanViewModel,
    cameraImagePath:String,
    onBackClick:()->Unit
) {

    // The File and its URI are rebuilt on every recomposition, since they are not remembered.
    val imgPath= File(cameraImagePath)
    val imageUri=Uri.fromFile(imgPath)

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new list recomposes the result panel and rebuilds the copy action.
    val recognitionData by photoScanViewModel.recognitionData.collectAsStateWithLifecycle()
    // While this flag is true, the indicator dialog is drawn above the screen content.
    val openDialog by photoScanViewModel.openDialog.collectAsStateWithLifecycle()

    val context= LocalContext.current

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { MyTopBar("文字识别", onBackClick = { onBackClick() }) },
        containerColor = Color.White,
        content = { padding->

            IndicatorDialog(openDialog,"正在识别中")

            Column (
                modifier = Modifier.fillMaxSize().padding(padding),
                verticalArrangement =Arrangement.SpaceEvenly,
                horizontalAlignment =Alignment.Start
            ){

                // ContentScale.Fit keeps the photo's aspect ratio inside the fixed 300dp band, so
                // a wide image leaves empty space above and below it.
                LoadAsyncImage(
                    imageSource =ImageSource.Uri(imageUri),
                    modifier =Modifier.fillMaxWidth().height(300.dp),
                    scale = ContentScale.Fit
                )

                // weight(1f) gives the result panel whatever height the image and button leave
                // over.
                Surface (
                    modifier =Modifier.padding(15.dp).weight(1f),
                    shape =RoundedCornerShape(15.dp),
                    color =scaffoldBackgroundColor,
                    content = {
                        PhotoScanScreenResult(recognitionData)
                    }
                )

                // Copies all recognized lines to the clipboard, one per line
                val action = {
                    val outText=recognitionData.joinToString (separator = "\n")
                    copyToClipboard(context,outText)
                }

                // The action reads the list current at composition; for example, lines "Hello" and
                // "World" are copied as "Hello\nWorld".
                FilledTonalIconButton (
                    onClick = action,
                    modifier = Modifier.fillMaxWidth().height(50.dp).align(Alignment.CenterHorizontally).padding(horizontal =30.dp),
                    content = { PhotoScanCopyIcon() }
                )
            }
        }
    )
}


/**
 * Replaces the system clipboard's primary clip with a plain-text clip holding the given text.
 */
private fun copyToClipboard(ctx: Context, text: String) {
    val clipboard =ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("",text))
}


/**
 * Gets a view model from viewModel() and passes a back handler that does nothing.
 */
@Preview
@Composable
private fun PhotoScanPreview() {
    PhotoScanScreen(viewModel(),"",{})
}
