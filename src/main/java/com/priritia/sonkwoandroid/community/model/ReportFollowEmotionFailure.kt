/*
 * Posts OnBizFailed on followEmotionDataEvent without reading the response, then returns true.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState

internal suspend fun CommunityConfigTagModel.reportFollowEmotionFailure(
        response: HttpResponse
): Boolean {
    followEmotionDataEvent.postValue(UIState.OnBizFailed())
    return true
}
