package com.dev.module_image_processing.net

import com.google.gson.annotations.SerializedName
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * TextIn image services: the keys go as headers, the image as the raw body.
 */
interface ImageProcessApi {
    @POST("ai/service/v1/image/watermark_remove")
    suspend fun watermarkRemove(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseResult<BaseImageResult>

    @POST("ai/service/v1/image/moire_remove")
    suspend fun moireRemove(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseResult<BaseImageResult>

    @POST("ai/service/v1/handwritten_erase")
    suspend fun handwrittenErase(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseResult<BaseImageResult>

    @POST("ai/service/v1/image/tamper_detect")
    suspend fun manipulationDetection(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseResult<TamperResult>
}

/** TextIn's answer: code 200 is success, [result] the payload. */
data class BaseResult<T>(val code: Int, val message: String?, val result: T?)

/** A processed image, Base64 text. */
data class BaseImageResult(val image: String)

/** Answer of the file-convert services: [result] is the converted file (Base64) or its description. */
data class BaseFileResult<T>(val code: Int, val message: String?, val result: T?)

/** Answer of the image to Word service: the document, Base64. */
data class WordConvertResult(val docx: String?)

/** Tamper detection: the image with the suspect areas marked, and the verdict. */
data class TamperResult(val image: String?, @SerializedName("is_tampered") val isTampered: Boolean)
