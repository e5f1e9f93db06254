package com.dorvevo.module_translate_tools.bean

/**
 * @Description UI状态定义
 */
data class CameraUiState (
    val cameraState: CameraState = CameraState.NOT_READY, //相机当前状态
    val availableCameraLens: List<Int> = listOf(1), // CameraX is available on the device
    val cameraLens: Int = 1, //当前正在使用的摄像头
    val cameraRatio: RatioState = RatioState.RATIO_3_4, //当前正在使用的比例
    val cameraFlash: FlashState = FlashState.OFF //当前正在使用的闪光灯状态
)
