/*
 * Defines the module's shared colours and a Material 3 light theme whose primary colour is the top
 * bar blue and whose surfaces are white.
 */
package com.dorvevo.module_office_tools.ui_composable.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val myTopBarColor = Color(0xFF2B6BE4)

val scaffoldBackgroundColor = Color(0xFFF2F4F8)

val categoryIndicatorColor = Color(0xFF2B6BE4)

val mainScreenBgBrush = listOf(Color(0xFF2B6BE4), Color(0xFF7EA6F2))

@Composable
fun ZqcPDFTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = myTopBarColor, surface = Color.White),
        content = content
    )
}
