/*
 * Declares the Retrofit calls of the data host. Each suspend method issues one GET, sends the
 * first map as headers and, except for the report check, the second map as query parameters. The
 * configured converter turns the body into the declared JavaApiResponse type, and paths resolve
 * against the base URL of the Retrofit instance DataApiWebSource builds.
 */
package com.obnotro.base.dal.endpoints.data

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.data.response.GroupSignInResponse
import com.obnotro.base.dal.endpoints.data.response.QueryActiveTaskResponse
import com.obnotro.base.dal.endpoints.data.response.QueryCpsInviteCodeResponse
import com.obnotro.base.dal.endpoints.data.response.QueryCpsScaleBySkuResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface DataWebService {
    @GET("cpsgear/searchScaleBySku")
    suspend fun queryCpsScaleBySku(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<QueryCpsScaleBySkuResponse>

    @GET("cps/searchInviteCode")
    suspend fun queryCpsInviteCode(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<QueryCpsInviteCodeResponse>

    @GET("support/lottery/client/getGroupsSign")
    suspend fun queryGroupSignIn(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<GroupSignInResponse>

    @GET("support/lottery/client/personal/info")
    suspend fun queryActiveTask(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<QueryActiveTaskResponse>

    @GET("support/qiYu/getToken")
    suspend fun fetchQiYuAuthToken(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<Any>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the other relative paths here.
     */
    @GET("/support/workorder/client/workOrder/unread")
    suspend fun fetchHasUnReadWorkOrder(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<Any>

    /**
     * Retrofit substitutes userId, URL-encoded, into the {userId} segment.
     */
    @GET("support/workorder/hasReport/{userId}")
    suspend fun fetchHasReport(
        @HeaderMap headerParams: Map<String, String>,
        @Path("userId") userId: String
    ): JavaApiResponse<String>
}
