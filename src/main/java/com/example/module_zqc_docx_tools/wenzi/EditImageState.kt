/*
 * Holds one image edit: source URI string, edited bitmap, integer rotation and colour matrix.
 */
package com.example.module_zqc_docx_tools.wenzi

import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap

data class EditImageState(
    val uri: String,
    val dewarpImage: ImageBitmap,
    val rotation: Int,
    val colorMatrix: ColorMatrix
)
