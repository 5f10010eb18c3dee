/*
 * Page request for one ranking's game list; the factory keeps the default page size of 20 and
 * requires a ranking id.
 */
package com.priritia.sonkwoandroid.home.ranking.v2

import com.priritia.sonkwoandroid.kit.state.params.BasePageListParam

class RankingParamsV2(
    pageIndex: Int,
    pageSize: Int = 20,
    val rankingId: String = ""
) :
    BasePageListParam(pageIndex, pageSize) {

    companion object {
        fun createByGetRankingSkuList(pageIndex: Int, rankingId: String): RankingParamsV2 {
            return RankingParamsV2(pageIndex = pageIndex, rankingId = rankingId)
        }
    }
}
