/*
 * Puts suspend functions in front of three Retrofit service interfaces. The key-server and
 * template clients are built lazily on first use from the system properties ocrkey.url and
 * template.url, fall back to localhost base URLs, and are then reused. The OCR client is built
 * anew on every recognition call, because its base URL arrives as an argument. recognition sends
 * its token as the access_token query value, the same field that AccessToken carries.
 */
package com.example.module_zqc_docx_tools.network

import com.example.module_zqc_docx_tools.entity.AccessToken
import com.example.module_zqc_docx_tools.entity.ApiKeySecretKey
import com.example.module_zqc_docx_tools.entity.CombinedResponse
import com.example.module_zqc_docx_tools.entity.TemplateResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The key server (keys, daily count, OCR host), the OCR service and the template list. */
class AppNetwork {
    interface KeyApi {
        @GET("api/ocr/key")
        suspend fun getApiKeySecretKey(@Query("pkg") packageName: String): ApiKeySecretKey

        /**
         * grant_type defaults to client_credentials, so callers pass only the client id and the
         * secret.
         */
        @POST("oauth/2.0/token")
        suspend fun getAccessToken(
            @Query("client_id") client: String,
            @Query("client_secret") key: String,
            @Query("grant_type") grantType: String = "client_credentials"
        ): AccessToken
    }

    interface OcrApi {
        /**
         * FormUrlEncoded puts the base64 image in the POST body as a form field, while the token
         * stays in the query string.
         */
        @FormUrlEncoded
        @POST("rest/2.0/ocr/v1/general_basic")
        suspend fun recognition(@Query("access_token") token: String, @Field("image") image: String): CombinedResponse
    }

    interface TemplateApi {
        @GET("api/resume/templates")
        suspend fun getResumeTemplate(): List<TemplateResponse>
    }

    private val keyApi by lazy { ServiceCreator.createRequestApi<KeyApi>(System.getProperty("ocrkey.url", "http://localhost:18086/")) }
    private val templateApi by lazy { ServiceCreator.createRequestApi<TemplateApi>(System.getProperty("template.url", "http://localhost:18087/")) }

    suspend fun getApiKeySecretKey(packageName: String) = keyApi.getApiKeySecretKey(packageName)

    suspend fun getAccessToken(client: String, key: String) = keyApi.getAccessToken(client, key)

    /** [host] is the OCR service's base URL as the key server names it. */
    suspend fun recognition(host: String, token: String, imageBase64: String) =
        ServiceCreator.createRequestApi<OcrApi>(host).recognition(token, imageBase64)

    suspend fun getResumeTemplate() = templateApi.getResumeTemplate()
}
