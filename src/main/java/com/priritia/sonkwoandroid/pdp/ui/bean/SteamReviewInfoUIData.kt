/*
 * Groups a review count and a positive rate as strings, together with the parsed level and trend
 * enums.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

@Deprecated("v6.16.0 不再需要点评KitView，此类废弃")
class SteamReviewInfoUIData(
    val steamReviewCount: String,
    val steamPositiveReviewRate: String,
    val steamReviewLevelEnum: SteamReviewLevelEnum,
    val steamReviewTrend: SteamReviewTrendEnum
) {

}
