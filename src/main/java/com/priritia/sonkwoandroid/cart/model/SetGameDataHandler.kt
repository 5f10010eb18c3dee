/*
 * Rebuilds the cart lists from a GameBean response, flags presale items and refills idList with
 * sku ids. On refresh it requests available coupons and, when params is given, calls setGameList.
 * Otherwise it runs splitData.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.GameBean

private suspend fun GameListModel.handleGameData(
    refresh: Boolean?,
    params: HashMap<String, Boolean>?,
    response: HttpResponse,
) {
    (response as GameBean).run {
        // A null or empty cart clears every cached list.
        if (cart_sku.isNullOrEmpty()) {
            gameLists.clear()
            gameAllList.clear()
            monthAgoList.clear()
            invalidGameList.clear()
            idList.clear()
        } else {
            idList.clear()
            // Presale means the pubdate, multiplied by 1000 to match currentTimeMillis, lies ahead
            // and the status is sale.
            cart_sku.forEach { item ->
                item.isPresale = (System.currentTimeMillis() < (item.sku.pubdate * 1000)) && item.sku.status == "sale"
                idList.add(item.sku.id.toString())
            }

            gameLists.clear()
            gameLists.addAll(cart_sku)
        }
        if (refresh == true) {
            /** 刷新页面时,请求可用优惠券 */
            getUserAvailableGameCoupons(true)
            params?.let { setGameList(gameLists, true, it) }
        } else {
            splitData()
        }
    }
}
