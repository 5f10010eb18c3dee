/*
 * Sends cart calls to one of two lazily built Retrofit services, chosen by site area. Each public
 * suspend function wraps its arguments in a CartApiRequest tagged with a BizType, picks the native
 * or HK service from request.siteArea, and forwards the request's headers and common query
 * parameters. Only add and batch-check also send a body taken from the request. Delete instead
 * puts the ids from the params into the URL path. The two services are the only shared state, and
 * each is created on first use of its site area.
 */
package com.obnotro.base.dal.endpoints.forum.sub.cart

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ForumApiSubServiceEnum
import com.obnotro.base.dal.core.response.JavaApiResponse

object CartApiWebSource {

    /**
     * The custom getter returns a new GsonBuilder on every access, so each Retrofit service is
     * built from its own builder and the two never share configuration.
     */
    internal val gsonBuilder: GsonBuilder
        get() = GsonBuilder()

    /**
     * Built on the first NATIVE call only; Kotlin's default lazy is synchronized, so concurrent
     * first calls still create one instance.
     */
    private val nativeWebService: CartWebService by lazy {
        HttpClient.obtainRetrofitInForumNativeApi(
            ForumApiSubServiceEnum.CART,
            gsonBuilder
        ).create(CartWebService::class.java)
    }

    /**
     * Built on the first ABROAD call only, from the HK base API with the same CART sub-service.
     */
    private val hkWebService: CartWebService by lazy {
        HttpClient.obtainRetrofitInForumHKApi(
            ForumApiSubServiceEnum.CART,
            gsonBuilder
        ).create(CartWebService::class.java)
    }

    suspend fun queryCartNumber(
        siteArea: SiteAreaEnum,
        params: CartActionParamsJava
    ): JavaApiResponse<QueryCartNumberResponse> {
        val request = CartApiRequest(CartApiRequest.BizType.QUERY_CART_NUMBER, siteArea, params)
        // This when has no else branch, so adding an entry to SiteAreaEnum stops compilation until
        // each routing block here covers it.
        return when (request.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }.queryCartNumber(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun fetchCartList(
        siteArea: SiteAreaEnum,
        params: CartActionParamsJava
    ): JavaApiResponse<QueryCartListResponseJava> {
        val request = CartApiRequest(CartApiRequest.BizType.QUERY_CART_LIST, siteArea, params)
        return when (request.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }.queryCartList(request.headerParams, request.commonUrlQueryParams)
    }

    suspend fun addCart(
        params: CartActionParamsJava,
        siteArea: SiteAreaEnum
    ): JavaApiResponse<CartActionResponseJava> {
        // The !! throws NullPointerException if CartApiRequest yields no body for ADD_CART, so the
        // params must carry what that body needs.
        val request = CartApiRequest(CartApiRequest.BizType.ADD_CART, siteArea, params)
        return when (request.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }.addCart(
            request.headerParams,
            request.commonUrlQueryParams,
            request.requestBody<AddCartRequestBody>()!!
        )
    }

    suspend fun deleteCart(
        params: CartActionParamsJava,
        siteArea: SiteAreaEnum
    ): JavaApiResponse<CartActionResponseJava> {
        // No body is used here: params.excludeIdsValue is passed straight into the {skuIds} path
        // segment, not taken from the request.
        val request = CartApiRequest(CartApiRequest.BizType.DELETE_CART, siteArea, params)
        return when (request.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }.deleteCart(request.headerParams, params.excludeIdsValue, request.commonUrlQueryParams)
    }

    suspend fun batchModifyCartCheckedStatus(
        params: CartActionParamsJava,
        siteArea: SiteAreaEnum
    ): JavaApiResponse<Any> {
        // As with addCart, the !! means CartApiRequest must produce a body for
        // BATCH_MODIFY_CART_CHECKED_STATUS, or the call throws before any request is sent.
        val request =
            CartApiRequest(CartApiRequest.BizType.BATCH_MODIFY_CART_CHECKED_STATUS, siteArea, params)
        return when (request.siteArea) {
            SiteAreaEnum.NATIVE -> nativeWebService
            SiteAreaEnum.ABROAD -> hkWebService
        }.batchModifyCartCheckedStatus(
            request.headerParams,
            request.commonUrlQueryParams,
            request.requestBody<BatchModifyCartCheckedStatusRequestBody>()!!
        )
    }

}
