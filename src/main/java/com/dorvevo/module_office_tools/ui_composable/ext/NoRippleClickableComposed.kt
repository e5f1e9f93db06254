/*
 * Adds a clickable modifier that responds to taps but shows no ripple or other press indication.
 */
package com.dorvevo.module_office_tools.ui_composable.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

inline fun Modifier.noRippleClickable(crossinline onClick: () -> Unit): Modifier = composed {
    // remember keeps one interaction source per use across recompositions, and composed is what
    // allows remember to be called inside a modifier.
    val interactionSource = remember { MutableInteractionSource() }
    then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }//点击响应
        )
    )
}
