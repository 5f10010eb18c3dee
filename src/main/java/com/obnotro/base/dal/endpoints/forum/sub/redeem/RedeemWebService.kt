/*
 * Declares the Retrofit calls for redeeming: two GET queries, one for a result and one for a paged
 * record list, and two POSTs, one for authentication and one for the redeem itself. Each suspend
 * call takes header and query maps built by the caller and returns its payload wrapped in
 * JavaApiResponse.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

import com.obnotro.base.dal.core.response.JavaApiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

internal interface RedeemWebService {
    @GET("result")
    suspend fun queryRedeemResult(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap commonParams: Map<String, String>,
    ): JavaApiResponse<QueryRedeemResultResponse>
    @GET("records/page")
    suspend fun queryRedeemRecordList(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap commonParams: Map<String, String>,
    ): JavaApiResponse<QueryRedeemRecordListResponse>
    @POST("authentication")
    suspend fun submitRedeemAuth(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap commonParams: Map<String, String>,
        @Body requestBody: SubmitRedeemAuthRequestBody,
    ): JavaApiResponse<SubmitRedeemAuthResponse>
    /**
     * Path "." resolves to the base URL itself, so the redeem POST targets the service root; its
     * payload type is left as Any.
     */
    @POST(".")
    suspend fun submitRedeem(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap commonParams: Map<String, String>,
        @Body requestBody: SubmitRedeemRequestBody,
    ): JavaApiResponse<Any>
}
