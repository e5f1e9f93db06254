/*
 * Declares Retrofit suspend endpoints for a remote document service: text and table recognition,
 * image dewarping, conversions among PDF, word-processing, spreadsheet, presentation and image
 * formats, and document restoration from an image. Every call carries the same pair of credential
 * headers and sends its input as a raw RequestBody built by the caller. Recognition calls return
 * BaseResult<TextRecoResult> and dewarping returns BaseResult<BaseImageResult>. File conversions
 * return BaseFileResult<String>, except image2Word, which wraps a WordConvertResult.
 */
package com.example.module_zqc_docx_tools.wenzi

import com.dev.module_image_processing.net.BaseFileResult
import com.dev.module_image_processing.net.BaseImageResult
import com.dev.module_image_processing.net.BaseResult
import com.dev.module_image_processing.net.WordConvertResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TextInApi {
    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL the client
     * is built with; the x-ti-app-id and x-ti-secret-code values are supplied by the caller on
     * every call.
     */
    @POST("ai/service/v2/recognize")
    suspend fun textRecognize(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseResult<TextRecoResult>

    /**
     * excel defaults to 1, so the query carries excel=1 unless a caller passes another value.
     */
    @POST("ai/service/v2/recognize/table")
    suspend fun tableRecognize(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody, @Query("excel") excel: Int = 1
    ): BaseResult<TextRecoResult>

    /**
     * crop and inpainting default to null, and Retrofit leaves out a query parameter whose value
     * is null, so the service receives neither unless the caller sets them.
     */
    @POST("ai/service/v1/dewarp")
    suspend fun dewarp(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody,
        @Query("crop") crop: Int? = null,
        @Query("inpainting") inpainting: Int? = null
    ): BaseResult<BaseImageResult>

    @POST("ai/service/v1/file-convert/pdf-to-image")
    suspend fun pdf2Image(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseFileResult<String>

    @POST("ai/service/v1/file-convert/image-to-pdf")
    suspend fun image2Pdf(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseFileResult<String>

    @POST("ai/service/v1/file-convert/word-to-pdf")
    suspend fun word2Pdf(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseFileResult<String>

    @POST("ai/service/v1/file-convert/pdf-to-word")
    suspend fun pdf2Word(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseFileResult<String>

    @POST("ai/service/v1/file-convert/word-to-image")
    suspend fun word2Image(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseFileResult<String>

    @POST("ai/service/v1/file-convert/pdf-to-ppt")
    suspend fun pdf2Ppt(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseFileResult<String>

    @POST("ai/service/v1/file-convert/pdf-to-excel")
    suspend fun pdf2Excel(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseFileResult<String>

    @POST("ai/service/v1/file-convert/excel-to-pdf")
    suspend fun excel2Pdf(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseFileResult<String>

    /**
     * Unlike the other endpoints this path is under robot/v1.0 rather than ai/service, and the
     * result is a structured WordConvertResult instead of a String.
     */
    @POST("robot/v1.0/api/doc_restore")
    suspend fun image2Word(
        @Header("x-ti-app-id") appId: String,
        @Header("x-ti-secret-code") code: String,
        @Body requestBody: RequestBody
    ): BaseFileResult<WordConvertResult>
}
