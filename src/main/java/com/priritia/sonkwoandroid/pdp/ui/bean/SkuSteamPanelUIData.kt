/*
 * Builds the data for a Steam info panel on a product page. The two inflate methods turn review
 * and player-stat responses into up to eight optional panel items, and the two list getters rank
 * those items for display. Present items get ten times their type weight, so they always sort
 * ahead of placeholders that keep their base weight: the largest placeholder weight is 7 and the
 * smallest boosted weight is 10. The getters read the current slot state on every access, so they
 * reflect only the inflate calls already made. For a DLC, only the price and review-rate slots are
 * filled and shown.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QuerySkuReviewInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuSteamPlayerInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.getAvgPlayerTimeFmt
import com.obnotro.base.dal.endpoints.forum.response.getAvgPlayerTimeRankFmt
import com.obnotro.base.dal.endpoints.forum.response.getCurrentMonthOnlinePlayerCountMaxFmt
import com.obnotro.base.dal.endpoints.forum.response.getCurrentMonthOnlinePlayerCountMaxRankFmt
import com.obnotro.base.dal.endpoints.forum.response.getCurrentOnlinePlayerCountFmt
import com.obnotro.base.dal.endpoints.forum.response.getCurrentOnlinePlayerCountRankFmt
import com.obnotro.base.dal.endpoints.forum.response.getOnlinePlayerCountDaysTrendList
import com.obnotro.base.dal.endpoints.forum.response.getTotalPlayerCountFmt
import com.obnotro.base.dal.endpoints.forum.response.getYesterdayOnlinePlayerCountMaxFmt
import com.obnotro.base.dal.endpoints.forum.response.getYesterdayOnlinePlayerCountMaxRankFmt
import com.priritia.sonkwoandroid.kit.state.enums.SkuState

/**
 * skuStatus and skuHasSupportedBuyWay only decide whether the lowest price is kept, and isGameDLC
 * switches both filling and listing to the two-item path.
 */
