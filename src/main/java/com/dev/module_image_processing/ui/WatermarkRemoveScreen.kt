package com.dev.module_image_processing.ui

import androidx.activity.compose.BackHandler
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
fun WatermarkRemoveScreen(
    model: ImageProcessViewModel = viewModel(),
    onBack: () -> Unit = { }
) {
    // 主界面的布局
    Box {
        val loading = remember { mutableStateOf(LoadingState(false, "")) }  // 控制加载状态
        val context = LocalContext.current  // 获取当前的上下文
        val scope = rememberCoroutineScope()  // 用于协程的作用域
        val screenState = remember { mutableStateOf<ScreenState>(ScreenState.ShowPreview) }  // 控制屏幕显示的状态
        // These sample images are used only while screenState is ShowPreview.
        val beforeBitmap = ImageBitmap.imageResource(R.mipmap.module_img_process_img_clq_syqc)  // 处理前的图像
        val afterBitmap = ImageBitmap.imageResource(R.mipmap.module_img_process_img_clh_syqc)  // 处理后的图像
        val inputPath = remember { mutableStateOf("") }  // 保存输入图像的路径
        val pickedBitmap = remember { mutableStateOf<ImageBitmap?>(null) }  // 保存选择的图像
        val resultBitmap = remember { mutableStateOf<ImageBitmap?>(null) }  // 保存处理后的图像
        // Stays false until a save marks it true. Together with resultBitmap being non-null,
        // it decides whether back asks before leaving.
        val isDone = remember { mutableStateOf(false) }  // 控制结果是否已保存
        val showExitDialog = remember { mutableStateOf(false) }  // 控制退出对话框显示

        // Remembered so the same list instance is passed to BottomView on every recomposition.
        val tips = remember {  // 提示信息，用于底部提示文字
            listOf(
                "支持对图片中日期、logo、文字等形式的水印自动擦除",
                "图片大小不超过10M",
                "支持jpg, png, bmp等格式"
            )
        }
        // Always enabled, so system back never uses the default behaviour and every exit goes
        // through onBack(). The exit prompt appears only when a result exists and has not been
        // saved.
        BackHandler(true) {  // 系统返回键的处理
            if (!isDone.value && resultBitmap.value != null) {
                showExitDialog.value = true
            } else {
                onBack()
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()  // 设置填充至全屏
                .statusBarsPadding()  // 添加状态栏的填充
        ) {
            Spacer(Modifier.height(17.dp))  // 添加间隔

            // In preview the bundled sample pair is shown. Otherwise the left side shows
            // pickedBitmap and the right side shows resultBitmap, and either may still be
            // null.
            val beforeData: ImageBitmap? =
                if (screenState.value == ScreenState.ShowPreview)
                    beforeBitmap
                else
                    pickedBitmap.value  // 显示处理前的图像

            val afterData: ImageBitmap? =
                if (screenState.value != ScreenState.ShowPreview)
                    resultBitmap.value  // 显示处理后的图像
                else
                    afterBitmap

            // 中央区，显示处理前和处理后的图像
            CenterView(
                leftStr = "处理前",
                rightStr = "处理后",
                screenState.value,
                beforeData,
                afterData
            )

            Spacer(Modifier.height(25.dp))  // 添加间隔

            // 底部区
            BottomView(
                tipTitle = "确保高保真处理，无痕还原图片素材",
                tipList = tips,
                screenState.value
            ) {
                // The trailing lambda reads inputPath.value when it runs, not when it is created,
                // so it uses whatever path is stored by then.
                handleBottomClick(
                    context,
                    screenState,
                    scope,
                    pickedBitmap,
                    inputPath,
                    model,
                    loading,
                    resultBitmap,
                    isDone,
                    onBack
                ) {
                    // 处理图像
                    model.watermarkRemove(context, inputPath.value)
                }
            }
        }

        // 显示加载对话框
        if (loading.value.show) {
            LoadingDialog(loading.value.content)
        }

        // 显示退出确认对话框
        if (showExitDialog.value) {
            // Both buttons hide the dialog first. Cancel then leaves without saving, and confirm
            // hands onBack to saveResultImage.
            TipsDialog(
                title = "提示",
                content = "还未保存，退出会丢失结果，您确定要退出吗？",
                cancelStr = "取消",
                confirmStr = "保存",
                onDismissRequest = {
                    showExitDialog.value = false
                    onBack()
                },
                onConfirm = {
                    showExitDialog.value = false
                    saveResultImage(scope, model, context, resultBitmap, loading, isDone, onBack)
                }
            )
        }
    }
}
