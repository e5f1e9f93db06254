/*
 * Two circular progress indicators drawn on a Compose Canvas: each paints a full background ring,
 * then a gradient arc from the top (270°) sweeping progress × 360° clockwise, with a text label
 * centred over both. TimerProgressIndicator draws the given progress directly and labels it with
 * totalTime as mm:ss. It also keeps its own coroutine-driven counters. DownloadProgressIndicator
 * animates progress before drawing and labels it with the animated value as a whole percentage.
 * The two previews render each indicator with sample inputs.
 */
package com.dorvevo.module_office_tools.ui_composable.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * progress is expected in 0..1; for example, 0.7 gives a 252° arc. totalTime is in seconds and is
 * only formatted, never counted down here.
 */
@Composable
fun TimerProgressIndicator(progress: Float, totalTime: Int) {
    // Key of the LaunchedEffect below, so each change of this flag reruns the start/reset logic.
    var timerStatus by remember { mutableStateOf(false) }
    // Grows by 0.1 per 100 ms tick, so it tracks seconds while the loop runs.
    var elapsedTime by remember { mutableFloatStateOf(0f) } // 当前的时间
    // Grows by 0.5 per tick and wraps at 300, so one cycle is 600 ticks, about 60 s.
    var cycleTime by remember { mutableFloatStateOf(0f) } // 一次循环的时间

    // The scope belongs to this composition rather than to the effect, so relaunching the effect
    // does not cancel a loop already started here.
    val scope = rememberCoroutineScope()

    // 当前周期的进度
    val cycleTimeProgress by animateFloatAsState(
        targetValue = cycleTime / 300,
        animationSpec = tween(300, delayMillis = 0, easing = LinearEasing),
        label = "timer_Progress"
    )

    // 启动或重置计时器
    LaunchedEffect(timerStatus) {
        // true starts the ticking loop; false resets both counters to zero.
        if (timerStatus) {
            scope.launch {
                // timerStatus is read through its state delegate on every pass, so the loop ends
                // soon after the flag turns false, finishing at most one pending tick.
                while (timerStatus) {
                    delay(100)
                    elapsedTime += 0.1f
                    cycleTime += 0.5f
                    // The wrap keeps cycleTime / 300 inside 0..1 for cycleTimeProgress.
                    if (cycleTime >= 300f) {
                        cycleTime = 0f
                    }
                }
            }
        } else {
            elapsedTime = 0f
            cycleTime = 0f
        }
    }

    // Padding is applied before size, so the 220 dp square sits inside a 16 dp margin;
    // aspectRatio(1f) keeps it square.
    BoxWithConstraints(
        modifier = Modifier
            .padding(16.dp)
            .size(220.dp)
            .aspectRatio(1f),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false
    ) {
        // The density scope lets dp and sp convert to pixels for stroke and text sizes.
        with(LocalDensity.current) {
            val strokeWidthPx = 20.dp.toPx() // 转换为像素值
            // Converting back with toSp() under the same density yields the original 40 sp.
            val textSizeInPx = 40.sp.toPx() // 转换为像素值

            val sweepAngle = progress * 360f // 根据进度返回对应角度（如 1 为 360 度，0 为 0 度）

            // Integer division and remainder; for example, 1833 gives 30 and 33, shown as "30:33".
            // Minutes are not capped at 59.
            val minutes = totalTime / 60
            val seconds = totalTime % 60

            // 绘制进度圆弧
            Canvas(modifier = Modifier.size(220.dp)) {
                // 背景圆弧
                drawArc(
                    color = Color(0xFFE7EEFE),
                    startAngle = 270f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2),
                    size = Size(
                        size.width - strokeWidthPx,
                        size.height - strokeWidthPx
                    ), // 减去 strokeWidth 防止被裁剪
                    style = Stroke(width = strokeWidthPx)
                )

                // 创建渐变画笔
                val gradientBrush = Brush.linearGradient(
                    colors = listOf(Color(0xFF7298F5), Color(0xFF0D4DED)),
                    start = Offset(0f, 0f),
                    end = Offset(size.width, size.height)
                )
                // 前景圆弧（进度条）
                drawArc(
                    brush = gradientBrush,
                    startAngle = 270f,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2),
                    size = Size(size.width - strokeWidthPx, size.height - strokeWidthPx),
                    style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
                )
            }

            // 中心文本
            Text(
                text = String.format(
                    "%02d:%02d",
                    minutes,
                    seconds
                ), // 格式化时间为 mm:ss
                style = TextStyle(
                    color = Color.Black,
                    fontSize = textSizeInPx.toSp()
                )
            )
        }
    }
}

/**
 * progress is expected in 0..1; changes are eased toward the new value over 1000 ms.
 */
@Composable
fun DownloadProgressIndicator(progress: Float) {
    // Both the arc and the percentage text read this animated value, so they move together rather
    // than jumping.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 1000,  // 动画时长
            delayMillis = 0,       // 延迟时间
            easing = FastOutSlowInEasing // 动画缓动
        ),
        label = "download_Progress"
    )

    // The Canvas below fills this 120 dp square, unlike the timer variant, which sizes its Canvas
    // explicitly.
    BoxWithConstraints(
        modifier = Modifier
            .padding(15.dp)
            .size(120.dp)
            .aspectRatio(1f),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false
    ) {
        with(LocalDensity.current) {
            // Both arcs are inset by half this stroke and shrunk by a full stroke, so the 14 dp
            // stroke stays inside the canvas edge.
            val strokeWidthPx = 14.dp.toPx() // 将 strokeWidth 转换为像素值
            val textSizeInPx = 28.sp.toPx() // 转换为像素值

            // 计算当前进度对应的划过角度
            val sweepAngle = animatedProgress * 360f // 根据进度返回对应角度（如 1 为 360 度，0 为 0 度）

            // 绘制进度圆弧
            Canvas(modifier = Modifier.fillMaxSize()) {
                // 背景圆弧
                drawArc(
                    color = Color(0xFFE7EEFE),
                    startAngle = 270f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2),
                    size = Size(
                        size.width - strokeWidthPx,
                        size.height - strokeWidthPx
                    ), // 减去 strokeWidth 防止被裁剪
                    style = Stroke(width = strokeWidthPx)
                )

                // 创建渐变画笔
                val gradientBrush = Brush.linearGradient(
                    colors = listOf(Color(0xFF7298F5), Color(0xFF0D4DED)),
                    start = Offset(0f, 0f),
                    end = Offset(size.width, size.height)
                )
                // 前景圆弧（进度条）
                drawArc(
                    brush = gradientBrush,
                    startAngle = 270f,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2),
                    size = Size(size.width - strokeWidthPx, size.height - strokeWidthPx),
                    style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
                )
            }

            // 中心文本
            val displayedText = String.format("%.0f%%", animatedProgress * 100)
            // "%.0f%%" rounds to a whole number and appends a literal percent sign; for example,
            // 0.5 gives "50%" and 0.996 gives "100%".
            Text(
                text = displayedText,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = textSizeInPx.toSp()
                )
            )
        }
    }
}

/**
 * Preview only; 1833 s shows "30:33" with a 252° arc.
 */
@Preview(showBackground = true)
@Composable
fun TimerProgressPreview() {
    // Only timerStatus and the counters are internal; the arc and label come from these two
    // arguments.
    TimerProgressIndicator(0.7f, 1833)
}

@Preview(showBackground = true)
@Composable
fun DownloadProgressPreview() {
    // Renders "50%" with a half ring once the animation settles.
    DownloadProgressIndicator(0.5f)
}
