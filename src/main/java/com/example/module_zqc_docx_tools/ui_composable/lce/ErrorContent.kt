/*
 * Shows a full-screen error view: a looping Lottie animation from a raw resource, centered above a
 * retry button that calls the caller's callback. A preview renders it with an empty callback.
 */
package com.example.module_zqc_docx_tools.ui_composable.lce

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.example.module_zqc_docx_tools.R

@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    onErrorClick: () -> Unit
) {
    // Lottie 动画资源
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.ui_error)
    )

    // Repeats forever, starting before loading is done; composition.value stays null until the raw
    // resource has been parsed.
    val progress by animateLottieCompositionAsState(
        composition = composition.value,
        iterations = LottieConstants.IterateForever
    )
    // 使用 Lottie 动画
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed at 200 dp regardless of the modifier passed in, which only sizes the outer column.
        LottieAnimation(
            composition = composition.value,
            progress = { progress },
            modifier = Modifier.size(200.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Each tap invokes onErrorClick, but this view does not change by itself, so the caller
        // must update the state to leave it.
        TextButton(onClick = { onErrorClick() }) {
            Text("重试")

        }
    }
}

@Preview
@Composable
fun ErrorContentPreview() {
    ErrorContent(onErrorClick = {})
}
