/*
 * Shows resume templates from the view model as a two-column grid of cards, each with a download
 * button. When the screen enters composition it asks the model to fetch templates, then collects
 * the model's template and dialog state flows. LcePage turns the template state into the visible
 * page and fetches again when its error view is clicked. A card's download hands the template's
 * doc, type and title to the caller, and an indicator dialog driven by the model's dialog state
 * sits over the page.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.module_zqc_docx_tools.entity.TemplateResponse
import com.example.module_zqc_docx_tools.ui_composable.component.ImageSource
import com.example.module_zqc_docx_tools.ui_composable.component.IndicatorDialog
import com.example.module_zqc_docx_tools.ui_composable.component.LoadAsyncImage
import com.example.module_zqc_docx_tools.ui_composable.component.MyTopBar
import com.example.module_zqc_docx_tools.ui_composable.lce.LcePage
import com.example.module_zqc_docx_tools.ui_composable.theme.PDFToolsButtonColor
import com.example.module_zqc_docx_tools.ui_composable.theme.scaffoldBackgroundColor
import com.example.module_zqc_docx_tools.vm.TemplateViewModel

@Composable
fun ResumeTemplateScreen(
    model: TemplateViewModel,
    onBackClick: () -> Unit = {},
    onDownLoadClick: (String, String, String) -> Unit
) {
    // Keyed on Unit, this fetch runs once when the screen enters composition and not on each
    // recomposition, so the only later fetches come from the error retry.
    LaunchedEffect(Unit) {
        model.getResumeTemplate()
    }
    // Collection follows the lifecycle, so updates are not gathered while the screen is in the
    // background.
    val resumeTemplate by model.resumeTemplate.collectAsStateWithLifecycle()
    val dialog by model.dialog.collectAsStateWithLifecycle()
    Scaffold(
        topBar = { MyTopBar("简历模板", onBackClick = { onBackClick() }) },
        containerColor = scaffoldBackgroundColor
    ) { pv ->
        LcePage(resumeTemplate, onErrorClick = { model.getResumeTemplate() }) { result ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize()
                    .padding(pv),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // No key is given, so grid items are identified by position. Content type is
                // grouped by image URL.
                items(
                    items = result,
                    contentType = { it.img }
                ) {
                    // The fields are read before the lambda, so the callback captures plain
                    // strings. The caller receives them in the order doc, type, title, which
                    // differs from how they are read here.
                    val title = it.title
                    val type = it.type
                    val doc = it.doc
                    TemplateItem(
                        it, onDownLoadClick = {
                            onDownLoadClick(doc, type, title)
                        })
                }
            }
        }
    }
    // The dialog is placed outside the Scaffold, so it is composed whatever state LcePage is
    // showing.
    IndicatorDialog(dialog, dialogText = "正在下载中...")
}

@Composable
private fun TemplateItem(
    templateResponse: TemplateResponse,
    modifier: Modifier = Modifier,
    onDownLoadClick: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = Color.White
    ) {
        // The card has a fixed 165 by 250 dp size instead of filling its grid cell. The caller's
        // modifier applies to this column, not to the Surface.
        Column(
            modifier = modifier
                .width(165.dp)
                .height(250.dp)
                .padding(horizontal = 5.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            val img = templateResponse.img
            val title = templateResponse.title
            // The image takes 150 of the card's 250 dp. SpaceEvenly spreads the remaining height
            // around the image, title and button.
            LoadAsyncImage(
                ImageSource.Url(img),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
            )
            // Limiting the title to two lines with an ellipsis keeps long titles inside the fixed
            // card height.
            Text(
                text = title,
                fontSize = 13.sp,
                color = Color(0xff666666),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // This overrides the column's Start alignment, so the button sits at the right edge of
            // the card.
            FilledTonalButton(
                onClick = { onDownLoadClick() },
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = PDFToolsButtonColor,
                    contentColor = Color.White
                ),
                modifier = Modifier
                    .height(35.dp)
                    .align(Alignment.End)
            ) {
                Text(text = "下载")

            }
        }
    }
}

@Preview
@Composable
fun ResumeTemplatePreview() {
    // Arguments are positional, so their meaning follows TemplateResponse's constructor order.
    val templateResponse = TemplateResponse(
        "简历模板",
        "创意大气行政管理个人求职简历word模板",
        "",
        ""
    )
    // The preview can call the private TemplateItem because it is in the same file. It renders one
    // card without a view model.
    TemplateItem(templateResponse, onDownLoadClick = {})
}
