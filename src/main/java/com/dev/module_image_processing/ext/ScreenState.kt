package com.dev.module_image_processing.ext

/** The steps of a processing screen: sample shown, image picked, result shown. */
sealed class ScreenState {
    object ShowPreview : ScreenState()
    object ShowStart : ScreenState()
    object ShowResult : ScreenState()
}

/** The loading dialog's state: shown or not, and its text. */
open class LoadingState(val show: Boolean, val content: String) {
    class Loading(content: String) : LoadingState(true, content)
    object Idle : LoadingState(false, "")
}
