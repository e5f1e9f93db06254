/*
 * Builds two full-width Material3 centre-aligned top bars: one with a rounded back arrow that
 * calls the caller's callback, and one with a title only. Both pass the background colour through
 * centerAlignedTopAppBarColors and hand the caller's insets to the bar unchanged. A preview stacks
 * the two bars.
 */
package com.dorvevo.module_office_tools.ui_composable.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.dorvevo.module_office_tools.ui_composable.theme.myTopBarColor

/**
 * 自定义的标题栏, 有图标
 * @param title 标题栏的标题
 * @param titleColor 标题的颜色
 * @param iconTint 返回按钮的颜色
 * @param containerColor 标题栏的背景颜色
 * @param insets 标题栏的 window insets, 设置为 [WindowInsets]() 可以隐藏状态栏
 * @param onBackClick 返回按钮点击事件
 */
@Composable
fun MyTopBar(
    title: String,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.White,
    iconTint: Color = Color.White,
    containerColor: Color = myTopBarColor,
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    onBackClick: () -> Unit
) {
    // Only the container colour is overridden and the other colour slots keep Material3 defaults,
    // so the title and icon colours are set directly on Text and Icon instead.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = containerColor,
    )
    // A long title stays on one line and ends with an ellipsis. The caller's modifier is extended
    // with fillMaxWidth, so the bar spans its parent whatever modifier is passed.
    CenterAlignedTopAppBar(
        title = {
            Text(
                title,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = modifier.fillMaxWidth(),
        navigationIcon = {
            IconButton(
                onClick = onBackClick
            ) {
                // contentDescription is null, so the icon gives accessibility services no label
                // for this back button.
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = null,
                    tint = iconTint
                )
            }
        },
        windowInsets = insets,
        colors = colors
    )
}

/**
 * 没有图标的自定义的标题栏
 * @param title 标题栏的标题
 * @param titleColor 标题的颜色
 * @param containerColor 标题栏的背景颜色
 * @param insets 标题栏的 window insets, 设置为 [WindowInsets]() 可以隐藏状态栏
 */
@Composable
fun MyNoNavIconTopBar(
    title: String,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.White,
    containerColor: Color = myTopBarColor,
    insets: WindowInsets = TopAppBarDefaults.windowInsets
) {
    val colors =
        TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor,
        )
    // Unlike MyTopBar, overflowing title text is clipped rather than ellipsized, and no
    // navigationIcon slot is supplied.
    CenterAlignedTopAppBar(
        title = {
            Text(
                title,
                color = titleColor,
                overflow = TextOverflow.Clip,
                maxLines = 1
            )
        },
        modifier = modifier.fillMaxWidth(),
        windowInsets = insets,
        colors = colors
    )
}

@Preview
@Composable
fun MyTopBarPreview() {
    // Column stacks both bar variants vertically, and the back callback is empty because the
    // preview has nothing to navigate.
    Column {
        MyTopBar(
            title = "有返回按钮的标题栏", onBackClick = {

            }
        )
        MyNoNavIconTopBar(
            title = "没有返回按钮的标题栏",
        )
    }
}
