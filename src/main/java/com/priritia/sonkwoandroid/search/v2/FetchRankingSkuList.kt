/*
 * Loads a ranking's SKU list from the repository and, when needed, fetches static coupons
 * concurrently in the same scope. Coupons are awaited and merged into searchBizData before the
 * list is mapped, so post-coupon prices can be synced into the items before rankingSkuListEvent
 * receives them. Each result is keyed by rankingId so that observers can tell rankings apart.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.sub.product.QueryRankingSkuListResponse
import com.obnotro.base.dal.endpoints.forum.sub.product.RankingActionParams
import com.obnotro.base.dal.endpoints.statik.StaticApiWebSource
import com.obnotro.base.dal.endpoints.statik.response.StaticCouponResponse
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchRankingSkuList(withLoading: Boolean,viewModel: SearchViewModel, params:RankingActionParams){
    if(withLoading) viewModel.loadingViewEvent.postValue(true)

    // 刷新或尚无礼包券时，并行拉取静态券
    val couponResponseDeferred = if(!params.isRefresh() && viewModel.searchBizData.couponGiftPackList.isNotEmpty()) null
    else{ async { StaticApiWebSource.queryRemoteStaticCoupons() } }

    // The repository call runs while the coupon request is in flight.
    val suit = viewModel.repository.fetchRankingSkuList(params)

    if(couponResponseDeferred != null){
        val couponResponse = couponResponseDeferred.await()
        // A failed or non-StaticCouponResponse coupon result is ignored, and the gift packs
        // already in searchBizData are kept.
        val coupons = (couponResponse?.takeSuccessful?.data) as? StaticCouponResponse
        if(coupons != null) viewModel.searchBizData.inflateStaticGiftPack(coupons)
    }
    if(withLoading) viewModel.loadingViewEvent.postValue(false)

    val skuList = ((suit.takeSuccessful?.data) as? QueryRankingSkuListResponse)?.let {
        PLPItemUIData.mapFromRankingSkuListResponse(it)
    }

    if(skuList != null) {
        viewModel.searchBizData.syncSkuPostCouponPrice(skuList)//先同步券后价，再通过rankingSkuListEvent下发
        viewModel.rankingSkuListEvent.postValue(params.rankingId to UIBizState.OnBizSuccess(skuList))
        return
    }
    // Falls back to UnKnownError when the failed response carries no error of its own.
    val error = suit.responseError ?: ResponseError.UnKnownError()
    viewModel.rankingSkuListEvent.postValue(params.rankingId to UIBizState.OnBizFailed(error))
}
