package com.dorvevo.module_translate_tools.bean

import java.io.File

/**
 * @Description
 *  UI状态设计
 */
sealed class CaptureState {

    //没准备好
    object CaptureNotReady : CaptureState()
    //准备好
    object CaptureReady : CaptureState()

    //开始拍摄-开始
    data class CaptureStarted(val waterState: WaterState) : CaptureState() //开始拍摄
    //拍摄失败
    data class CaptureFailed(val exception: Exception) : CaptureState()    //拍摄失败
    //拍摄结束--成功！
    data class CaptureFinished(val file: File) : CaptureState()
}
