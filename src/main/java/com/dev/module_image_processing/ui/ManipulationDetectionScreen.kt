/*
 * Runs a three-step flow for checking one picked image for manipulation: a sample preview, a
 * picked image ready to check, and the returned result. The current step lives in a remembered
 * ScreenState inside ManipulationDetectionScreen. The single button in BottomView calls back into
 * one click handler that acts according to that step. Picking stores the image's uri and decoded
 * bitmap, and checking passes the uri to ImageProcessViewModel.manipulationDetection and collects
 * its flow into a result image and a tampered flag. CenterView and BottomView only read these
 * values to decide which image, text and button to draw.
 */
package com.dev.module_image_processing.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_image_processing.R
import com.dev.module_image_processing.data.ImageProcessViewModel
import com.dev.module_image_processing.ext.LoadingDialog
import com.dev.module_image_processing.ext.LoadingState
import com.dev.module_image_processing.ext.ScreenState
import com.dev.module_image_processing.ext.ScreenState.ShowPreview
import com.dev.module_image_processing.ext.ScreenState.ShowResult
import com.dev.module_image_processing.ext.ScreenState.ShowStart
import com.dev.module_image_processing.ui.theme.color1E6CFF
import com.dev.module_image_processing.ui.theme.color333
import com.dev.module_image_processing.ui.theme.color999
import com.dev.module_image_processing.ui.theme.colorD41717
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.fwlst.lib_base.utils.JtXXPermissions
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All screen state is held in remember blocks local to this composable, so it survives
 * recomposition but starts again at ShowPreview whenever the composable leaves and re-enters
 * composition.
 */
@Composable
fun ManipulationDetectionScreen(
    model: ImageProcessViewModel = viewModel(),
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Drives the overlay drawn at the end of the Box. It is switched on and off by the detection
    // flow's onStart and onCompletion, not by the click handler directly.
    val loadingState = remember {
        mutableStateOf(LoadingState(false, ""))
    }
    // Starts at ShowPreview. The click handler moves it to ShowStart after a pick and to
    // ShowResult after a successful check, and nothing in this file moves it back.
    val screenState = remember {
        mutableStateOf<ScreenState>(ShowPreview)
    }
    // Fixed sample images, used only while in ShowPreview in place of the picked and result
    // bitmaps.
    val previewImage = ImageBitmap.imageResource(R.mipmap.module_img_process_img_yt_psjc)
    val previewResult = ImageBitmap.imageResource(R.mipmap.module_img_process_img_sbjg_psjc)

    // The empty default is replaced only once the picker returns at least one photo, just before
    // the state becomes ShowStart.
    val pickImageUri = remember {
        mutableStateOf("")
    }
    val pickImage = remember {
        mutableStateOf<ImageBitmap?>(null)
    }
    val resultImage = remember {
        mutableStateOf<ImageBitmap?>(null)
    }
    // Set from every emitted detection item, including failed ones, but BottomView shows it only
    // once the state is ShowResult.
    val isTampered= remember {
        mutableStateOf(false)
    }

    // Always enabled, so the back gesture on this screen goes only to onBack.
    BackHandler(true, onBack = onBack)
    // The loading dialog is composed after the column, so it is drawn on top of it.
    Box {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Spacer(Modifier.height(17.dp))
            // In ShowPreview both slots get the sample resources. In later states they get the
            // picked and result bitmaps, which may still be null.
            CenterView(
                screenState.value,
                if (screenState.value == ShowPreview)previewImage else pickImage.value,
                if (screenState.value == ShowPreview)previewResult else resultImage.value
            )
            Spacer(Modifier.height(25.dp))
            // One handler serves every step. It reads screenState.value when the click happens, so
            // it acts on the current step rather than on the value seen when BottomView was
            // composed.
            BottomView(screenState.value,isTampered.value) click@{
                // Both the permission request and the photo selector take this activity, so the
                // screen relies on being hosted in a FragmentActivity; any other context makes the
                // cast throw ClassCastException.
                val activity = context as FragmentActivity
                when (screenState.value) {
                    is ShowPreview -> {
                        // The selector is only built inside the callback given to requestGallery.
                        // It is set to exactly one photo, and only photoList[0] is used below.
                        JtXXPermissions.requestGallery(activity) {
                            PhotoSelectorBuilder.builder(activity)
                                .mode(PhotoConfig.Mode.PHOTO)
                                .isCopyToPrivate(false)
                                .maxCount(1)
                                .minCount(1)
                                .listener { photoList ->
                                    if (photoList.isEmpty()) {
                                        // An empty list leaves the state at ShowPreview and only
                                        // shows a short toast.
                                        ToastUtils.showShort("至少选择一张照片")
                                        return@listener
                                    }
                                    // The decode is launched on the IO dispatcher but not
                                    // awaited, so the screen switches to ShowStart before
                                    // pickImage is set and shows an empty area until it arrives.
                                    scope.launch(Dispatchers.IO){
                                        val inputStream =
                                            context.contentResolver.openInputStream(
                                                Uri.parse(photoList[0].uri)
                                            )
                                        val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
                                        pickImage.value = bitmap?.asImageBitmap()
                                    }
                                    // The check sends this uri string, not the bitmap, to the view
                                    // model. It is stored synchronously here, while the bitmap
                                    // arrives later from the IO coroutine.
                                    pickImageUri.value=photoList[0].uri
                                    screenState.value = ShowStart
                                }
                        }
                    }

                    // Each tap in ShowStart starts a new collection in the composition-bound
                    // scope, so the flow is cancelled if the screen leaves composition.
                    ShowStart -> {
                        scope.launch {
                            // An item whose status is not Status.SUCCESS keeps the state at
                            // ShowStart, so the user can tap again to retry. Its result image and
                            // tampered flag are still applied.
                            model.manipulationDetection(
                                context,
                                pickImageUri.value
                            )
                                .onStart {
                                    loadingState.value = LoadingState(true, "检测中...")
                                }
                                .onCompletion {
                                    loadingState.value = LoadingState(false, "")
                                }
                                .collect {
                                    // A null result keeps whatever result image was stored before
                                    // instead of clearing it.
                                    if (it.result != null){
                                        resultImage.value = it.result
                                    }
                                    isTampered.value = it.isTampered
                                    if (it.status == Status.SUCCESS){
                                        screenState.value = ShowResult
                                    } else {
                                        ToastUtils.showShort(it.errMsg)
                                    }
                                }
                        }
                    }

                    is ShowResult -> {

                    }
                }
            }
        }
        // This overlay stays on while the flow runs, from onStart until onCompletion, including
        // when the flow ends with an error.
        if (loadingState.value.show) {
            LoadingDialog(loadingState.value.content)
        }
    }
}

