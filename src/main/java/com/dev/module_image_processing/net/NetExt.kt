/*
 * Creates Retrofit service interfaces backed by an OkHttp client and exposes one shared
 * image-processing service, built on first access.
 */
package com.dev.module_image_processing.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Read lazily, so a textin.image.url system property set after the first access has no effect.
 */
val imageProcessApi: ImageProcessApi by lazy {
    createApi(System.getProperty("textin.image.url", "https://api.textin.com/"))
}

/**
 * Reified T supplies T::class.java, and the client logs full request and response bodies.
 */
inline fun <reified T> createApi(baseUrl: String): T {
    return Retrofit.Builder()
        .client(
            OkHttpClient.Builder()
                .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build()
        .create(T::class.java)
}
