/*
 * Compose colors, each named after its hex value; 0x7F000000 is black at about half opacity.
 */
package com.dev.module_image_processing.ui.theme

import androidx.compose.ui.graphics.Color

val color1E6CFF = Color(0xFF1E6CFF)
val color333 = Color(0xFF333333)
val color7F000000 = Color(0x7F000000)
val color999 = Color(0xFF999999)
val colorADADAD = Color(0xFFADADAD)
val colorDEDEDE = Color(0xFFDEDEDE)
val colorD41717 = Color(0xFFD41717)
