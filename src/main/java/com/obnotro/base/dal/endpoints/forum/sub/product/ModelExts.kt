package com.obnotro.base.dal.endpoints.forum.sub.product

/**
 * The id getters below return null unless targetType matches exactly, so a null or unknown
 * targetType yields no publisher or developer id.
 */
val SearchWordCompleteModel.targetToGame: Boolean get() = "0" == targetType

val SearchWordCompleteModel.targetToPublisher: Boolean get() = "1" == targetType

val SearchWordCompleteModel.publisherId: String? get() = if (targetToPublisher) id else null

val SearchWordCompleteModel.targetToDeveloper: Boolean get() = "2" == targetType

val SearchWordCompleteModel.developerId: String? get() = if (targetToDeveloper) id else null

val RankingModel.isHotSearchRanking: Boolean get() = RankingModel.RANKING_TYPE_HOT_SEARCH == type

/**
 * Trend matching is case-sensitive; "up" or null gives false for all three, so none may hold at
 * once.
 */
val RankingSkuItemModel.rankingTrendUp: Boolean get() = "UP" == trend

val RankingSkuItemModel.rankingTrendDown: Boolean get() = "DOWN" == trend

val RankingSkuItemModel.rankingTrendUnChanged: Boolean get() = "UNCHANGED" == trend
