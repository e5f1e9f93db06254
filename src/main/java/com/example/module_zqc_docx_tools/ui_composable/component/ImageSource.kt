package com.example.module_zqc_docx_tools.ui_composable.component

/** Where LoadAsyncImage loads its picture from. */
sealed class ImageSource {
    data class Uri(val uri: android.net.Uri) : ImageSource()
    data class ResourceId(val resId: Int) : ImageSource()
    data class Url(val url: String) : ImageSource()
}
