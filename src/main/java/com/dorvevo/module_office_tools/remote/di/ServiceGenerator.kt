package com.dorvevo.module_office_tools.remote.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ServiceGenerator {

    /** The conversion service (its address is the setting `conversion.url`). */
    private val BASE_URL = System.getProperty("conversion.url", "http://localhost:18083/")

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
    }

    /** Document, image and web page to PDF. */
    fun <T> createServiceDoc(service: Class<T>): T = retrofit.create(service)

    /** PDF to document. */
    fun <T> createServicePdf(service: Class<T>): T = retrofit.create(service)

    /** Task status. */
    fun <T> createServiceQuery(service: Class<T>): T = retrofit.create(service)
}
