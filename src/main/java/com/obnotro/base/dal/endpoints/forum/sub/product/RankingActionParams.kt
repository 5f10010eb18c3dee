/*
 * Ranking call parameters that extend the paging parameters with flags selecting the ranking
 * query. The companion factories set the matching flags, and exportedQueryParams turns them into
 * URL pairs.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.obnotro.base.dal.base.PagingParams

class RankingActionParams(
    pageIndex: Int,
    pageSize: Int = 20,
    val queryRankings: Boolean = false,
    val inSearchPage: Boolean = false,
    val queryRankingSkuList: Boolean = false,
    val rankingId: String = ""
): PagingParams(pageIndex, pageSize) {

    companion object {
        /**
         * This is a getter, so each access builds a new page-0 instance with every flag false and
         * an empty rankingId.
         */
        val none: RankingActionParams get() = RankingActionParams(0)

        fun createByQueryRankings(): RankingActionParams {
            return RankingActionParams(0, queryRankings = true)
        }

        fun createByQueryRankingsInSearch(): RankingActionParams {
            return RankingActionParams(0, queryRankings = true, inSearchPage = true)
        }

        fun createByQueryRankingSkuList(rankingId: String, pageIndex: Int, pageSize: Int = 20): RankingActionParams {
            return RankingActionParams(pageIndex, pageSize, queryRankingSkuList = true, rankingId = rankingId)
        }
    }

    val exportedQueryParams: List<Pair<String, String>> get() {
        return if (queryRankings) {
            // createByQueryRankingsInSearch gives [("type","1")] and createByQueryRankings gives
            // [("type","0")]; queryRankingSkuList and rankingId add nothing here.
            listOf("type" to if (inSearchPage) "1" else "0")
        } else {
            emptyList()
        }
    }
}
