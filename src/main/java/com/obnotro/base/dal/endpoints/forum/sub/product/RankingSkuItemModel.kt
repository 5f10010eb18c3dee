/*
 * Holds one entry of a SKU ranking list: the SKU itself, its rank trend against the previous
 * ranking, and the size of that change, kept as a string.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.obnotro.base.dal.core.IEndpointModel

class RankingSkuItemModel(
    /**
     * 【上下箭头】排名变化
     * - [RANKING_TREND_UNCHANGED]：与上一次排名相比没有改变
     * - [RANKING_TREND_UP]：较上一次排名，有上升
     * - [RANKING_TREND_DOWN]：较上一次排名，有下降
     */
    val trend: String? = null,

    /**
     * 【上下箭头】变化值
     */
    val count: String? = null,

    /**
     * 游戏 SKU 信息
     */
    val skuDTO: RankingSkuModel? = null,
) : IEndpointModel {
    companion object {
        const val RANKING_TREND_UNCHANGED = "UNCHANGED"
        const val RANKING_TREND_UP = "UP"
        const val RANKING_TREND_DOWN = "DOWN"
    }
}
