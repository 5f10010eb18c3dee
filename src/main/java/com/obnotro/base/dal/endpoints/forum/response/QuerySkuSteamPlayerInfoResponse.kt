/*
 * Holds Steam player statistics: online peaks and their ranks, playtime figures, owner count,
 * lowest price and a list of online-count records. Every scalar arrives as a nullable string, so
 * callers parse it before comparing or plotting. Most values pair with a matching Rank field
 * returned alongside them.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName

class QuerySkuSteamPlayerInfoResponse(
    @SerializedName("onlinePeakYesterday")
    val yesterdayOnlinePlayerCount: String? = null,
    @SerializedName("onlinePeakYesterdayRank")
    val yesterdayOnlinePlayerCountRank: String? = null,
    @SerializedName("lastWeekGameDuration")
    val lastWeekOnlineHours: String? = null,
    @SerializedName("lastWeekGameDurationRank")
    val lastWeekOnlineHoursRank: String? = null,
    @SerializedName("owners")
    val totalPlayerCount: String? = null,
    @SerializedName("avgPlayTm")
    val avgPlayerTime: String? = null,
    @SerializedName("avgPlayTmRank")
    val avgPlayerTimeRank: String? = null,
    // 实时在线人数
    @SerializedName("currentOnlineCount")
    val currentOnlineCount: String? = null,
    @SerializedName("currentOnlineRank")
    val currentOnlineRank: String? = null,
    // 昨日在线人数
    @SerializedName("yesterdayOnlineCountMax")
    val yesterdayOnlineCountMax: String? = null,
    @SerializedName("yesterdayOnlineCountMaxRank")
    val yesterdayOnlineCountMaxRank: String? = null,
    // 本月在线人数
    @SerializedName("currentMonthOnlineCountMax")
    val currentMonthOnlineCountMax: String? = null,
    @SerializedName("currentMonthOnlineCountMaxRank")
    val currentMonthOnlineCountMaxRank: String? = null,
    @SerializedName("lowestPrice")
    val lowestPrice: String? = null,
    @SerializedName("onlineCountRecords")
    val onlinePlayerCountRecordList: List<PlayerCountRecordModel>? = null
)
