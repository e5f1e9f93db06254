/*
 * Draws the back icon from a drawable resource, with a localized content description for
 * accessibility.
 */
package com.dev.module_image_processing.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dev.module_image_processing.R

@Composable
internal fun BaseScreenExtBackIcon() {
    // No tint or modifier is passed, so Icon's defaults apply.
    Icon(
        painter = painterResource(R.drawable.module_img_process_icon_fh),
        contentDescription = stringResource(R.string.back)
    )
}
