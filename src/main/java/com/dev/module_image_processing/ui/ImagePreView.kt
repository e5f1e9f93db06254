/*
 * Draws a before/after comparison of two bitmaps on one Canvas, split at a vertical divider the
 * user drags sideways. computeSize fits the source image into the box's maximum constraints, and
 * that size sets the canvas size, the divider's starting point at half the width, and the range
 * the divider may move in. A drag moves the divider only when onDragStarted finds the touch inside
 * the slider icon's rectangle, and onDelta checks that result for every delta. In
 * ScreenState.ShowStart only the source image is drawn, full width. Other states draw the
 * destination image right of the divider, plus the divider line, the icon and two corner labels.
 */
package com.dev.module_image_processing.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dev.module_image_processing.R
import com.dev.module_image_processing.ext.ScreenState
import com.dev.module_image_processing.ui.theme.color7F000000

@Composable
private fun ImgPreview(){
    // Builds the component with two bundled bitmaps in the ShowPreview state, so the divider, icon
    // and labels are all shown.
    val srcImage = ImageBitmap.imageResource(R.mipmap.module_img_process_img_clq_syqc)
    val dstImage = ImageBitmap.imageResource(R.mipmap.module_img_process_img_clh_syqc)
    ImagePreView(Modifier.wrapContentHeight().wrapContentWidth(),srcImage, dstImage, ScreenState.ShowPreview,"处理前","处理后")
}

@Composable
fun ImagePreView(modifier: Modifier, srcImage: ImageBitmap?, dstImage: ImageBitmap?,screenState: ScreenState,leftStr:String,rightStr:String){

    BoxWithConstraints(modifier = modifier){
        val density= LocalDensity.current
        val dragIconPainter = painterResource(id =R.drawable.module_img_process_icon_sliding )
        // Slider icon size in pixels. The draw code and the hit test both use it, and half its
        // width sets how far the divider may move.
        val dragImageSize = remember { Size(with(density) { 54.dp.toPx() }, with(density) { 32.dp.toPx() }) }
        val imageSize = remember {
            // Starting size fitted to the pixel constraints. For example, a 1000x500 image in
            // 360x600 px gives 360x180.
            mutableStateOf(computeSize(srcImage, with(density) { maxWidth.roundToPx() }, with(density) { maxHeight.roundToPx() }))
        }
        // The divider is an x position in canvas pixels and starts at the horizontal centre.
        val dragX = remember { mutableStateOf(imageSize .value.width/2f )}
        // onDragStarted writes this flag and each onDelta call reads it.
        var enabledDrag = remember { true }

        val drawModifier=Modifier
            .width(with(density) { imageSize.value.width.toDp() })
            .height(with(density) { imageSize.value.height.toDp() })

        // Recomputes the fitted size from the constraints whenever the canvas is measured. If the
        // size changed, the divider is moved back to the new centre.
        val sizeModifier= drawModifier.onSizeChanged(onSizeChanged = {
            val size = computeSize(srcImage, with(density) { maxWidth.roundToPx() }, with(density) { maxHeight.roundToPx() })
            if (size != imageSize.value) {
                imageSize .value= size
                dragX .value=imageSize .value.width/2f
            }
        })

        val canvasModifier = sizeModifier.draggable(orientation = Orientation.Horizontal,
            state = rememberDraggableState(
                onDelta = {
                    if (enabledDrag) {
                        // The delta is added first and then clamped, so the icon never leaves the
                        // image. With a 360 px width and a 54 px icon, dragX stays within 27..333.
                        dragX.value+=it
                        if ( dragX.value < dragImageSize.width/2f) {
                             dragX.value     = dragImageSize.width/2f
                        } else if ( dragX.value > (imageSize .value.width-dragImageSize.width/2f)) {
                             dragX.value= imageSize.value.width-dragImageSize.width/2f
                        }
                    }
                },
            )
            , onDragStarted = {
                // Dragging is only allowed when the gesture starts on the slider icon
                val x = dragX.value - dragImageSize.width/2
                val y = imageSize.value.height - imageSize.value.height * 0.08f - dragImageSize.height
                val dragIconPos = Rect(Offset(x, y), dragImageSize)
                enabledDrag = dragIconPos.contains(it)
            }
        )
        // Keyed on the inputs that are captured by value. imageSize and dragX are state read
        // during drawing, so changing them redraws the canvas without rebuilding this lambda.
        val onDraw: DrawScope.() -> Unit = remember(screenState,srcImage,dstImage,dragIconPainter) {
            {
                // In ShowStart the clip spans the full width, so the whole source image shows and
                // nothing else is drawn.
                val width= if (screenState==ScreenState.ShowStart) imageSize.value.width.toFloat() else dragX.value
                clipRect(left = 0f, top = 0f, right = width, bottom = this.size.height
                ) {
                    if (srcImage!=null)
                        drawImage(srcImage, dstSize = imageSize.value)
                }
                if (screenState!=ScreenState.ShowStart){
                    // Both images are drawn at the same origin and the same dstSize. The two clips
                    // meet exactly at dragX, so the halves line up.
                    clipRect(left = dragX.value, top = 0f, right = this.size.width, bottom = this.size.height) {
                        if (dstImage!=null)
                            drawImage(dstImage, dstSize = imageSize.value)
                    }
                    drawLine( Color.White, Offset(dragX.value, 0f), Offset(dragX.value,imageSize.value.height.toFloat()),   2.dp.toPx()  )
                    val x = dragX.value - dragImageSize.width/2
                    // Places the icon's bottom edge 8% of the image height above the bottom, using
                    // the same formula as the hit test in onDragStarted.
                    val y = imageSize.value.height - imageSize.value.height * 0.08f - dragImageSize.height
                    translate(x,y){
                        with(dragIconPainter) { draw(dragImageSize) }
                    }
                }

            }
        }
        Canvas(modifier = canvasModifier, onDraw)
        // The labels are drawn over the top of the canvas, pushed down 10 dp, with the left and
        // right labels each inset 10 dp from their edge.
        if (screenState!=ScreenState.ShowStart){
            Row(modifier= Modifier
                .width(with(density) { imageSize.value.width.toDp() })
                .wrapContentHeight()
                .offset(y=10.dp)
                , horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top) {

                Text(text = leftStr,
                    modifier =Modifier
                        .offset(x=10.dp)
                        .background(color7F000000, CircleShape)
                        .padding(horizontal = 12.dp, vertical = 6.dp), color = Color.White, fontSize = 12.sp,
                    fontWeight =  FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )

                Text(text = rightStr,
                    modifier = Modifier
                        .offset(x=(-10).dp)
                        .background(color7F000000, CircleShape)
                        .padding(horizontal = 12.dp, vertical = 6.dp), color = Color.White, fontSize = 12.sp,
                    fontWeight =  FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            }
        }
    }
}

/**
 * Fits the image inside width by height while keeping its aspect ratio, using integer division.
 * First it tries the full width: a 1000x500 image in 360x600 gives matchH 180, which fits, so the
 * result is 360x180. In 360x100, matchH 180 is too tall, so the width becomes 1000*100/500 = 200,
 * giving 200x100. A null image returns the bounds unchanged.
 */
private fun computeSize(srcImage: ImageBitmap?, width: Int, height: Int): IntSize {
    var w = width
    var h = height
    if (srcImage != null) {
        var matchH = srcImage.height * w / srcImage.width
        if (matchH > h) {
            w = srcImage.width * h / srcImage.height
        } else { h = matchH }
    }
    return IntSize(w, h)
}
