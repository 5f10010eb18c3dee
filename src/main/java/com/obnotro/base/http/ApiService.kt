package com.obnotro.base.http

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The legacy stack's one Retrofit service: every call takes the full url and headers of an
 * HttpRequest and hands back the raw body, which CoroutineHttp converts.
 */
interface ApiService {
    @GET
    suspend fun get(@Url url: String, @HeaderMap headers: Map<String, String>): ResponseBody

    @FormUrlEncoded
    @POST
    suspend fun post(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, String>
    ): ResponseBody

    @POST
    suspend fun postJson(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body params: @JvmSuppressWildcards Map<String, Any>
    ): ResponseBody

    @PATCH
    suspend fun patchJson(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body params: @JvmSuppressWildcards Map<String, Any>
    ): ResponseBody

    @PUT
    suspend fun put(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body params: @JvmSuppressWildcards Map<String, Any>
    ): ResponseBody

    @FormUrlEncoded
    @PATCH
    suspend fun patch(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, String>
    ): ResponseBody

    @DELETE
    suspend fun delete(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): ResponseBody

    @POST
    suspend fun form(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: MultipartBody
    ): ResponseBody

    @Streaming
    @GET
    suspend fun download(@Url url: String, @HeaderMap headers: Map<String, String>): ResponseBody
}
