/*
 * Declares the closed set of camera setting changes a screen can send, each variant carrying
 * exactly one state value from the bean package, so a handler can branch on the type and read the
 * new setting.
 */
package com.dorvevo.module_translate_tools.model

import com.dorvevo.module_translate_tools.bean.AuxiliaryLineState
import com.dorvevo.module_translate_tools.bean.CSwitch
import com.dorvevo.module_translate_tools.bean.CountTimeState
import com.dorvevo.module_translate_tools.bean.FlashState
import com.dorvevo.module_translate_tools.bean.RatioState
import com.dorvevo.module_translate_tools.bean.WaterState

/**
 * Being sealed, a when over these variants needs no else branch.
 */
sealed class CameraUiAction {

    data class SwitchCamera(val state: CSwitch) : CameraUiAction()

    data class SelectCameraFlash(val state: FlashState) : CameraUiAction()

    data class SelectCameraRatio(val state: RatioState) : CameraUiAction()

    data class SelectCameraCountTime(val state: CountTimeState) : CameraUiAction()

    data class SelectCameraWater(val state: WaterState) : CameraUiAction()

    data class SelectCameraAuxiliaryLine(val state: AuxiliaryLineState) : CameraUiAction()
}
