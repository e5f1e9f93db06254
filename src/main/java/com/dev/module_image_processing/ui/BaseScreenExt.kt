/*
 * Shared Compose pieces for an image-processing screen, plus the click handler that moves it
 * through three states. TopBar, CenterView and BottomView draw from a ScreenState, and
 * BottomView's single button calls handleBottomClick, which advances that state. ShowPreview picks
 * a photo and moves to ShowStart. ShowStart runs the caller's actionFlow and moves to ShowResult
 * with its bitmap. ShowResult saves through saveResultImage. All progress goes through the
 * MutableState holders passed in, so the composables recompose as the handler writes them.
 * loadingState becomes Loading when each flow starts and Idle when it completes.
 */
package com.dev.module_image_processing.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_image_processing.data.ImageProcessViewModel
import com.dev.module_image_processing.ext.LoadingState
import com.dev.module_image_processing.ext.ScreenState
import com.dev.module_image_processing.ui.theme.color1E6CFF
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.fwlst.lib_base.utils.JtXXPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The back arrow and the title share one Box. The arrow is aligned to the start and shifted 13dp
 * inward, while the text fills the full width and centres itself, so the title is centred on the
 * whole bar rather than on the space after the icon.
 */
@Composable
fun TopBar(title: String, onBack: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.CenterStart
    ) {
        IconButton(
            onClick = { onBack.invoke() },
            modifier = Modifier.offset(x = 13.dp),
            content = {
                Icon(
                    imageVector = Icons.Filled.ArrowBackIosNew,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp, 14.dp)
                )
            }
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The receiver is ColumnScope so that weight(1f) is available: the preview box takes all the
 * height the sibling views leave in the parent Column. The horizontal padding is 14dp only in
 * ShowPreview and 0dp in every other state.
 */
@Composable
fun ColumnScope.CenterView(
    leftStr: String,
    rightStr: String,
    screenState: ScreenState,
    pickImage: ImageBitmap?,
    resultImage: ImageBitmap?
) {
    Box(
        modifier = Modifier
            .padding(horizontal = if (screenState == ScreenState.ShowPreview) 14.dp else 0.dp)
            .fillMaxWidth()
            .weight(1f)
        , contentAlignment = Alignment.Center
    ) {
        // Either bitmap may be null here; both are passed unchanged, together with the state and
        // the two labels.
        ImagePreView(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth(),
            pickImage, resultImage, screenState, leftStr, rightStr
        )
    }
}

/**
 * The tip heading and list appear only in ShowPreview, while the button and its surrounding
 * spacers are drawn in every state. onClick defaults to a no-op.
 */
@Composable
fun BottomView(
    tipTitle: String,
    tipList: List<String>,
    screenState: ScreenState,
    onClick: () -> Unit = {}
) {
    if (screenState == ScreenState.ShowPreview) {
        Text(
            text = tipTitle,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = Color.Black,
            fontSize = 18.sp,
            fontFamily = FontFamily.SansSerif,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(20.dp))
        LazyColumn {
            items(tipList.size) { index ->
                Text(text = tipList[index], modifier = Modifier.fillMaxWidth().drawBehind {
                    // Each tip's bullet is drawn behind its text rather than as a separate
                    // composable: a circle of 3dp radius, centred 17dp from the left and 11sp
                    // down. The 24dp start padding keeps the text clear of it.
                    drawCircle(color1E6CFF, 3.dp.toPx(), Offset(17.dp.toPx(), 11.sp.toPx()))
                }.padding(start = 24.dp, end = 16.dp), color = Color.Black, fontSize = 14.sp)
                Spacer(Modifier.height(8.dp))
            }
        }
    }
    Spacer(Modifier.height(48.dp))
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 38.dp)
            .background(color1E6CFF, CircleShape),
        contentPadding = PaddingValues(0.dp, 0.dp)
    ) {
        // The label follows the state: one for ShowPreview, one for ShowStart, and the else branch
        // for ShowResult and any other ScreenState.
        Text(
            text = when (screenState) {
                is ScreenState.ShowPreview -> {
                    "选择照片"
                }

                is ScreenState.ShowStart -> {
                    "一键去除"
                }

                else -> {
                    "保存到相册"
                }
            },
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        )
    }
    Spacer(Modifier.height(16.dp))
}

