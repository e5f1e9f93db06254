/*
 * Lays out text lines in a padded, scrolling column that fills its parent, and supplies a copy
 * icon with a content description for screen readers.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The recognised lines, one per row. */
@Composable
fun PhotoScanScreenResult(lines: List<String>) {
    LazyColumn(modifier = Modifier.fillMaxSize().padding(10.dp)) {
        // Rows have no key, so Compose tracks them by their position in lines.
        items(lines) { Text(text = it) }
    }
}

@Composable
fun PhotoScanCopyIcon() {
    Icon(imageVector = Icons.Rounded.ContentCopy, contentDescription = "复制")
}
