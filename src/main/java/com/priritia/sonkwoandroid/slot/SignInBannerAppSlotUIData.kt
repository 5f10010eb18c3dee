/*
 * Builds the sign-in banner's id, image and optional link from a by-name slot response, and
 * returns null when no image is available.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.getSignInBannerImg

/**
 * 日历签到banner广告
 * */
class SignInBannerAppSlotUIData(val slotId: String, val imageUrl: String,
                                val imageLink:String? = null) {
    companion object{
        fun mapFrom(src: QueryRecommendSlotByNameResponse): SignInBannerAppSlotUIData? {
            // A missing slot list or first entry gives an empty id instead of failing the mapping.
            val id = src.appSignInBannerSlot?.firstOrNull()?.slotId ?: ""
            // Both a null pair and a null image URL return null, while a null link is kept.
            val (imageUrl, imageLink) = src.getSignInBannerImg() ?: return null
            if (imageUrl == null) return null
            return SignInBannerAppSlotUIData(id, imageUrl, imageLink)
        }
    }
}
