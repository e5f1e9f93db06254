/*
 * Sends a form-encoded POST to imgscan/index with a key and an image string, and parses the reply
 * as TianApiResult.
 */
package com.example.module_zqc_docx_tools.wenzi

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TianApi {
    /**
     * 内容识别
     */
    @FormUrlEncoded
    @POST("imgscan/index")
    suspend fun recoStuff(
        @Field("key") key: String,
        @Field("img") img: String
    ): TianApiResult
}
