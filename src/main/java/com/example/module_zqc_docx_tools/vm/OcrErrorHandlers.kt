package com.example.module_zqc_docx_tools.vm

import com.example.module_zqc_docx_tools.utils.ToastUtils

/** The OCR service answered with an error. */
fun ocrErrorHandler(viewModel: PhotoScanViewModel) {
    ToastUtils.showShortToast(viewModel.getApplication(), "识别失败，请换一张图片重试")
}

/** A request of the recognition failed (network, key or token). */
fun requestErrorHandler(viewModel: PhotoScanViewModel) {
    ToastUtils.showShortToast(viewModel.getApplication(), "网络请求失败，请稍后重试")
}
