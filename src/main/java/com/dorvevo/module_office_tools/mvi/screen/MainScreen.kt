/*
 * Builds the PDF conversion home screen in Jetpack Compose: a title, a banner image, and a
 * scrollable list holding two labelled tile grids. A gradient band is painted behind the top 165dp
 * of the content column. Each grid shows five drawable tiles. A tap reports the tile's position
 * within its own grid (0 to 4) through one of the two callbacks. Mapping that index to a
 * conversion is left to the caller.
 */
package com.dorvevo.module_office_tools.mvi.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorvevo.module_office_tools.R
import com.dorvevo.module_office_tools.ui_composable.theme.mainScreenBgBrush
import com.dorvevo.module_office_tools.ui_composable.theme.scaffoldBackgroundColor

/**
 * Both callbacks receive the tapped tile's index within its grid, not its drawable id. The same
 * index range (0 to 4) therefore arrives from either grid, and the callback that fires tells them
 * apart.
 */
@Composable
fun MainScreen(
    onPdfToOtherClick: (Int) -> Unit,
    onOtherToPdfClick: (Int) -> Unit,
) {
    // Density is read during composition so the draw-cache block below can convert the band height
    // with it. For example, at density 2.0 the 165dp band is 330px tall.
    val density = LocalDensity.current

    Scaffold(
        containerColor = scaffoldBackgroundColor,
        modifier = Modifier.fillMaxSize(),
    ) {
        // drawWithCache comes before padding(it), so the gradient is drawn over the column's full
        // bounds, including the area under the scaffold insets. The brush and pixel height are
        // rebuilt only when the cache is invalidated, not on every draw.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .drawWithCache {
                    // Gradient band drawn behind the top 165dp of the screen
                    val brush = Brush.verticalGradient(
                        colors = mainScreenBgBrush,
                    )

                    val toPx = with(density) { 165.dp.toPx() }
                    // The band's width follows the current draw size, while its height stays fixed
                    // at 165dp regardless of screen height.
                    onDrawBehind {
                        this.drawRect(
                            brush = brush,
                            topLeft = Offset.Zero,
                            size = Size(
                                width = size.width,
                                height = toPx
                            )
                        )
                    }
                }
                .padding(it)
                .padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "PDF转换",
                modifier = Modifier.padding(top = 25.dp),
                color = Color.White,
                fontSize = 25.sp
            )

            Image(
                painter = painterResource(id = R.drawable.office_tools_converter_img1),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(top = 18.dp),
                contentScale = ContentScale.FillBounds
            )

            // weight(1f) gives the list whatever height remains after the title and banner, so the
            // two sections scroll within that space.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                item {
                    Text(text = "pdf转其他", color = Color.White)
                }
                item {
                    PdfToOtherContent(onPdfToOtherClick)
                }

                item {
                    Text(text = "其他转pdf", color = Color.White)
                }

                item {
                    OtherToPdfContent(onOtherToPdfClick)
                }
            }
        }
    }
}

@Composable
private fun PdfToOtherContent(onPdfToOtherClick: (Int) -> Unit) {
    // Array order defines the index sent to the callback: img1 gives 0 and img5 gives 4.
    // Reordering this array changes which action each tile triggers.
    val list = arrayOf(
        R.drawable.office_tools_img1,
        R.drawable.office_tools_img2,
        R.drawable.office_tools_img3,
        R.drawable.office_tools_img4,
        R.drawable.office_tools_img5
    )
    // A vertically scrolling lazy grid nested inside a LazyColumn needs a bounded height, hence
    // the fixed 250dp. With 3 columns and 5 tiles it lays out as two rows of 3 and 2.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // index is the tile's position in the list, not the resource id.
        itemsIndexed(list) { index, resId ->
            Surface(
                onClick = {
                    onPdfToOtherClick(index)
                }
            ) {
                // aspectRatio(1f) makes each tile square, with its width set by the grid cell.
                // FillBounds stretches the drawable to fill that square without keeping its own
                // proportions.
                Image(
                    painter = painterResource(id = resId), contentDescription = null,
                    modifier = Modifier.aspectRatio(1f),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}

/**
 * Mirrors PdfToOtherContent, with img6 through img10 mapped to indexes 0 to 4.
 */
@Composable
private fun OtherToPdfContent(onOtherToPdfClick: (Int) -> Unit) {
    val list = arrayOf(
        R.drawable.office_tools_img6,
        R.drawable.office_tools_img7,
        R.drawable.office_tools_img8,
        R.drawable.office_tools_img9,
        R.drawable.office_tools_img10
    )
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        itemsIndexed(list) { index, resId ->
            Surface(
                onClick = {
                    onOtherToPdfClick(index)
                }
            ) {
                Image(
                    painter = painterResource(id = resId), contentDescription = null,
                    modifier = Modifier.aspectRatio(1f),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}

/**
 * No-op callbacks, so taps in the preview do nothing.
 */
@Preview
@Composable
private fun MainScreenPreview() {
    MainScreen(onPdfToOtherClick = {}, onOtherToPdfClick = {})
}
