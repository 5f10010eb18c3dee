/*
 * Retrofit interface that declares the product endpoints as suspend functions. Each takes a header
 * map and a query map, the POST search also sends a body converted by the Retrofit instance, and
 * the ranking detail call fills its path segment from rankingId. Paths are relative and resolve
 * against the base URL of whichever Retrofit instance creates the proxy. Every response is wrapped
 * in JavaApiResponse.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.obnotro.base.dal.core.response.JavaApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * searchSkuByGET and searchSkuByPOST share the sku/page path and differ only in HTTP method and
 * body; ProductApiWebSource calls only the POST variant.
 */
internal interface ProductWebService {

    /**
     * 商品搜索接口 - get
     */
    @GET("sku/page")
    suspend fun searchSkuByGET(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<SearchSkuResponse>

    /**
     * 商品搜索接口 - post
     */
    @POST("sku/page")
    suspend fun searchSkuByPOST(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: SearchSkuRequestBody
    ): JavaApiResponse<SearchSkuResponse>

    /**
     * 搜索词补全联想
     */
    @GET("sku/auto/complete")
    suspend fun searchWordComplete(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<SearchWordCompleteResponse>

    /**
     * 获取榜单
     */
    @GET("ranking/list")
    suspend fun queryRankingList(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<QueryRankingListResponse>

    /**
     * 榜单详情
     * @param rankingId 榜单id
     */
    @GET("ranking/sku/list/{rankingId}")
    suspend fun queryRankingSkuList(
        @HeaderMap headerParams: Map<String, String>,
        @Path("rankingId") rankingId: String,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<QueryRankingSkuListResponse>
}
