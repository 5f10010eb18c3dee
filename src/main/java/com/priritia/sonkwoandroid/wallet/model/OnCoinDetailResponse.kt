/*
 * Turns a CoinDetailBean into a sorted, priced sku list and posts it to getCoinResult.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.StringUtils
import com.priritia.sonkwoandroid.wallet.bean.CoinDetailBean

internal suspend fun WalletActivateModel.onCoinDetailResponse(response: HttpResponse) {
    val bean = response as CoinDetailBean
    // The sort returns a new list with the highest list price first, so list[0] is the most
    // expensive sku.
    val list = bean.skus.sortedWith(ListPriceDescendingComparator())
    list.forEach {
        it.list_price = StringUtils.getNumRoundValue(it.list_price.toDouble(),2,true)
        it.sale_price = StringUtils.getNumRoundValue(it.sale_price.toDouble(),2,true)
        var give = it.list_price.toDouble() - it.sale_price.toDouble()
        // The bonus is the list price minus the sale price, rounded to 2 places. For example,
        // 10.00 - 8.50 gives 1.5; any zero or negative difference gives "0.00".
        it.give_price = if (give > 0.00) StringUtils.getNumRoundValue(give.toString().toDouble(),2,true) else "0.00"
        // This sits inside the loop, so an empty list never reaches list[0].
        list[0].isSelect = true
        it.chooseNum = 1
    }
    getCoinResult.postValue(list)
}