/**
 * weight(1f) makes this area take the Column's remaining height, leaving the spacers and bottom
 * area their own sizes. It then draws one image chosen by state.
 */
@Composable
private fun ColumnScope.CenterView(
    state: ScreenState,
    bitmap:ImageBitmap?,
    resultBitmap:ImageBitmap?
) {
    // The 14.dp side padding applies only to the preview; the picked and result images use the
    // full width.
    Box(
        Modifier
            .padding(horizontal = if (state == ShowPreview) 14.dp else 0.dp)
            .fillMaxWidth()
            .weight(1f), contentAlignment = Alignment.Center
    ) {
        when (state) {
            is ShowPreview -> {
                ImagePreView(
                    Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    srcImage = bitmap,
                    dstImage = resultBitmap,
                    screenState = state,
                    leftStr = "原图", rightStr = "识别结果"
                )
            }

            is ShowStart -> {
                // Draws nothing while bitmap is null. That covers the gap between the pick and the
                // end of the IO decode, and a decode that returned null.
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap,
                        "原图",
                        Modifier.fillMaxSize()
                    )
                }
            }

            is ShowResult -> {
                // Stays empty until an item with a non-null result has been collected.
                if (resultBitmap != null) {
                    Image(
                        bitmap = resultBitmap,
                        "识别结果",
                        Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}

/**
 * For ShowPreview it shows the description, the tip list and the button. For ShowStart it shows
 * only the button. For ShowResult it shows the verdict block with no button.
 */
@Composable
private fun BottomView(
    screenState: ScreenState,
    isTampered:Boolean,
    onClick: () -> Unit = {},
) {
    if (screenState == ShowPreview) {
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = "判断图片是否有过PS，释放审核人力",
            fontSize = 18.sp,
            color = Color.Black,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        )
        Spacer(Modifier.height(20.dp))
        // Remembered so the same list instance is reused across recompositions.
        val list = remember {
            listOf(
                "支持包含身份证、护照、驾驶证等证照，及普通发票、" +
                        " 小票、合同等文档。",
                "图片大小不超过10M",
                "支持jpg, png, bmp, pdf, tiff, webp, 单帧gif等格式"
            )
        }
        LazyColumn {
            items(list) {
                Text(
                    it,
                    Modifier
                        .fillMaxWidth()
                        .drawBehind {
                            // drawBehind comes before the padding, so the offset is measured from
                            // the item's outer left edge. The dot, with a 3.dp radius, sits 17.dp
                            // in, inside the 24.dp start gutter, and 11.sp down, beside the first
                            // line of the 14.sp text even when an item wraps.
                            drawCircle(
                                color1E6CFF,
                                3.dp.toPx(),
                                Offset(17.dp.toPx(), 11.sp.toPx())
                            )
                        }
                        .padding(start = 24.dp, end = 16.dp),
                    fontSize = 14.sp,
                    color = Color.Black
                )
                Spacer(Modifier.height(8.dp))
            }
        }
    }
    // In ShowResult the verdict takes the button's place, so the click handler cannot be reached
    // in that state.
    if(screenState is ShowResult){
        Column(Modifier
            .fillMaxWidth()
            .height(142.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Text("识别结果",color=color999,fontSize = 16.sp)
            Spacer(Modifier.height(15.dp))
            // Both the text and its colour come only from isTampered: true uses colorD41717, and
            // false uses color333.
            Text(if (isTampered)"有篡改" else "无篡改",color=if (isTampered)colorD41717 else color333,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium)
        }
    }else{
        Spacer(Modifier.height(48.dp))
        TextButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 38.dp)
                .background(color1E6CFF, CircleShape),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        ) {
            val text = when (screenState) {
                is ShowPreview ->  "选择照片"
                else ->  if (screenState is ShowStart)"一键识别" else "保存到相册"
            }
            Text(
                text = text,
                fontSize = 18.sp,
                color = Color.White,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}
