/*
 * Creates Retrofit service proxies that share fixed timeouts and one lenient JSON converter. Every
 * createRequest call builds a fresh Retrofit and OkHttpClient from the shared builder.
 */
package com.example.module_zqc_docx_tools.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ServiceCreator {

    //连接超时（秒）
    private const val CONNECT_TIMEOUT = 30L

    //读取超时（秒）
    private const val READ_TIMEOUT = 10L

    // kotlinx.serialization 的 JSON 配置，与 KotlinSerialization Converter 配合工作
    private val json = Json {
        // 统一的 JSON 配置：宽容解析、美化输出、忽略未知字段、
        // 强制输入值以便尽量将不匹配的值转换为默认值，避免序列化错误
        isLenient = true
        prettyPrint = true
        ignoreUnknownKeys = true
        // A null sent for a non-null field that has a default, such as img, becomes that default.
        coerceInputValues = true
    }

    /**
     * Held as a builder, not a client; createRetrofit calls build on it each time.
     */
    private val mOkHttpClient = OkHttpClient().newBuilder().apply {
        connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
    }

    //JSON格式
    private val contentType = "application/json".toMediaType()

    //创建Retrofit
    fun <T> createRequest(serviceClass: Class<T>, baseUrl: String): T {
        return createRetrofit(baseUrl).create(serviceClass)
    }

    //创建Retrofit
    inline fun <reified T> createRequestApi(baseUrl: String): T {
        return createRequest(T::class.java, baseUrl)
    }

    private fun createRetrofit(baseUrl: String): Retrofit {
        // Retrofit rejects a baseUrl whose path does not end in '/'.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(mOkHttpClient.build())
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()

    }


}
