/*
 * Builds Retrofit clients that decode JSON with Gson over OkHttp with 15-second read and connect
 * timeouts: one shared TianApi instance and a generic factory for other services.
 */
package com.example.module_zqc_docx_tools.wenzi

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Built on first access and then reused; the tianapi.url system property overrides the default
 * base URL.
 */
val tianApi:TianApi by lazy {
    val builder = OkHttpClient.Builder()
        .readTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
        .connectTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
    Retrofit.Builder().client(builder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(System.getProperty("tianapi.url", "https://apis.tianapi.com/"))
        .build()
        .create(TianApi::class.java)
}

/**
 * Builds a fresh client on every call; reified T supplies the interface class to create.
 */
inline fun <reified T> createStuffRecoApi(baseUrl: String):T=
    Retrofit.Builder()
        .client(
            OkHttpClient.Builder()
                .readTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
                .connectTimeout(15 * 1000L, TimeUnit.MILLISECONDS).build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(baseUrl)
        .build()
        .run{
            create(T::class.java)
        }