class SkuSteamPanelUIData(
    var steamHistoryCheapPriceData: PanelItemData? = null,
    var steamPraiseCommentRateData: PanelItemData? = null,
    var avgPlayTimeData: PanelItemData? = null,
    var totalPlayerCountData: PanelItemData? = null,
    var todayOnlinePlayerCountData: PanelItemData? = null,
    var yesterdayOnlinePlayerTopCountData: PanelItemData? = null,
    var currentMonthOnlinePlayerTopCountData: PanelItemData? = null,
    var daysOnlineTrendsData: PanelItemData? = null,
    val skuStatus: SkuState,
    val skuHasSupportedBuyWay: Boolean,
    val isGameDLC:Boolean
) {

    // Items with data are boosted in weight; missing ones are filled with placeholders so they sort last
    val excludeDisplayItemList: List<PanelItemData>
        get() {
            // A DLC ranks only the price and review-rate items, ignoring any other slots that are
            // set.
            if(isGameDLC){
                return excludeDisplayItemListByGameDLC
            }
            // Counts non-null slots, so it ends between 0 and 8 and decides how much of the sorted
            // list is returned.
            var validCount = 0
            val sortedItemList = listOf(
                ItemTypeEnum.STEAM_HISTORY_CHEAP_PRICE to steamHistoryCheapPriceData,
                ItemTypeEnum.PRAISE_COMMENT_RATE to steamPraiseCommentRateData,
                ItemTypeEnum.PLAY_TIME_AVG to avgPlayTimeData,
                ItemTypeEnum.TOTAL_PLAYER_COUNT to totalPlayerCountData,
                ItemTypeEnum.TODAY_ONLINE_PLAYER_COUNT to todayOnlinePlayerCountData,
                ItemTypeEnum.YESTERDAY_ONLINE_PLAYER_COUNT_MAX to yesterdayOnlinePlayerTopCountData,
                ItemTypeEnum.CURRENT_MONTH_ONLINE_PLAYER_COUNT_MAX to currentMonthOnlinePlayerTopCountData,
                ItemTypeEnum.DAYS_ONLINE_TRENDS to daysOnlineTrendsData,
            ).map {
                if (it.second != null) {
                    validCount++
                    (it.second!!).apply {
                        // Sets the weight from the type's base weight rather than multiplying the
                        // current value, so repeated reads of this getter do not compound the
                        // boost; note that it mutates the stored slot object itself.
                        this.adjustShowWeight()
                    }
                } else {
                    // A placeholder has no title, price or trend and keeps its base weight, so it
                    // sinks below every present item.
                    PanelItemData(it.first)
                }
            }.sortedByDescending { it.showWeight }
            // Example: with only price (80) and trends (10) present, the order is price, trends,
            // then placeholders for review rate (7) and average play time (6); the first four of
            // these are returned.
            if (validCount in 1..<5) {
                return sortedItemList.subList(0, 4)
            } else if (validCount in 5..<9) {
                return sortedItemList
            }
            // Reached only when no slot is set, giving an empty list.
            return emptyList()
        }

    val excludeDisplayItemListByGameDLC: List<PanelItemData>
        get() {
            var validCount = 0
            val sortedItemList = listOf(
                ItemTypeEnum.STEAM_HISTORY_CHEAP_PRICE to steamHistoryCheapPriceData,
                ItemTypeEnum.PRAISE_COMMENT_RATE to steamPraiseCommentRateData,
            ).map {
                if (it.second != null) {
                    validCount++
                    (it.second!!).apply {
                        this.adjustShowWeight()
                    }
                } else {
                    PanelItemData(it.first)
                }
            }.sortedByDescending { it.showWeight }
            // One or two present items return both entries, with a placeholder second if only one
            // is set; zero returns an empty list.
            if (validCount in 1..<3) {
                return sortedItemList.subList(0, 2)
            }
            return emptyList()
        }

    fun inflateReviewInfo(reviewInfo: QuerySkuReviewInfoResponse) {
        // A null positive-rate string clears the slot, even if an earlier call had set it.
        steamPraiseCommentRateData = reviewInfo.steamPositiveRateStr?.let {
            PanelItemData(
                ItemTypeEnum.PRAISE_COMMENT_RATE,
                title = it,
                cornerText = SteamReviewLevelEnum.parseKey(
                    reviewInfo.steamReviewLevel,
                    false
                ).let { srle ->
                    if (srle == SteamReviewLevelEnum.UN_KNOWN) null else srle.text
                }
            )
        }
    }

    fun inflatePlayerInfo(playerInfo: QuerySkuSteamPlayerInfoResponse) {
        // The historical low price is dropped for PENDING or UNKNOWN SKUs, and also whenever the
        // SKU has no supported buy way.
        val lowestPrice = if (skuStatus == SkuState.PENDING || skuStatus == SkuState.UNKNOWN) {
            null
        } else {
            if (skuHasSupportedBuyWay) playerInfo.lowestPrice else null
        }

        steamHistoryCheapPriceData = lowestPrice?.let {
            PanelItemData(
                ItemTypeEnum.STEAM_HISTORY_CHEAP_PRICE,
                price = it, clickable = true
            )
        }

        // DLCs stop here, so the six player-stat slots keep whatever values they already held.
        if(isGameDLC){
            return
        }

        // Each stat below follows the same rule: a null formatted value sets its slot to null, and
        // the rank text becomes the optional corner label.
        avgPlayTimeData = playerInfo.getAvgPlayerTimeFmt()?.let {
            PanelItemData(
                ItemTypeEnum.PLAY_TIME_AVG,
                title = it,
                cornerText = playerInfo.getAvgPlayerTimeRankFmt()
            )
        }
        totalPlayerCountData = playerInfo.getTotalPlayerCountFmt()?.let {
            PanelItemData(
                ItemTypeEnum.TOTAL_PLAYER_COUNT,
                title = it
            )
        }
        todayOnlinePlayerCountData = playerInfo.getCurrentOnlinePlayerCountFmt()?.let {
            PanelItemData(
                ItemTypeEnum.TODAY_ONLINE_PLAYER_COUNT,
                title = it, cornerText = playerInfo.getCurrentOnlinePlayerCountRankFmt()
            )
        }
        yesterdayOnlinePlayerTopCountData = playerInfo.getYesterdayOnlinePlayerCountMaxFmt()?.let {
            PanelItemData(
                ItemTypeEnum.YESTERDAY_ONLINE_PLAYER_COUNT_MAX,
                title = it,
                cornerText = playerInfo.getYesterdayOnlinePlayerCountMaxRankFmt()
            )
        }
        currentMonthOnlinePlayerTopCountData =
            playerInfo.getCurrentMonthOnlinePlayerCountMaxFmt()?.let {
                PanelItemData(
                    ItemTypeEnum.CURRENT_MONTH_ONLINE_PLAYER_COUNT_MAX,
                    title = it, cornerText = playerInfo.getCurrentMonthOnlinePlayerCountMaxRankFmt()
                )
            }
        daysOnlineTrendsData = playerInfo.getOnlinePlayerCountDaysTrendList()?.let {
            PanelItemData(
                ItemTypeEnum.DAYS_ONLINE_TRENDS,
                trendPointData =
                if (it.size == 1) {
                    // A single point is doubled so a line can be drawn
                    it.first().let { pairTrend ->
                        listOf(pairTrend, Pair(pairTrend.first, pairTrend.second))
                    }
                } else {
                    // Lists of any size other than one, including empty, are passed through
                    // unchanged.
                    it
                }
            )
        }
    }

    /**
     * test is the default subtitle label, and weight is a distinct base rank from 8 down to 1 that
     * fixes the order among present items and among placeholders.
     */
    enum class ItemTypeEnum(val test: String, val weight: Int) {
        STEAM_HISTORY_CHEAP_PRICE("Steam史低价格", 8),
        PRAISE_COMMENT_RATE("Steam好评率", 7),
        PLAY_TIME_AVG("平均游戏时长", 6),
        TOTAL_PLAYER_COUNT("累计玩家数", 5),
        TODAY_ONLINE_PLAYER_COUNT("当前在线", 4),
        YESTERDAY_ONLINE_PLAYER_COUNT_MAX("昨日峰值在线", 3),
        CURRENT_MONTH_ONLINE_PLAYER_COUNT_MAX("本月峰值在线", 2),
        DAYS_ONLINE_TRENDS("15日在线趋势", 1)
    }

    /**
     * subTitle defaults to the type's label and showWeight to the type's base weight, until
     * adjustShowWeight changes it.
     */
    class PanelItemData(
        val itemType: ItemTypeEnum,
        val title: String? = null,
        val subTitle: String = itemType.test,
        val cornerText: String? = null,
        val price: String? = null,
        val trendPointData: List<Pair<Number, Number>>? = null,
        val clickable: Boolean = false,
        var showWeight: Int = itemType.weight
    ) {
        /**
         * Passing false restores the base weight; true (the default) gives ten times the base, for
         * example 8 becomes 80 for the price item.
         */
        fun adjustShowWeight(available: Boolean = true) {
            showWeight = if (available) itemType.weight * 10 else itemType.weight
        }

        /**
         * Which field must hold content depends on the type: the price for the historical-low
         * item, a non-empty point list for trends, and a non-blank title for all other types.
         */
        val dataValid: Boolean
            get() {
                return when (itemType) {
                    ItemTypeEnum.STEAM_HISTORY_CHEAP_PRICE -> {
                        !price.isNullOrBlank()
                    }

                    ItemTypeEnum.DAYS_ONLINE_TRENDS -> {
                        !trendPointData.isNullOrEmpty()
                    }

                    else -> {
                        !title.isNullOrBlank()
                    }
                }
            }
    }
}
