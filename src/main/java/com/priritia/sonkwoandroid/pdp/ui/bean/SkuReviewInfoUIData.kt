/*
 * Combines Obnotro and Steam review summaries for a SKU into one UI model, and yields null when
 * neither source reports reviews. Each source is built only when its own has-count check passes.
 * Missing strings default to empty, and the Steam level and trend are parsed through their enums.
 * hasData repeats the same either-source test on the result.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QuerySkuReviewInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.getHasObnotroReviewCount
import com.obnotro.base.dal.endpoints.forum.response.getHasSteamReviewCount

@Deprecated("v6.16.0 不再需要点评KitView，此类废弃")
class SkuReviewInfoUIData (
    val obnotroReview: ObnotroReviewInfoUIData? = null,
    val steamReview: SteamReviewInfoUIData? = null,
    val showReviewBtn: Boolean = false,
){

    val hasData get() = (obnotroReview != null || steamReview != null)

    companion object {
        
        /**
         * 从 Sku详情组合数据至model
         */
        @Deprecated("v6.16.0 不再需要点评KitView，此方法废弃")
        fun mapFromSkuDetail(reviewInfo: QuerySkuReviewInfoResponse, inObnotroOwn: Boolean): SkuReviewInfoUIData? {
            // Obnotro data is only built when hasObnotroReviewCount is true; score and count default
            // to empty strings.
            val obnotroReviewData = reviewInfo.takeIf {
                it.getHasObnotroReviewCount()
            }?.let {
                ObnotroReviewInfoUIData(it.obnotroScore.orEmpty(), it.obnotroReviewNum.orEmpty())
            }
            // The Steam part depends only on its own count check, not on the Obnotro result, so
            // either source can appear alone.
            val steamReviewData = if (reviewInfo.getHasSteamReviewCount()){
                SteamReviewInfoUIData(
                    steamReviewCount = reviewInfo.steamReviewNum.orEmpty(),
                    steamPositiveReviewRate = reviewInfo.steamPositiveRateStr.orEmpty(),
                    steamReviewLevelEnum = SteamReviewLevelEnum.parseKey(reviewInfo.steamReviewLevel),
                    steamReviewTrend = SteamReviewTrendEnum.parseKey(reviewInfo.steamReviewTrend),
                )
            }else {
                null
            }
            // Returning null when both sources are missing means every instance built here has
            // hasData true. The constructor defaults still allow an empty instance elsewhere.
            return if (obnotroReviewData == null && steamReviewData == null) {
                null
            }else{
                // The review button only depends on inObnotroOwn, not on which review sources are
                // present.
                SkuReviewInfoUIData(
                    obnotroReview = obnotroReviewData,
                    steamReview = steamReviewData,
                    showReviewBtn = inObnotroOwn
                )
            }
        }
        
    }

}
