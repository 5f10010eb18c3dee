/*
 * Runs one recommended-sku search for a SearchViewModel: it can show the loading indicator, starts
 * a coupon fetch in a child coroutine when needed, and runs the sku search meanwhile. Coupons go
 * into model.searchBizData before the sku list is synced against it. The outcome, success or
 * failure, is posted to resultSkuListEvent, paired with params.skuType.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.base.totalItemCount
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.sub.product.ProductApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.product.SearchSkuResponse
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.MallParamsV3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.searchRecommend(showLoading: Boolean, model: SearchViewModel, params: MallParamsV3) {
    if (showLoading) {
        model.loadingViewEvent.postValue(true)
    }
    // Gift pack coupons are loaded in parallel only on refresh or when not yet loaded for this sku type
    val fetchCouponsJob = if (params.isRefresh() || model.searchBizData.checkLoadGiftPackData(params.skuType)) async {
        fetchStaticCoupons()
    } else null
    // The sku search is not wrapped in async, so this coroutine finishes it before it awaits the
    // coupon job.
    val fetchSkuJob = ProductApiWebSource.searchSku(
        SearchActionParams.createBySearchSkuJava(params.exportedSearchRecommendQueryParams)
    )
    // A skipped or failed coupon fetch leaves the gift pack data unchanged, and only successful
    // data is inflated.
    fetchCouponsJob?.await()
        ?.takeSuccessful
        ?.data
        ?.let { coupons -> model.searchBizData.inflateStaticGiftPack(coupons) }
    // Loading ends after coupons are applied but before the sku result is posted.
    if (showLoading) {
        model.loadingViewEvent.postValue(false)
    }
    // A null list gives an empty sku list and unmappable items are dropped; with no successful
    // data, the elvis branch posts OnBizFailed with the response error, or UnKnownError if there
    // is none.
    fetchSkuJob.takeSuccessful?.data?.let { response: SearchSkuResponse ->
        val skuDataList = response.list
            ?.mapNotNull { PLPItemUIData.mapBySkuEndpointModel(it) }
            .orEmpty()
        model.searchBizData.syncSkuPostCouponPrice(skuDataList)
        model.resultSkuListEvent.postValue(
            params.skuType to UIBizState.OnBizSuccess(
                SearchBizData.ResultSkuListData(
                    skuCate = params.skuType,
                    totalItemCount = response.totalItemCount,
                    skuList = skuDataList
                )
            )
        )
    } ?: model.resultSkuListEvent.postValue(
        params.skuType to UIBizState.OnBizFailed(
            fetchSkuJob.responseError ?: ResponseError.UnKnownError()
        )
    )
}
