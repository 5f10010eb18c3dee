/*
 * Holds the paging parameters for a ranking-list request, adding a ranking type and a query tag to
 * the base page index, size and limit. The createBy factory derives the limit and the tag from the
 * type. The predicates then split the weekly and monthly lists from the tag-based ones.
 */
package com.priritia.sonkwoandroid.home.ranking

import com.priritia.sonkwoandroid.kit.state.params.BasePageListParam

/**
 * 排行榜信息分页参数
 */
class RankingListParam(
    pageIndex: Int, pageSize: Int = 20,
    pageLimit: Int = 5, rankingListType: RankingListType,
    queryTag: String = ""
) : BasePageListParam(pageIndex, pageSize, pageLimit) {
    companion object {
        const val TIME_RANGE_RANKING_LIST_LIMIT = 12

        const val COMMON_RANKING_LIST_LIMIT = Int.MAX_VALUE

        /**
         * Weekly and monthly lists get an Int.MAX_VALUE page limit and an empty tag. Every other
         * type gets a limit of 5 and its own id as the tag, so NEWEST_RANKING_LIST yields queryTag
         * "109". The page size stays at the default of 20.
         */
        fun createBy(pageIndex: Int, rankingListType: RankingListType): RankingListParam {
            val pageLimit = when (rankingListType) {
                RankingListType.WEEKLY_RANKING_LIST, RankingListType.MONTHLY_RANKING_LIST -> {
                    Int.MAX_VALUE
                }

                else -> {
                    5
                }
            }
            val queryTag = when (rankingListType) {
                RankingListType.WEEKLY_RANKING_LIST, RankingListType.MONTHLY_RANKING_LIST -> ""
                else -> rankingListType.id
            }
            return RankingListParam(
                pageIndex = pageIndex,
                rankingListType = rankingListType,
                pageLimit = pageLimit, queryTag = queryTag
            )
        }
    }

    /**
     * 排行榜类型
     */
    val rankingListType: RankingListType

    /**
     * 排行榜类型查询指定标签
     */
    val queryTag: String

    /**
     * Copies the plain constructor arguments into the declared properties, since they are not
     * constructor vals.
     */
    init {
        this.rankingListType = rankingListType
        this.queryTag = queryTag
    }

    /**
     * 是否是周排行
     */
    fun isWeeklyRanking() = when (rankingListType) {
        RankingListType.WEEKLY_RANKING_LIST -> true
        else -> false
    }

    /**
     * 是否是月排行
     */
    fun isMonthlyRanking() = when (rankingListType) {
        RankingListType.MONTHLY_RANKING_LIST -> true
        else -> false
    }

    /**
     * 是否是时间范围排行榜
     */
    fun isTimeRangeRanking() = when (rankingListType) {
        RankingListType.WEEKLY_RANKING_LIST, RankingListType.MONTHLY_RANKING_LIST -> true
        else -> false
    }

    /**
     * 是否是通用排行榜
     */
    fun isCommonRanking() = when (rankingListType) {
        RankingListType.WEEKLY_RANKING_LIST, RankingListType.MONTHLY_RANKING_LIST -> false
        else -> true
    }
}