/**
 * Precondition: context must be a FragmentActivity, or the cast below throws ClassCastException.
 * Each call acts only on the current state, and a state with no branch in the when does nothing.
 */
fun handleBottomClick(
    context: Context,
    screenState: MutableState<ScreenState>,
    scope: CoroutineScope,
    pickImage: MutableState<ImageBitmap?>,
    pickImageUri: MutableState<String>,
    model: ImageProcessViewModel,
    loadingState: MutableState<LoadingState>,
    resultImage: MutableState<ImageBitmap?>,
    saveResultTag: MutableState<Boolean>,
    onBack: () -> Unit,
    actionFlow: () -> Flow<Any>
) {
    (context as FragmentActivity).apply {
        when (screenState.value) {
            ScreenState.ShowPreview -> {
                // The picker is built inside the callback given to requestGallery, so it opens
                // only when that callback runs.
                JtXXPermissions.requestGallery(this) {
                    PhotoSelectorBuilder
                        .builder(this)
                        .mode(PhotoConfig.Mode.PHOTO)
                        .isCopyToPrivate(false) // 是否要保存图片到私有目录
                        .maxCount(1) // 设置选择图片的最大数量
                        .minCount(1)
                        .listener { photoSelectors ->
                            if (photoSelectors.isEmpty()) {
                                ToastUtils.showShort("至少选择一张照片")
                                return@listener
                            }
                            // The decode runs in a coroutine on the IO dispatcher, so the URI and
                            // ShowStart below are set before the bitmap arrives. For a moment
                            // ShowStart can be shown with pickImage still null.
                            scope.launch(Dispatchers.IO) {
                                // If openInputStream or decodeStream returns null, the chain
                                // yields null, apply still runs, and pickImage is set to null.
                                contentResolver.openInputStream(Uri.parse(photoSelectors[0].uri))
                                    ?.use {
                                        BitmapFactory.decodeStream(it)
                                    }
                                    ?.asImageBitmap().apply {
                                        pickImage.value = this
                                    }
                            }
                            pickImageUri.value = photoSelectors[0].uri
                            screenState.value = ScreenState.ShowStart
                        }
                }
            }

            ScreenState.ShowStart -> {
                // Every emission must be an ImageBitmap, because the cast throws otherwise. Each
                // emission replaces resultImage and sets ShowResult, so with several emissions the
                // last one stays shown.
                scope.launch {
                    actionFlow.invoke()
                        .onStart {
                            // Loading is set before the flow's first emission.
                            loadingState.value = LoadingState.Loading("处理中...")
                        }
                        .onCompletion {
                            // onCompletion also runs when the flow ends with an exception or is
                            // cancelled, so the loading indicator is cleared in those cases too.
                            loadingState.value = LoadingState.Idle
                        }
                        .collect {
                            resultImage.value = it as ImageBitmap

                            screenState.value = ScreenState.ShowResult
                        }
                }
            }

            ScreenState.ShowResult -> {
                //保存到相册
                saveResultImage(scope, model, context, resultImage, loadingState, saveResultTag, onBack)
            }
        }
    }
}

/**
 * Reads resultImage at call time, so whatever bitmap it holds then is saved. The screen is left
 * through onBack only when saveToPublic emits true. saveResultTag is set first, so it is already
 * true when onBack runs.
 */
fun saveResultImage(
    scope: CoroutineScope,
    model: ImageProcessViewModel,
    context: Context,
    resultImage: MutableState<ImageBitmap?>,
    loadingState: MutableState<LoadingState>,
    saveResultTag: MutableState<Boolean>,
    onBack: () -> Unit
) {
    scope.launch {
        model.saveToPublic(context, resultImage.value)
            .onStart {
                loadingState.value = LoadingState.Loading("保存中...")
            }.onCompletion {
                // Idle is restored after any outcome. On a false result only the loading state
                // changes, and the screen stays in ShowResult.
                loadingState.value = LoadingState.Idle
            }.collect {
                if (it) {
                    saveResultTag.value = true
                    onBack.invoke()
                }
            }
    }
}
