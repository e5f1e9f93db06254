package com.dorvevo.module_translate_tools.bean

/**
 * @Description 状态定义
 */
enum class CameraState { NOT_READY, READY, PREVIEW_STOPPED }
