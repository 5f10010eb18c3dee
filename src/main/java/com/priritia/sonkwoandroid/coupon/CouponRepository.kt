/*
 * Wraps the coupon feature's network calls as suspend functions that forward to ForumApiWebSource,
 * ProductApiWebSource or MainApiWebSource and return the response unchanged, with no state,
 * caching or error handling. Calls to the Java backend yield JavaApiResponse, and calls to the
 * Ruby backend yield RubyApiResponse. Batch SKU queries turn a site area and an id list into
 * BatchQuerySkuParams through that class's factory methods before calling the source.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.BatchQuerySkuOwnResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryJavaApiSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryMyThirdAccountsResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.sub.product.ProductApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.product.SearchSkuResponse
import com.obnotro.base.dal.endpoints.main.MainApiWebSource
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuCountDataResponse
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuResponse
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse

class CouponRepository {

    suspend fun fetchUserAvailableCoupon(siteArea: SiteAreaEnum): JavaApiResponse<SearchUserAvailableCouponResponse> {
        return ForumApiWebSource.queryUserAvailableCoupon(siteArea = siteArea)
    }

    suspend fun fetchUsageSkuListJava(params: SearchActionParams): JavaApiResponse<SearchSkuResponse> {
        return ProductApiWebSource.searchSku(params)
    }

    /**
     * The site area goes both to the endpoint and into the params built by createByQueryCountData,
     * so the two always agree.
     */
    suspend fun querySkuCountData(
        siteArea: SiteAreaEnum,
        skuIdList: List<String>
    ): JavaApiResponse<BatchQuerySkuCountDataResponse> {
        return ForumApiWebSource.batchQuerySkuCountData(
            siteArea = siteArea,
            params = BatchQuerySkuParams.createByQueryCountData(siteArea, skuIdList),
        )
    }

    /**
     * This method and fetchSpuDetailBySkuId call the same querySpuDetailById endpoint; one fills
     * spuId and the other skuId, leaving the other argument at its default.
     */
    suspend fun fetchSpuDetail(siteArea: SiteAreaEnum, spuId: String): RubyApiResponse<BaseProductRubyResponse<*>> {
        return MainApiWebSource.querySpuDetailById(spuId = spuId, apiSite = siteArea)
    }

    suspend fun fetchSpuDetailBySkuId(siteArea: SiteAreaEnum, skuId: String): RubyApiResponse<BaseProductRubyResponse<*>> {
        return MainApiWebSource.querySpuDetailById(skuId = skuId, apiSite = siteArea)
    }

    suspend fun fetchSkuDetailJavaById(siteArea: SiteAreaEnum, skuId: String): JavaApiResponse<SkuDetailJavaResponse> {
        return ForumApiWebSource.querySkuDetailJava(area = siteArea, skuId = skuId)
    }

    /**
     * Follows the same pattern as querySkuCountData, with the params coming from
     * createByQuerySkuOwn.
     */
    suspend fun querySkuOwn(
        siteArea: SiteAreaEnum,
        skuIdList: List<String>
    ): JavaApiResponse<BatchQuerySkuOwnResponse> {
        return ForumApiWebSource.batchQuerySkuOwn(
            siteArea = siteArea,
            params = BatchQuerySkuParams.createByQuerySkuOwn(siteArea, skuIdList)
        )
    }

    /**
     * Unlike the other batch queries, the caller builds BatchQuerySkuParams itself and no site
     * area is passed separately.
     */
    suspend fun batchFetchSku(params: BatchQuerySkuParams): JavaApiResponse<BatchQuerySkuResponse> {
        return ForumApiWebSource.batchQuerySku(params)
    }

    /**
     * Passes siteArea positionally and also into createByBatchSkuInfo, and returns the Java-side
     * SKU info for the given ids.
     */
    suspend fun queryPreOrderSkuFromJava(siteArea: SiteAreaEnum, skuIds: List<String>): JavaApiResponse<QueryJavaApiSkuInfoResponse> {
        return ForumApiWebSource.querySkuFromJavByIds(siteArea, BatchQuerySkuParams.createByBatchSkuInfo(siteArea, skuIds))
    }

    /**
     * Returns the whole third-platform account response; no check for any single platform happens
     * here.
     */
    suspend fun queryHasBindSteam(): JavaApiResponse<QueryMyThirdAccountsResponse> {
        return ForumApiWebSource.queryMyThirdPlatformAccounts()
    }

    /**
     * Cart changes go to the Ruby backend through MainApiWebSource, with the params passed through
     * untouched.
     */
    suspend fun cartAction(siteArea: SiteAreaEnum, params: CartActionParams): RubyApiResponse<CartActionResponse> {
        return MainApiWebSource.cartAction(
            siteArea = siteArea, params = params
        )
    }
}
