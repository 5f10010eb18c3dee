/*
 * Runs one SKU search for a single SKU type. It toggles loading when asked and, on refresh or when
 * gift pack data needs loading, fetches coupons in parallel with the search call. The result is
 * posted to resultSkuListEvent as success or failure, keyed by the SKU type.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.base.totalItemCount
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.sub.product.ProductApiWebSource
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.MallParamsV3

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SearchViewModel.searchSkuRequest(showLoading: Boolean, v: MallParamsV3) = coroutineScope {
    if (showLoading) {
        loadingViewEvent.postValue(true)
    }
    // The coupon fetch is a child of coroutineScope, so it overlaps the search call, and an
    // exception from it cancels the whole request.
    val giftPackPromise = if (v.isRefresh() || searchBizData.checkLoadGiftPackData(v.skuType)) {
        async {
            fetchStaticCoupons()
        }
    } else {
        null
    }

    val searchParams = SearchActionParams.createBySearchSkuJava(
        params = v.exportedQueryParams
    )
    val searchResponse = ProductApiWebSource.searchSku(searchParams)

    // Coupons are merged before the SKU list is mapped, so syncSkuPostCouponPrice below sees the
    // fresh gift pack.
    giftPackPromise?.let {
        it.await()?.takeSuccessful?.data?.let { couponOutput ->
            searchBizData.inflateStaticGiftPack(couponOutput)
        }
    }

    if (showLoading) {
        loadingViewEvent.postValue(false)
    }

    searchResponse.takeSuccessful?.data?.also { out ->
        val uiDataList = out.list.orEmpty().mapNotNull { skuModel ->
            PLPItemUIData.mapBySkuEndpointModel(skuModel)
        }
        searchBizData.syncSkuPostCouponPrice(uiDataList)
        val finalUIData = SearchBizData.ResultSkuListData(
            skuCate = v.skuType,
            totalItemCount = out.totalItemCount,
            skuList = uiDataList
        )
        resultSkuListEvent.postValue(v.skuType to UIBizState.OnBizSuccess(
            data = finalUIData
        ))
    } ?: run {
        // An empty or failed response falls back to UnKnownError when it carries no error of its
        // own.
        resultSkuListEvent.postValue(v.skuType to UIBizState.OnBizFailed(
            error = searchResponse.responseError ?: ResponseError.UnKnownError()
        ))
    }

}
