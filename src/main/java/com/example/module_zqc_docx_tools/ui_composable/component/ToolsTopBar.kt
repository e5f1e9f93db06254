/*
 * Defines two center-aligned Material 3 top app bars and a preview that shows both. Each bar
 * builds its colors from the given container color, fills the available width and passes the
 * window insets through. MyTopBar adds a back icon that calls onBackClick; MyNoNavIconTopBar shows
 * only the title.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.example.module_zqc_docx_tools.ui_composable.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIos
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

/**
 * onBackClick is the last parameter, so callers can pass it as a trailing lambda; long titles are
 * cut to one line ending in an ellipsis.
 */
@Composable
fun MyTopBar(
    title: String,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.Black,
    iconTint: Color = Color.Black,
    containerColor: Color = Color.White,
    windowInsets: WindowInsets =
        TopAppBarDefaults.windowInsets,
    onBackClick: () -> Unit,
) {
    // Only the container color is overridden; the other bar colors keep the TopAppBarDefaults
    // values, while title and icon colors are set directly on Text and Icon.
    val colors =
        TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor
        )
    CenterAlignedTopAppBar(
        modifier = modifier.fillMaxWidth(),
        title = {
            Text(
                text = title,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    Icons.Rounded.ArrowBackIos,
                    tint = iconTint,
                    contentDescription = null
                )
            }
        },
        windowInsets = windowInsets,
        colors = colors
    )
}

/**
 * containerColor defaults to the content color found in the composition where the bar is called;
 * the title keeps one line with Text's default clipping.
 */
@Composable
fun MyNoNavIconTopBar(
    title: String,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.White,
    containerColor: Color = LocalContentColor.current,
    windowInsets: WindowInsets =
        TopAppBarDefaults.windowInsets,
) {
    val colors =
        TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor
        )
    CenterAlignedTopAppBar(
        modifier = modifier.fillMaxWidth(),
        title = {
            Text(
                text = title,
                color = titleColor,
                maxLines = 1
            )
        },
        windowInsets = windowInsets,
        colors = colors
    )
}

@Preview
@Composable
fun MyTopBarPreview() {
    Column {
        // The empty trailing lambda binds to onBackClick, so the preview's back button does
        // nothing.
        MyTopBar(title = "有返回按钮的标题栏") {

        }
        MyNoNavIconTopBar(title = "没有返回按钮的标题栏")
    }

}
