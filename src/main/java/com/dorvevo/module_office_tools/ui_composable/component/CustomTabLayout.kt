/*
 * Draws a horizontally scrolling row of text tabs with a short rounded bar under the selected tab.
 * The selection lives in a MutableIntState that the caller owns. Each tab click writes its own
 * index there, and the row, each tab's selected flag and the bar all read it back. The caller can
 * therefore also switch tabs by setting that state.
 */
package com.dorvevo.module_office_tools.ui_composable.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvevo.module_office_tools.ui_composable.theme.categoryIndicatorColor

/**
 * The selectedTabIndex value must stay within the indices of tabs, because the indicator looks up
 * tabPositions by it and an out-of-range value throws. textColor only tints the tab labels; the
 * bar is always drawn in categoryIndicatorColor.
 */
@Composable
fun CustomTabLayout(
    tabs: Array<String>,
    modifier: Modifier = Modifier,
    textColor: Color = categoryIndicatorColor,
    selectedTabIndex: MutableIntState,
    containerColor : Color = Color.White
) {

    val tabHeight = 50.dp     // Tab栏布局的高度
    // Height of the bar; the canvas gets tabHeight minus this as top padding, and half of it is
    // the corner radius, so the bar's ends are fully rounded.
    val tabIndicatorHeight = 5.dp


    // The 30dp bar is centred under the selected tab at x = tab left + (tab width - 30dp) / 2, so
    // a tab at 100px that is 120px wide, at density 1, puts the bar at 100 + 45 = 145px. Tab
    // content colours are transparent, but each label sets its own colour, so selected and
    // unselected labels look the same and only the bar marks the choice.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex.intValue,
        modifier = modifier.height(tabHeight),
        containerColor = containerColor,
        edgePadding = 15.dp,
        indicator = { tabPositions ->
            val currentTabPosition = tabPositions[selectedTabIndex.intValue]
            val indicatorWidth = 30.dp
            // 指示条在当前Tab底部水平居中
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(tabIndicatorHeight)
                    .padding(top = tabHeight - tabIndicatorHeight),
                onDraw = {
                    drawRoundRect(
                        color = categoryIndicatorColor,
                        topLeft = Offset(
                            currentTabPosition.left.toPx() + (currentTabPosition.width.toPx() - indicatorWidth.toPx()) / 2f,
                            0f
                        ),
                        size = Size(indicatorWidth.toPx(), tabIndicatorHeight.toPx()),
                        cornerRadius = CornerRadius(tabIndicatorHeight.toPx() / 2),
                    )
                }
            )
        },
        tabs = {
            tabs.forEachIndexed { index, tabName ->
                Tab(
                    selected = index == selectedTabIndex.intValue,
                    onClick = { selectedTabIndex.intValue = index },
                    text = {
                        Text(
                            text = tabName,
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = textColor,
                            fontSize = 16.sp,

                        )

                    },
                    selectedContentColor = Color.Transparent,
                    unselectedContentColor = Color.Transparent,
                )

            }
        }
    )
}
