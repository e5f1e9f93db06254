package com.example.module_zqc_docx_tools.wenzi

import android.content.Context
import com.dev.module_image_processing.ext.checkImageFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

object TextInManager {
    fun dewarp(context: Context, uri: String): Flow<Any> {
        // Only ByteArray emissions are sent for dewarping; any other value passes through
        // unchanged, one upstream item at a time.
        return checkImageFlow(uri, context).flatMapConcat {
            if (it is ByteArray) {
                dewarp(it)
            } else {
                flowOf(it)
            }
        }
    }
}
