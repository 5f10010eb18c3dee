/*
 * Maps a hall banner response into banner UI data and activity UI data, then posts both, or a
 * failure, on hallBannerEvent.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.community.bean.CommunityBannerBean
import com.priritia.sonkwoandroid.community.kit.CommunityActivitiesUIData
import com.priritia.sonkwoandroid.kit.BannerUIData
import com.priritia.sonkwoandroid.kit.state.UIState

internal suspend fun CommunityConfigTagModel.handleHallBannerResponse(response: HttpResponse) {
    (response as? CommunityBannerBean)
        ?.takeIf { it.success }
        ?.data
        ?.also {
            val bannerData = BannerUIData.mapFromCommunityHallTopBanner(it.Community_Banner)
            val activitiesData = CommunityActivitiesUIData.mapFromCommunityEventList(
                it.Community_Event
            )
            // The success payload is a Pair: the banner data first, the activities data second.
            hallBannerEvent.postValue(
                UIState.OnBizSuccess(bannerData to activitiesData)
            )
        }
        ?: run {
            hallBannerEvent.postValue(UIState.OnBizFailed())
        }
}
