/*
 * Draws a selection marker, showing a filled check circle when isSelected is true and an empty
 * radio circle otherwise.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class SelectiveItemIcon(
    private val isSelected: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With contentDescription set to null, accessibility services treat the icon as decorative
        // and do not announce it.
        Icon(
            imageVector = if (isSelected) Icons.Rounded.CheckCircle else Icons.Rounded.RadioButtonUnchecked,
            contentDescription = null
        )
    }
}
