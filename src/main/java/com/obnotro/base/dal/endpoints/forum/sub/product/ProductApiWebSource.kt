/*
 * Turns search and ranking parameter objects into product HTTP calls. Each suspend function builds
 * a ProductApiRequest for one BizType and site area, then passes its header map and common query
 * map to a ProductWebService proxy. Search calls go through the native Retrofit proxy and ranking
 * calls through the HK one. Both proxies are built on first use and then reused for the life of
 * the singleton.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.google.gson.GsonBuilder
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ForumApiSubServiceEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.main.SearchActionParams

internal object ProductApiWebSource {

    /**
     * by lazy is synchronized by default, so concurrent first calls still create this proxy only
     * once.
     */
    private val nativeWebService by lazy {
        HttpClient.obtainRetrofitInForumNativeApi(
            ForumApiSubServiceEnum.PRODUCT,
            gsonBuilder
        ).create(ProductWebService::class.java)
    }

    private val hkWebService by lazy {
        HttpClient.obtainRetrofitInForumHKApi(
            ForumApiSubServiceEnum.PRODUCT,
            gsonBuilder
        ).create(ProductWebService::class.java)
    }

    /**
     * This is a getter, not a stored value, so each access returns a new GsonBuilder and the two
     * services each get their own instance.
     */
    private val gsonBuilder
        get() = GsonBuilder()

    suspend fun searchSku(params: SearchActionParams): JavaApiResponse<SearchSkuResponse> {
        val request = ProductApiRequest(
            bizType = ProductApiRequest.BizType.SEARCH_SKU,
            siteArea = SiteAreaEnum.NATIVE,
            searchActionParams = params,
        )

        // The body comes from requestBody(). If searchActionParams yields no body, the !! throws a
        // NullPointerException before any network call is made.
        return nativeWebService.searchSkuByPOST(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams,
            body = request.requestBody()!!
        )
    }

    suspend fun searchWordComplete(params: SearchActionParams): JavaApiResponse<SearchWordCompleteResponse> {
        val request = ProductApiRequest(
            bizType = ProductApiRequest.BizType.SEARCH_WORD_COMPLETE,
            siteArea = SiteAreaEnum.NATIVE,
            searchActionParams = params,
        )
        return nativeWebService.searchWordComplete(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun fetchRankingList(params: RankingActionParams): JavaApiResponse<QueryRankingListResponse> {
        val request = ProductApiRequest(
            bizType = ProductApiRequest.BizType.QUERY_RANKING_LIST,
            siteArea = SiteAreaEnum.ABROAD,
            rankingActionParams = params,
        )
        return hkWebService.queryRankingList(
            headerParams = request.headerParams,
            queryParams = request.commonUrlQueryParams
        )
    }

    suspend fun fetchRankingSkuList(params: RankingActionParams): JavaApiResponse<QueryRankingSkuListResponse> {
        // RankingActionParams extends PagingParams, so one object supplies both the page index and
        // size and the ranking flags. rankingId, which stays an empty string unless
        // createByQueryRankingSkuList set it, is placed in the URL path.
        val request = ProductApiRequest(
            bizType = ProductApiRequest.BizType.QUERY_RANKING_SKU_LIST,
            siteArea = SiteAreaEnum.ABROAD,
            pagingParams = params,
            rankingActionParams = params,
        )
        return hkWebService.queryRankingSkuList(
            headerParams = request.headerParams,
            rankingId = params.rankingId,
            queryParams = request.commonUrlQueryParams
        )
    }
}
