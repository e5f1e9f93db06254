package com.example.module_zqc_docx_tools.ui_composable.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

// Overrides the density so that the full screen height equals 859 dp, keeping the font scale.
@Composable
fun AdaptationPixelHeight(content: @Composable () -> Unit) {
    val currentDensity = LocalDensity.current
    val context  = LocalContext.current
    val heightPx = context.resources.displayMetrics.heightPixels
    // For example, a 1718 px tall screen gives a density of 2.0, so 859 dp fills it. Keeping
    // fontScale lets sp text still follow the user's font-size setting.
    val densityHeight = Density(heightPx / 859f,currentDensity.fontScale)
    // Only content inside this block sees the replaced density.
    CompositionLocalProvider(LocalDensity provides densityHeight) {
        content()
    }

}

// Overrides the density so that the full screen width equals 411.5 dp, keeping the font scale.
@Composable
fun AdaptationPixelWidth(content: @Composable () -> Unit) {
    val currentDensity = LocalDensity.current
    val context  = LocalContext.current
    val widthPx = context.resources.displayMetrics.widthPixels
    // For example, a 1080 px wide screen gives about 2.62 px per dp.
    val densityWidth = Density(widthPx / 411.5f,currentDensity.fontScale)
    CompositionLocalProvider(LocalDensity provides densityWidth) {
        content()
    }
}
