/*
 * Full-screen placeholders for the loading and no-content states; each one fills the available
 * space and centres either a progress spinner or a fixed text label.
 */
package com.example.module_zqc_docx_tools.ui_composable.lce

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LoadingContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
fun NoContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("暂无内容") }
}
