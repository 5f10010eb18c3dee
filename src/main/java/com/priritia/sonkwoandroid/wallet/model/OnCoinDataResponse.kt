/*
 * Reads a CoinBean response, collects the id of each sku, and passes those ids to getData.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.wallet.bean.CoinBean

internal suspend fun WalletActivateModel.onCoinDataResponse(response: HttpResponse) {
    // The cast throws ClassCastException if the response is not a CoinBean.
    val bean = response as CoinBean
    val list = arrayListOf<Int>()
    val skus = bean.skus
    // When skus is null, getData is not called. An empty list still calls getData with no ids.
    if (skus != null) {
        skus.forEach{
            list.add(it.id)
        }
        getData(list)
    }
}
