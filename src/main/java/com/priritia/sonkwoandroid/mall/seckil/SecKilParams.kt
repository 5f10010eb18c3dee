/*
 * Bundles the site area with the optional inputs each request needs; every companion factory fills
 * only the fields its request kind uses and leaves the rest empty or null.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.priritia.sonkwoandroid.kit.SkuAreaEnum
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SecKilParams(
    val area: SkuAreaEnum,
    val secKilEventIds: List<String> = emptyList(),
    val skuIds: List<String> = emptyList(),
    val secKilBuySku: PLPItemUIData? = null,
    val secKilTicket: Map<*, *>? = null,
) {

    /**
     * Empty string when no buy sku was given, as with the query factories.
     */
    val secKilBuySkuId: String
        get() = secKilBuySku?.skuId ?: ""

    /**
     * Empty when there is no buy sku or when its secKilInfo or eventIdFromTicket is null.
     */
    val skuSecKilEventId: String
        get() = secKilBuySku?.secKilInfo?.eventIdFromTicket ?: ""

    companion object {

        /** 查询秒杀大厅顶图 **/
        fun createByQuerySecKilHallTopImage(area: SkuAreaEnum): SecKilParams {
            // Identical to createByQueryAllSecKilSku: only area is set, and the factory name is
            // the only difference.
            return SecKilParams(area)
        }

        /** 查询全部秒杀项目跟项目下面的 sku **/
        fun createByQueryAllSecKilSku(area: SkuAreaEnum): SecKilParams {
            return SecKilParams(area)
        }

        /** 查询指定秒杀项目详情 **/
        fun createByQuerySecKilSkuDetail(area: SkuAreaEnum, secKilEventIds: List<String>): SecKilParams {
            return SecKilParams(area, secKilEventIds = secKilEventIds)
        }

        /** 查询是否购买过某个秒杀商品 **/
        fun createByQuerySecKilSkuHasBought(area: SkuAreaEnum, skuIds: List<String>): SecKilParams {
            return SecKilParams(area, skuIds = skuIds)
        }

        /** 秒杀购买商品 **/
        fun createBySecKilBuySku(
            area: SkuAreaEnum, buySku: PLPItemUIData
        ): SecKilParams {
            return SecKilParams(area, secKilBuySku = buySku)
        }

        /** 秒杀购买提交订单 **/
        fun createBySecKilBuySubmitOrder(
            area: SkuAreaEnum, buySku: PLPItemUIData, ticket: Map<*, *>
        ): SecKilParams {
            // Only this factory sets secKilTicket, so it is null for every other one.
            return SecKilParams(area, secKilBuySku = buySku, secKilTicket = ticket)
        }
    }
}
