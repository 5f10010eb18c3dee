/*
 * Posts OnBizFailed on hallBannerEvent without reading the response, then returns false.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState

internal suspend fun CommunityConfigTagModel.reportHallBannerFailure(
        response: HttpResponse
): Boolean {
    hallBannerEvent.postValue(UIState.OnBizFailed())
    return false
}
