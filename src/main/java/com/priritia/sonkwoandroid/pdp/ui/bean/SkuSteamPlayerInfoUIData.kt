/*
 * Turns a QuerySkuSteamPlayerInfoResponse into display strings for the product page. Raw counts
 * and ranks are stored as strings, with null turned into an empty string. Computed getters add the
 * unit, the rank prefix or the 万/亿 scaling each time they are read. mapFromSkuDetail2 also builds
 * an ordered list of SkuSteamInfoUIData rows from the response and the optional review info.
 * mapFromSkuDetail leaves that list empty. Nothing is cached or shared between instances.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QuerySkuSteamPlayerInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.getAvgPlayerTimeFmt
import com.obnotro.base.dal.endpoints.forum.response.getCurrentMonthOnlinePlayerCountMaxFmt
import com.obnotro.base.dal.endpoints.forum.response.getCurrentOnlinePlayerCountFmt
import com.obnotro.base.dal.endpoints.forum.response.getTotalPlayerCountFmt
import com.obnotro.base.dal.endpoints.forum.response.getYesterdayOnlinePlayerCountMaxFmt
import com.obnotro.base.utils.StringUtils
import com.priritia.sonkwoandroid.pdp.ui.beanv2.SkuSteamInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.beanv2.SteamDataType

/**
 * Each field holds text exactly as the response supplied it, or an empty string. Only the getters
 * below interpret the text.
 */
class SkuSteamPlayerInfoUIData(
    val yesterdayOnlineCount: String,
    val yesterdayOnlineCountRank: String,
    val lastWeekOnlineHours: String,
    val lastWeekOnlineHoursRank: String,
    val totalPlayerCount: String,
    val steamDataList: List<SkuSteamInfoUIData>
){

    /**
     * The count is not parsed, so an empty count shows as just "人".
     */
    val yesterDayOnlineCountFmt: String get() = "${yesterdayOnlineCount}人"

    val yesterDayOnlineCountRankFmt: String get() {
        // A rank is shown only if it parses as a positive integer. "12" gives "排名12", while "",
        // "0", "-3" or "abc" all give "排名--".
        val rankValue = yesterdayOnlineCountRank.takeIf { (it.toIntOrNull() ?: 0) > 0 }
        return "排名${rankValue ?: "--"}"
    }

    val lastWeekOnlineHoursFmt: String get() = "${lastWeekOnlineHours}小时"

    val lastWeekOnlineHoursRankFmt: String get() {
        val rankValue = lastWeekOnlineHoursRank.takeIf { (it.toIntOrNull() ?: 0) > 0 }
        return "排名${rankValue ?: "--"}"
    }

    val totalPlayerCountFmt: String get() {
            // A non-numeric or negative total gives "". Below 20000 a fixed phrase is shown. From
            // 20000 up to 100000000, 123456 becomes 12.3456 and is handed to
            // StringUtils.getNumRound1 with 1 before "万" is appended. Larger totals are divided by
            // 100000000 and shown in 亿.
            return totalPlayerCount.toLongOrNull()?.takeIf { it >= 0}?.let { totalValue ->
                when(totalValue){
                    in 0 until 20000 -> { "不超过2万" }
                    in 20000 until 100000000 -> { "${StringUtils.getNumRound1(totalValue / 10000.toDouble(), 1, true)}万" }
                    else -> { "${StringUtils.getNumRound1(totalValue / 100000000.toDouble(), 1, true)}亿" }
                }

            }?: ""
    }


    companion object{

        /**
         * Rows are appended in a fixed order, but only when their source value is non-null, so the
         * list's length and each row's position depend on the response.
         */
        fun mapFromSkuDetail2(playerInfo: QuerySkuSteamPlayerInfoResponse, steamReviewInfo: SteamReviewInfoUIData?): SkuSteamPlayerInfoUIData{
            val steamDataList = mutableListOf<SkuSteamInfoUIData>()
            // The price text gets a ￥ prefix and no other formatting.
            playerInfo.lowestPrice?.let { steamDataList.add(SkuSteamInfoUIData(SteamDataType.STEAM_LOWEST_PRICE, "￥${it}")) }
            // This row appears only when steamReviewInfo is given. It takes its label from the
            // level enum's text, which is empty for UN_KNOWN.
            steamReviewInfo?.steamPositiveReviewRate?.let { steamDataList.add(SkuSteamInfoUIData(SteamDataType.STEAM_POSITIVE_REVIEW_RATE, it, steamReviewInfo.steamReviewLevelEnum.text)) }
            // A null rank still produces a row, with the rank text "No." and nothing after it.
            playerInfo.getAvgPlayerTimeFmt()?.let { steamDataList.add(SkuSteamInfoUIData(SteamDataType.STEAM_PLAY_TIME, data = "${it}h", rank = "No.${playerInfo.avgPlayerTimeRank ?: ""}")) }
            playerInfo.getTotalPlayerCountFmt()?.let { steamDataList.add(SkuSteamInfoUIData(SteamDataType.STEAM_USERS, it)) }
            playerInfo.getCurrentOnlinePlayerCountFmt()?.let { steamDataList.add(SkuSteamInfoUIData(SteamDataType.STEAM_NOW_ONLINE, it, rank = "No.${playerInfo.currentOnlineRank ?: ""}")) }
            playerInfo.getYesterdayOnlinePlayerCountMaxFmt()?.let{ steamDataList.add(SkuSteamInfoUIData(SteamDataType.STEAM_ONLINE_TOP_YESTERDAY, it, rank = "No.${playerInfo.yesterdayOnlineCountMaxRank ?: ""}"))}
            playerInfo.getCurrentMonthOnlinePlayerCountMaxFmt()?.let{ steamDataList.add(SkuSteamInfoUIData(SteamDataType.STEAM_ONLINE_TOP_MONTH, it, rank = "No.${playerInfo.currentMonthOnlineCountMaxRank ?: ""}"))}
            return SkuSteamPlayerInfoUIData(
                yesterdayOnlineCount = playerInfo.yesterdayOnlinePlayerCount ?: "",
                yesterdayOnlineCountRank = playerInfo.yesterdayOnlinePlayerCountRank ?: "",
                lastWeekOnlineHours = playerInfo.lastWeekOnlineHours ?: "",
                lastWeekOnlineHoursRank = playerInfo.lastWeekOnlineHoursRank ?: "",
                totalPlayerCount = playerInfo.totalPlayerCount ?: "",
                steamDataList = steamDataList
            )
        }

        /**
         * Copies the same scalar fields as mapFromSkuDetail2 but adds no metric rows.
         */
        fun mapFromSkuDetail(playerInfo: QuerySkuSteamPlayerInfoResponse): SkuSteamPlayerInfoUIData{
            return SkuSteamPlayerInfoUIData(
                yesterdayOnlineCount = playerInfo.yesterdayOnlinePlayerCount ?: "",
                yesterdayOnlineCountRank = playerInfo.yesterdayOnlinePlayerCountRank ?: "",
                lastWeekOnlineHours = playerInfo.lastWeekOnlineHours ?: "",
                lastWeekOnlineHoursRank = playerInfo.lastWeekOnlineHoursRank ?: "",
                totalPlayerCount = playerInfo.totalPlayerCount ?: "",
                steamDataList = mutableListOf()
            )
        }

    }

}
