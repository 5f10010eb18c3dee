/*
 * Lists the kinds of Steam statistic, each holding a fixed Chinese label in description for
 * display.
 */
package com.priritia.sonkwoandroid.pdp.ui.beanv2

enum class SteamDataType(val description: String){
    STEAM_LOWEST_PRICE("Steam史低价格"),
    STEAM_POSITIVE_REVIEW_RATE("Steam好评率"),
    STEAM_PLAY_TIME("平均游戏时长"),
    STEAM_USERS("累计玩家数"),
    STEAM_NOW_ONLINE("当前在线"),
    STEAM_ONLINE_TOP_YESTERDAY("昨日峰值在线"),
    STEAM_ONLINE_TOP_MONTH("本月峰值在线"),
    STEAM_15DAYS_ONLINE_TREND("15日在线趋势")
}
