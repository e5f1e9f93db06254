/*
 * Builds a tools screen with a title, a banner and a two-by-two grid of clickable image tiles,
 * drawn over a background whose top band is a vertical gradient. Three tiles pass their clicks
 * straight to the caller's callbacks. The fourth tile reads a stored PDF password and expands one
 * of two bottom sheets. Both sheets hide themselves and then call onPDFEncrypt from their
 * onNavigate handlers. The coroutine scope and both sheet states are created once here and shared
 * by that tile's click handler and the sheets.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.module_zqc_docx_tools.R
import com.example.module_zqc_docx_tools.ui_composable.component.ModalBottomSheetWithActions
import com.example.module_zqc_docx_tools.ui_composable.component.ModalBottomSheetWithPasswordActions
import com.example.module_zqc_docx_tools.ui_composable.ext.noRippleClickable
import com.example.module_zqc_docx_tools.ui_composable.theme.scaffoldBackgroundColor
import com.example.module_zqc_docx_tools.ui_composable.theme.toolsScreenBgBrush
import com.fwlst.lib_base.utils.MmkvUtils
import kotlinx.coroutines.launch

/**
 * @description 工具页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolsScreen(
    onOCRClick: () -> Unit,
    onPDFEncrypt: () -> Unit,
    onResumeMaking: () -> Unit,
    onResumeTemp: () -> Unit,
) {
    val density = LocalDensity.current
    // The scope is tied to this composition and is cancelled when the screen leaves it, which also
    // stops any sheet animation still running.
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, each sheet moves only between hidden and fully expanded, so
    // one expand() call opens it all the way.
    val modalSheetSetPwdState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val modalSheetEnterPwdState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = scaffoldBackgroundColor
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .drawWithCache {
                    // Work inside drawWithCache runs again only when the size or the state it
                    // reads changes, so the brush and height are not rebuilt on every frame.
                    val brush = Brush.verticalGradient(toolsScreenBgBrush)
                    // Converts the band height to pixels with the current density; at density 3,
                    // 165dp becomes 495px.
                    val brushHeight = with(density) { 165.dp.toPx() }
                    onDrawBehind {
                        // Fills the full width but only the first brushHeight pixels. This
                        // modifier sits before padding(it), so the band also covers the area under
                        // the scaffold's insets.
                        drawRect(brush, size = size.copy(height = brushHeight))
                    }
                }
                .padding(it)
                .padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "文档处理",
                modifier = Modifier.padding(top = 25.dp),
                color = Color.Black,
                fontSize = 25.sp
            )

            // The height is set before the top padding, so the picture gets 200 − 18 = 182dp.
            // FillBounds stretches it to that box and ignores its aspect ratio.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(top = 18.dp),
                painter = painterResource(id = R.mipmap.module_docx_tool_img1),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            // weight(1f) gives this column all the height left after the title and banner, so the
            // outer SpaceEvenly has little or nothing to spread.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each tile takes weight(1f), so each gets half the row. The end and start
                // paddings of 10dp leave a 20dp gap between the tiles, and SpaceEvenly has no
                // spare width to act on.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Crop keeps the image's aspect ratio and trims whatever overflows the
                    // half-width cell.
                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 10.dp)
                            .noRippleClickable {
                                onOCRClick()
                            },
                        painter = painterResource(id = R.mipmap.module_docx_tool_img2),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp)
                            .noRippleClickable {
                                onResumeMaking()
                            },
                        painter = painterResource(id = R.mipmap.module_docx_tool_img3),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }

                // Mirrors the first row, but with top padding, so the two rows sit 20dp apart in
                // total.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 10.dp)
                            .noRippleClickable {
                                // expand() is a suspend function, so it must run inside the
                                // remembered scope rather than directly in the click callback.
                                scope.launch {
                                    val password = MmkvUtils.get("PDF_ENCRYPT_PWD", "")
                                    // When the read yields null, neither sheet opens and the tap
                                    // has no visible effect.
                                    if (password != null) {
                                        // No stored password yet: ask to set one, otherwise ask to enter it
                                        if (password.isEmpty())
                                            // The set-password sheet and the enter-password sheet
                                            // have separate states, so only the chosen one is
                                            // expanded.
                                            modalSheetSetPwdState.expand()
                                        else
                                            modalSheetEnterPwdState.expand()
                                    }
                                }
                            },
                        painter = painterResource(id = R.mipmap.module_docx_tool_img4),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp)
                            .noRippleClickable {
                                onResumeTemp()
                            },
                        painter = painterResource(id = R.mipmap.module_docx_tool_img5),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )

                }
            }
        }

        //ModalBottomSheet 密码
        ModalBottomSheetWithPasswordActions(
            modalSheetState = modalSheetSetPwdState,
            onNavigate = {
                scope.launch {
                    // hide() runs in a launched coroutine, so onPDFEncrypt() below is called right
                    // away while the sheet is still animating out.
                    modalSheetSetPwdState.hide()
                }
                onPDFEncrypt()
            }
        )

        //ModalBottomSheet 密码
        ModalBottomSheetWithActions(
            modalSheetState = modalSheetEnterPwdState,
            onNavigate = {
                scope.launch {
                    // A right password in either sheet ends in the same onPDFEncrypt() call.
                    modalSheetEnterPwdState.hide()
                }
                onPDFEncrypt()
            }
        )
    }
}

/**
 * Renders the screen with no-op callbacks. Tapping the PDF tile in an interactive preview still
 * goes through the MmkvUtils read.
 */
@Preview(showBackground = true)
@Composable
private fun MainScreenPreview() {
    ToolsScreen(
        onOCRClick = {},
        onPDFEncrypt = {},
        onResumeMaking = {},
        onResumeTemp = {}
    )
}
