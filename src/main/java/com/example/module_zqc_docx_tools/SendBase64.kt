package com.example.module_zqc_docx_tools

import androidx.lifecycle.ViewModelProvider
import com.example.module_zqc_docx_tools.vm.PhotoScanViewModel

/** Hands the photo's Base64 to the activity's view model, which recognises it. */
fun sendBase64(activity: PhotoScanActivity, base64: String) {
    ViewModelProvider(activity)[PhotoScanViewModel::class.java].setEncodedBase64(base64)
}
