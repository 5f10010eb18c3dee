/*
 * Declares the cart endpoints as Retrofit suspend methods, with each path resolved against the
 * base URL of the Retrofit instance that creates it. Headers and query maps are supplied per call
 * by CartApiWebSource.
 */
package com.obnotro.base.dal.endpoints.forum.sub.cart

import com.obnotro.base.dal.core.response.JavaApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Paths are relative: "." resolves to the base URL itself for add. For delete, the skuIds string
 * is URL-encoded into one path segment, so several ids must already be joined by the caller.
 */
interface CartWebService {

    /**
     * 商品数量
     */
    @GET("count")
    suspend fun queryCartNumber(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<QueryCartNumberResponse>

    /**
     * 查询当前购物车列表
     */
    @GET("list")
    suspend fun queryCartList(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<QueryCartListResponseJava>

    /**
     * 添加购物车
     */
    @POST(".")
    suspend fun addCart(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: AddCartRequestBody
    ): JavaApiResponse<CartActionResponseJava>

    /**
     * 删除购物车
     */
    @DELETE("sku/{skuIds}")
    suspend fun deleteCart(
        @HeaderMap headerParams: Map<String, String>,
        @Path("skuIds") skuIds: String,
        @QueryMap queryParams: Map<String, String>
    ): JavaApiResponse<CartActionResponseJava>

    /**
     * 批量修改商品勾选状态
     */
    @PUT("checked")
    suspend fun batchModifyCartCheckedStatus(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @Body body: BatchModifyCartCheckedStatusRequestBody
    ): JavaApiResponse<Any>

}
