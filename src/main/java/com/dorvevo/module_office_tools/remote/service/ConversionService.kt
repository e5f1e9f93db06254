package com.dorvevo.module_office_tools.remote.service

import com.dorvevo.module_office_tools.entity.ConversionResult
import com.dorvevo.module_office_tools.entity.ScheduleResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ConversionService {

    /** A document or image (multipart `file`, `type` = its extension) to PDF. */
    @POST("doc2pdf")
    suspend fun doc2pdf(@Body body: RequestBody): ConversionResult

    /** A web page (`url`, `type` = "url") to PDF. */
    @FormUrlEncoded
    @POST("doc2pdf")
    suspend fun doc2pdf(@FieldMap map: HashMap<String, String>): ConversionResult

    /** A PDF (multipart `file`, `type` = the wanted extension) to docx/xlsx/pptx/txt. */
    @POST("pdf2doc")
    suspend fun pdf2doc(@Body body: RequestBody): ConversionResult

    /** The state of the conversion task [token]. */
    @FormUrlEncoded
    @POST("query")
    suspend fun scheduleResult(@Field("token") token: String): ScheduleResult
}
