/*
 * Turns a follow-emotion response into a UIState and posts it on followEmotionDataEvent.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.community.bean.EmotionBean
import com.priritia.sonkwoandroid.kit.state.UIState

internal suspend fun CommunityConfigTagModel.handleFollowEmotionResponse(response: HttpResponse) {

    (response as? EmotionBean)
        ?.takeIf { it.success }
        ?.data
        ?.also { followEmotionDataEvent.postValue(UIState.OnBizSuccess(it)) }
        ?: run {
            followEmotionDataEvent
                .postValue(UIState.OnBizFailed())
        }
}
