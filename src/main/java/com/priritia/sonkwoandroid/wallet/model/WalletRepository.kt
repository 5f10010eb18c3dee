/*
 * Thin suspend wrappers for the wallet coin purchase flow. They list the coin SKUs, price selected
 * SKU ids for a site area, and submit an order built from SKU id and count pairs. Each call
 * returns its web source's result unchanged.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.main.MainApiWebSource

class WalletRepository {
    suspend fun queryWalletCoinSkuList() =
        MainApiWebSource.queryWalletCoinSkuList()

    /**
     * The same siteArea goes both to the request and into the price-only params builder, so the
     * two always match.
     */
    suspend fun queryCoinSkuSalePrice(siteArea: SiteAreaEnum, skuIds: List<String>) =
        ForumApiWebSource.batchQuerySkuPriceJava(
            siteArea,
            BatchQuerySkuParams.createByPriceOnly(
                siteArea,
                skuIds
            )
        )

    suspend fun buyCoinSkuSubmitOrder(skuIdCountList: List<Pair<String, Int>>) =
        MainApiWebSource
            .buyCoinSubmitOrder(OrderActionParams.createByPurchaseWalletCoin(skuIdCountList))
}
