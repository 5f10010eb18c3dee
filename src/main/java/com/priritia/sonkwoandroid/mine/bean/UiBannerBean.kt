/*
 * Builds a mutable banner model for the UI from a recommend-slot response.
 */
package com.priritia.sonkwoandroid.mine.bean

import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.getAdWalletBannerImg
import com.obnotro.base.dal.endpoints.forum.response.getAdWalletBannerLink

class UiBannerBean(
    var img: String = "",
    var link: String = "",
    var id: Int = 0
) {

    companion object {
        /**
         * Returns null when the response has no banner image, so callers can skip the banner. A
         * missing link becomes an empty string, and id is always 0.
         */
        fun mapByRecommendSlotResponse(src: QueryRecommendSlotByNameResponse): UiBannerBean? {
            val img = src.getAdWalletBannerImg()

            if (img == null) {
                return null
            }
            return UiBannerBean(
                img, src.getAdWalletBannerLink() ?: "", 0
            )
        }
    }
}
