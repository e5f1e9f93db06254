/*
 * Builds the handwriting-erase screen: a before/after image comparison, a bottom panel with tips
 * and an action button, a loading dialog and an exit confirmation dialog. All screen state lives
 * in remembered MutableState holders created here. The holders themselves, not their values, are
 * passed to handleBottomClick and saveResultImage, so those functions can change what this screen
 * shows. System back goes through handleBackPress, which can open the exit dialog instead of
 * leaving.
 */
package com.dev.module_image_processing.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dev.module_image_processing.R
import com.dev.module_image_processing.data.ImageProcessViewModel
import com.dev.module_image_processing.ext.LoadingDialog
import com.dev.module_image_processing.ext.LoadingState
import com.dev.module_image_processing.ext.ScreenState
import com.dev.module_image_processing.ext.TipsDialog

@Composable
fun HandwrittenEraseScreen(
    model: ImageProcessViewModel = viewModel(),
    onBack: () -> Unit = {},
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Drives the loading dialog below. It starts hidden and is handed to both helper functions
        // as a MutableState so they can show or hide it.
        val loading = remember { mutableStateOf(LoadingState(false, "")) }
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Starts in ShowPreview. In that state the center view shows the two bundled sample images
        // instead of the picked and result bitmaps.
        val screenState = remember { mutableStateOf<ScreenState>(ScreenState.ShowPreview) }
        // Bundled sample images loaded from resources. They are used only while the screen is in
        // ShowPreview.
        val beforeProcessImg =
            ImageBitmap.imageResource(R.mipmap.module_img_process_img_clq_sxwzcc)
        val afterProcessImg =
            ImageBitmap.imageResource(R.mipmap.module_img_process_img_clh_sxwzcc)
        // Empty until a value is written into it. The processing lambda reads it only when
        // invoked, so it gets the current path.
        val imgPath = remember { mutableStateOf("") }
        val pickedBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
        val processResultBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
        // Together with processResultBitmap, this decides whether leaving needs confirmation.
        val isResultSaved = remember { mutableStateOf(false) }
        val showExitDialog = remember { mutableStateOf(false) }
        val bottomTips = remember {
            listOf(
                "支持多场景下纸张上的手写文字，快速识别并自动擦除",
                "图片大小不超过10M",
                "支持jpg, png, bmp, pdf, tiff, webp, 单帧gif等格式"
            )
        }

        // Ask before leaving when a processed result has not been saved yet
        val handleBackPress = remember(onBack) {
            {
                // With no result yet (null), back leaves at once. An unsaved result opens the
                // dialog. A saved result also leaves directly.
                if (!isResultSaved.value && processResultBitmap.value != null) {
                    showExitDialog.value = true
                } else {
                    onBack.invoke()
                }
            }
        }

        // Always enabled, so system back is handled here whether or not there is a result to
        // protect.
        BackHandler(enabled = true, onBack = handleBackPress)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(17.dp))

            CenterView(
                leftStr = "处理前",
                rightStr = "处理后",
                screenState = screenState.value,
                pickImage = if (screenState.value == ScreenState.ShowPreview) beforeProcessImg else pickedBitmap.value,
                resultImage = if (screenState.value == ScreenState.ShowPreview) afterProcessImg else processResultBitmap.value,
            )

            Spacer(Modifier.height(25.dp))

            BottomView(
                tipTitle = "自动擦除手写文字功能",
                tipList = bottomTips,
                screenState = screenState.value,
                onClick = remember(onBack, coroutineScope, model, context) {
                    {
                        // The lambda captures the state holders rather than their values, so
                        // remembering it stays correct across recompositions. It is rebuilt only
                        // when onBack, the scope, the model or the context change.
                        handleBottomClick(
                            context = context,
                            screenState = screenState,
                            scope = coroutineScope,
                            pickImage = pickedBitmap,
                            pickImageUri = imgPath,
                            model = model,
                            loadingState = loading,
                            resultImage = processResultBitmap,
                            saveResultTag = isResultSaved,
                            onBack = onBack
                        ) {
                            // Passed to handleBottomClick as its processing step. It reads
                            // imgPath.value when called, not when the lambda is created.
                            model.handwrittenErase(context, imgPath.value)
                        }
                    }
                }
            )
        }

        // Declared after the Column inside the Box, so the dialog is drawn on top of the screen
        // content.
        if (loading.value.show) {
            LoadingDialog(loading.value.content)
        }

        if (showExitDialog.value) {
            val dismissExitDialog = remember(onBack) {
                {
                    // Cancelling or dismissing hides the dialog and leaves at once, dropping the
                    // unsaved result.
                    showExitDialog.value = false
                    onBack.invoke()
                }
            }
            val confirmSaveAndExit = remember(onBack, coroutineScope, model, context) {
                {
                    // The dialog is hidden before saving starts. onBack is handed to
                    // saveResultImage instead of being called here, so when to leave is up to that
                    // function.
                    showExitDialog.value = false
                    saveResultImage(
                        scope = coroutineScope,
                        model = model,
                        context = context,
                        resultImage = processResultBitmap,
                        loadingState = loading,
                        saveResultTag = isResultSaved,
                        onBack = onBack
                    )
                }
            }

            TipsDialog(
                title = "提示",
                content = "还未保存，退出会丢失结果，您确定要退出吗？",
                cancelStr = "取消",
                confirmStr = "保存",
                onDismissRequest = dismissExitDialog,
                onConfirm = confirmSaveAndExit
            )
        }
    }
}
