/*
 * Lists the ranking types, each with an id used for lookup and as a query tag, and a display name.
 * The weekly and monthly entries carry custom local ids.
 */
package com.priritia.sonkwoandroid.home.ranking

enum class RankingListType(val id: String, val canonicalName: String) {
    WEEKLY_RANKING_LIST("local_weekly_id", "周排行"), // 自定义 周排行榜 ID
    MONTHLY_RANKING_LIST("local_monthly_id", "月排行"), // 自定义 月排行榜 ID
    PROMOTION_RANKING_LIST("152", "促销游戏"), // 促销游戏
    NEWEST_RANKING_LIST("109", "最新上架"), // 最新上架
    PRESALE_RANKING_LIST("108", "预售游戏"); // 预售游戏

    companion object {
        @JvmStatic
        fun parseType(typeId: String?): RankingListType? {
            // Returns null for null, empty or whitespace-only ids, and also for any id that
            // matches no entry.
            if (typeId.isNullOrBlank()) {
                return null
            }
            return RankingListType.values().find { it.id == typeId }
        }
    }
}
