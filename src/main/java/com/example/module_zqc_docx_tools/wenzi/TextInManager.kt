/*
 * Sends an image's raw bytes to a remote dewarp endpoint and turns the base64 image in the reply
 * into a bitmap state. TextInManager.dewarp(context, uri) first runs checkImageFlow. Only
 * ByteArray emissions reach the top-level dewarp, and flatMapConcat keeps each emission's results
 * in order. The top-level dewarp runs inside imageProcess, which supplies the keys, and the shared
 * textInApi client makes the HTTP call.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.asImageBitmap
import com.dev.module_image_processing.ext.ImageProcessState
import com.dev.module_image_processing.ext.checkImageFlow
import com.dev.module_image_processing.ext.imageProcess
import com.dev.module_image_processing.net.BaseImageResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object TextInManager {
    fun dewarp(context: Context, uri: String): Flow<Any> {
        return checkImageFlow(uri, context).flatMapConcat {
            // Only raw bytes go to the network. Any other value from checkImageFlow is passed on
            // unchanged as a one-element flow.
            if (it is ByteArray) {
                dewarp(it)
            } else {
                flowOf(it)
            }
        }
    }
}

/**
 * Built on first use and then shared. Read and connect timeouts are 15 s each, and only request
 * and response lines are logged (no headers, which carry the secret code, and no bodies).
 */
val textInApi by lazy {
    val client: OkHttpClient.Builder = OkHttpClient.Builder()
        .readTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
        .connectTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
    val retrofit = Retrofit.Builder().client(client.build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(System.getProperty("textin.ocr.url", "https://api.textin.com/"))
        .build()
    retrofit.create(TextInApi::class.java)
}

internal suspend fun dewarp(byteArray: ByteArray): Flow<ImageProcessState> {
    return imageProcess { keys ->
        val requestBody = byteArray.toRequestBody("application/octet-stream".toMediaTypeOrNull())
        val result =
            textInApi.dewarp(keys[0], keys[1], requestBody)
        if (result.code == 200) {
            // On code 200 the result must be a BaseImageResult, or the cast throws. Its image
            // field is decoded from base64 to bytes and then to a bitmap.
            val base64Decode = Base64.decode((result.result as BaseImageResult).image, Base64.DEFAULT)
            val bitmap =
                BitmapFactory.decodeByteArray(base64Decode, 0, base64Decode.size)
            flowOf(ImageProcessState.Success(bitmap.asImageBitmap()))
        } else {
            // Any code other than 200 becomes an Error state that carries the code.
            flowOf(ImageProcessState.Error("图片处理失败：错误码${result.code}"))
        }
    }
}
