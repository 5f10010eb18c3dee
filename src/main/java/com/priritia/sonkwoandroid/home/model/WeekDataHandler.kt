/*
 * Builds the weekly ranking from a weekly ranking response. Ranking entries are numbered and split
 * by area into two id lists, and full SKU data is fetched for those ids. Abroad cash-pay SKUs get
 * their prices from a separate lookup. Each SKU's price, points and status are then copied onto
 * the ranking entry with the same id. At most the first 12 entries are posted to weekResult; a
 * missing ranking goes to the error callback, while a failed SKU or price request posts to
 * errorResponse.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.home.bean.ObnotroWeekRankBean
import com.priritia.sonkwoandroid.home.bean.WeeklyRanking
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails

/**
 * 周榜数据处理扩展函数
 */
internal suspend fun ObnotroRankCommonModel.handleWeekResponse(response: HttpResponse?, error: (HttpResponse) -> Boolean) {
    val obnotroWeekRankBean = response as ObnotroWeekRankBean
    // 本周新力榜数据
    val resultRank = mutableListOf<SearchResultSku>()
    // 榜单排名信息
    val weekRankS = mutableListOf<WeeklyRanking>()
    val weekRankList = mutableListOf<WeeklyRanking>()
    // zh 中区下单商品ID
    var accessibleIds = mutableListOf<String>()
    // zh 海外区下单商品ID
    var accessibleIds1 = mutableListOf<String>()

    val originRanks = obnotroWeekRankBean.weekly_ranking
    if (originRanks == null) {
        // Without weekly_ranking, the caller's error callback handles the response and nothing is
        // posted.
        error(obnotroWeekRankBean)
        return
    }

    // 按中区与海外区区分ID
    for (index in originRanks.indices) {
        // Entries whose area is exactly native go to the first id list, and every other area goes
        // to the second.
        if (originRanks[index].area == "native") {
            accessibleIds.add(originRanks[index].accessible_id.toString())
        } else {
            accessibleIds1.add(originRanks[index].accessible_id.toString())
        }
        // order is the 1-based position in the response, so the response order becomes the
        // ranking.
        originRanks[index].order = index + 1
        weekRankS.add(originRanks[index])
    }

    // zh 需查询中区价格的商品ID
    val cashPayIds = mutableListOf<String>()

    for (i in weekRankS.indices) {
        val id = weekRankS[i].pubdate
        // zh 发现还未发售的游戏
        if (id != null && id > System.currentTimeMillis()) {
            weekRankS[i].skuState = 2
        }
    }

    // Both id lists are sent in one request, with their combined length as the size.
    val resultBean = fetchSkusInfo(accessibleIds, accessibleIds1, accessibleIds.size + accessibleIds1.size)

    val rankResults = resultBean.skus
    if (rankResults != null) {
        for (i in rankResults.indices) {
            if (rankResults[i].support_cash_pay && rankResults[i].area == "abroad") {
                cashPayIds.add(rankResults[i].id.toString())
            }
            // This order follows the fetched SKU list; entries are joined by id below, so it does
            // not change the order of weekRankS.
            rankResults[i].order = i + 1
            val technicalLabelList = mutableListOf<SkuTagsDetails>()
            rankResults[i].app_local_cate = technicalLabelList
            resultRank.add(rankResults[i])
        }
        //zh 获取中区价格
        val mapss: Map<String, String> = fetchOrgPriceMode(cashPayIds)

        // A map holding both errorCode and errorMsg means the price request failed, and only
        // errorResponse is posted.
        if (mapss.containsKey("errorCode") && mapss.containsKey("errorMsg")) {
            // 接口错误
            errorResponse.postValue(HttpResponse())
            return
        } else {
            for (entry in mapss.entries) {
                val id = entry.key
                val price = entry.value
                for (i in resultRank.indices) {
                    if (resultRank[i].id.toString() == id) {
                        resultRank[i].sale_price = price.toDouble()
                    }
                }
            }
        }

        for (sku in resultRank) {
            for (weekRank in weekRankS) {
                // Join by id: each SKU's data is copied onto every ranking entry whose
                // accessible_id matches it.
                if (sku.id == weekRank.accessible_id) {
                    if (weekRank.pubdate != null) {
                        val id1 = weekRank.pubdate!!.toLong()
                        // 发售状态
                        if (id1 * 1000L > System.currentTimeMillis()) {
                            weekRank.skuState = 2
                        }
                    }
                    weekRank.status = sku.status ?: ""
                    // 是否支持人民币购买
                    weekRank.support_cash_pay = sku.support_cash_pay
                    //是否支持积分购买
                    weekRank.can_points_pay = sku.can_points_pay
                    // Point prices are copied only when the SKU accepts points; otherwise the
                    // entry keeps its earlier sale_points and list_points.
                    if (weekRank.can_points_pay) {
                        //满足积分购买条件时更新  礼品所需积分、售价积分
                        weekRank.sale_points = sku.sale_points.toInt()
                        weekRank.list_points = sku.list_points.toInt()
                    }
                    weekRank.curPrice = sku.sale_price.toString()
                    // 售价
                    weekRank.sale_price = sku.sale_price
                    // 最终到手价
                    val useCouponPrice = sku.useCouponPrice
                    if (useCouponPrice != null) {
                        weekRank.useCouponPrice = useCouponPrice
                    }
                    // toMutableList gives the entry its own copy of the SKU's tag list, and a null
                    // list leaves cate null.
                    weekRank.cate = sku.app_local_cate?.toMutableList()
                }
            }
        }
        // Only the top 12 are posted: with 15 entries, indices 0 to 11 are kept.
        if (weekRankS.size <= 12) {
            weekRankList.addAll(weekRankS)
        } else {
            for (i in 0 until 12) {
                weekRankList.add(weekRankS[i])
            }
        }
        weekResult.postValue(weekRankList)
        if (originRanks == null) {
            error(obnotroWeekRankBean)
        }
        return
    }
    // Reached only when the SKU fetch returned no skus.
    errorResponse.postValue(HttpResponse())
}
