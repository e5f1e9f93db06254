/*
 * Provides a Modifier extension that handles clicks while suppressing the ripple or any other
 * press indication.
 */
package com.example.module_zqc_docx_tools.ui_composable.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    // remember needs a composition, which composed supplies, so the source survives
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,  // 关键：不添加指示
            onClick = { onClick() }
        )
    )
}
