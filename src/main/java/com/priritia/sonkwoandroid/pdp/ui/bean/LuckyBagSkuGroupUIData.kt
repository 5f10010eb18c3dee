/*
 * Wraps the products listed in a lucky-bag configuration as PLP item data, so the lucky-bag page
 * can show them as a list.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagConfigResponse
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class LuckyBagSkuGroupUIData(
    val skuList: List<PLPItemUIData>
) {
    companion object {

        /** 福袋配置中的商品列表*/
        fun mapFromLuckyBagDetail(luckyBagConfig: QueryLuckyBagConfigResponse): LuckyBagSkuGroupUIData =
            luckyBagConfig.luckyBagSkuList?.map {
                // Every configured SKU is mapped with SkuTypeOption.GAME, whatever its own type.
                PLPItemUIData.mapByLuckyBagSku(it, SkuTypeOption.GAME)
            }.let {
                // A null SKU list in the configuration gives an empty group instead of null.
                LuckyBagSkuGroupUIData(skuList = it.orEmpty())
            }
    }
}
