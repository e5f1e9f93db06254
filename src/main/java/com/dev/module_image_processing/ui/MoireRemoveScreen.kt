/*
 * A Compose screen for moire-pattern removal that shows a bundled before/after sample pair until
 * the screen state changes, then the picked image and its processed result. Screen state, picked
 * image, path, result, saved flag and loading state are remembered holders. They are handed to
 * handleBottomClick together with a lambda that runs model.moireRemove on the current path. Back
 * presses are intercepted, so an unsaved result raises a TipsDialog that offers saving or leaving.
 */
package com.dev.module_image_processing.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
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

/**
 * Screen for moire removal; model defaults to the ViewModel from viewModel() for the current
 * owner, and onBack defaults to a no-op.
 */
@Composable
//摩尔纹去除
fun MoireRemoveScreen(
    model: ImageProcessViewModel = viewModel(),
    onBack: () -> Unit = {}
) {
    Box(contentAlignment = Alignment.TopStart) {
        val loading = remember {
            mutableStateOf(LoadingState(false, ""))
        }
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Starts in ShowPreview, so the sample pair is shown first; the holder is passed to
        // handleBottomClick, which may change it.
        val state = remember { mutableStateOf<ScreenState>(ScreenState.ShowPreview) }
        val sampleBefore =
            ImageBitmap.imageResource(id = R.mipmap.module_img_process_img_clq_qpmw)
        val sampleAfter =
            ImageBitmap.imageResource(id = R.mipmap.module_img_process_img_clh_qpmw)
        val path = remember {
            mutableStateOf("")
        }
        val pickImage = remember {
            mutableStateOf<ImageBitmap?>(null)
        }
        val resultImage = remember {
            mutableStateOf<ImageBitmap?>(null)
        }
        val saved = remember {
            mutableStateOf(false)
        }
        val exitTip = remember {
            mutableStateOf(false)
        }
        val desc = remember {
            listOf("支持去除因拍屏幕产生的各种纹理，还原", "图片大小不超过10M", "支持jpg, png, bmp, pdf, tiff, webp, 单帧gif等格式")
        }
        // Ask before leaving when an unsaved result exists
        BackHandler(enabled = true) {
            // Leaves at once when the result was saved or none exists, for example resultImage
            // null with saved false still calls onBack.
            if (!saved.value && resultImage.value != null) {
                exitTip.value = true
            } else {
                onBack()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(17.dp))
            // In ShowPreview both panes use the bundled samples; in any other state they use
            // pickImage and resultImage, either of which may still be null.
            val before =
                if (state.value == ScreenState.ShowPreview) sampleBefore else pickImage.value
            val after =
                if (state.value != ScreenState.ShowPreview) resultImage.value else sampleAfter
            CenterView("处理前", "处理后", state.value, before, after)
            Spacer(modifier = Modifier.height(25.dp))
            // Rebuilt only when context, scope, model or onBack change; the state holders are
            // remembered objects, so their values are read at click time rather than captured.
            val bottomClick = remember(context, scope, model, onBack) {
                {
                    handleBottomClick(
                        context,
                        state,
                        scope,
                        pickImage,
                        path,
                        model,
                        loading,
                        resultImage,
                        saved,
                        onBack
                    ) {
                        // path.value is read when the lambda runs, not when it was remembered, so
                        // the latest picked path is processed.
                        model.moireRemove(context, path.value)
                    }
                }
            }
            BottomView("摩尔纹去除", desc, state.value, bottomClick)
        }
        // Shown while loading.show is true, with the text carried in the same LoadingState.
        if (loading.value.show) {
            LoadingDialog(content = loading.value.content)
        }

        if (exitTip.value) {
            // Used both for the cancel button and for dismissing the dialog, so either one hides
            // the tip and leaves without saving.
            val onCancel = remember(onBack) {
                {
                    exitTip.value = false
                    onBack()
                }
            }
            // The confirm button hides the tip and then saves the result; saveResultImage also
            // receives onBack together with the loading and saved holders.
            val onConfirm = remember(onBack, scope, model, context) {
                {
                    exitTip.value = false
                    saveResultImage(scope, model, context, resultImage, loading, saved, onBack)
                }
            }
            TipsDialog(
                title = "提示",
                content = "还未保存，退出会丢失结果，您确定要退出吗？",
                cancelStr = "取消",
                confirmStr = "保存",
                onDismissRequest = onCancel,
                onConfirm = onConfirm
            )
        }

    }
}
