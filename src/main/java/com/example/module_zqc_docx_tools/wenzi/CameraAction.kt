/*
 * Closed set of camera commands; only CameraModel carries data, its isSingle flag.
 */
package com.example.module_zqc_docx_tools.wenzi

sealed class CameraAction {
    data class CameraModel(val isSingle: Boolean) : CameraAction()
    data object FlashMode : CameraAction()
    data object TakeAPicture : CameraAction()
    data object AutoSideScrap : CameraAction()
}
