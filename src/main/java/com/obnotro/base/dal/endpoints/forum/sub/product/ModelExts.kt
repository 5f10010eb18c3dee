package com.obnotro.base.dal.endpoints.forum.sub.product

/**
 * The id getters below return null unless targetType matches exactly, so a null or unknown
 * targetType yields no publisher or developer id.
 */
fun SearchWordCompleteModel.getTargetToGame(): Boolean = "0" == targetType

fun SearchWordCompleteModel.getTargetToPublisher(): Boolean = "1" == targetType

fun SearchWordCompleteModel.getPublisherId(): String? = if (targetToPublisher) id else null

fun SearchWordCompleteModel.getTargetToDeveloper(): Boolean = "2" == targetType

fun SearchWordCompleteModel.getDeveloperId(): String? = if (targetToDeveloper) id else null

val RankingModel.isHotSearchRanking: Boolean get() = RankingModel.RANKING_TYPE_HOT_SEARCH == type

/**
 * Trend matching is case-sensitive; "up" or null gives false for all three, so none may hold at
 * once.
 */
val RankingSkuItemModel.rankingTrendUp: Boolean get() = "UP" == trend

val RankingSkuItemModel.rankingTrendDown: Boolean get() = "DOWN" == trend

val RankingSkuItemModel.rankingTrendUnChanged: Boolean get() = "UNCHANGED" == trend
