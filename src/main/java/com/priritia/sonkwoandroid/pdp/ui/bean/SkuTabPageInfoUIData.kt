/*
 * Decides which product page tabs exist. The detail tab is on by default. The news tab and the
 * theme tab follow whether the review-info response reports related posts.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QuerySkuReviewInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.getHasRelatedNewsPost
import com.obnotro.base.dal.endpoints.forum.response.getHasRelatedThemePost

class SkuTabPageInfoUIData(
    val hasGameDetailTabPage: Boolean = true,
    val hasGameCommunityNewsTabPage: Boolean = false,
    val hasGameCommunityThemeTabPage: Boolean = false
){
    companion object{

        /**
         * Sets the detail tab to true, and takes both community flags from the response's helper
         * getters.
         */
        fun mapFromGameSkuDetail(reviewInfo: QuerySkuReviewInfoResponse): SkuTabPageInfoUIData{
            return SkuTabPageInfoUIData(
                hasGameDetailTabPage = true,
                hasGameCommunityNewsTabPage = reviewInfo.getHasRelatedNewsPost(),
                hasGameCommunityThemeTabPage =  reviewInfo.getHasRelatedThemePost()
            )
        }

    }
}
