package com.example.module_zqc_docx_tools.ui_composable.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val PDFToolsButtonColor = Color(0xffFF6325)
val dropdownMenuColor = Color(0xff333333)
val scaffoldBackgroundColor = Color(0xffF4F6F8)
val toolsScreenBgBrush = listOf(Color(0xffFFE3D6), Color(0xffF4F6F8))

@Composable
fun ZqcPDFTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = PDFToolsButtonColor, surface = Color.White),
        content = content
    )
}
