/*
 * Queries the wallet coin SKU list for SiteAreaEnum.NATIVE through the view model's repository and
 * hands back the JavaApiResponse as received.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryCoinSkuInfoResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 查询Native币列表
 */
private class CoinViewModelFetchCoinSkuNativeDeffer(private val model: CoinViewModel) {
    suspend operator fun CoroutineScope.invoke(): JavaApiResponse<QueryCoinSkuInfoResponse> =
        model.repository.queryWalletCoinSkuList(SiteAreaEnum.NATIVE)

}

/**
 * invoke is a member extension on CoroutineScope, so with() is needed to call it, and the caller's
 * scope becomes the receiver.
 */
internal suspend fun CoroutineScope.fetchNativeCoinSku(model: CoinViewModel) = with(CoinViewModelFetchCoinSkuNativeDeffer(model)) { invoke() }
