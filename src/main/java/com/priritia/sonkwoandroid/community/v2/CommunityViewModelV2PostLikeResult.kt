/*
 * Turns a like response into a praise event: a success posts the original params back, and
 * anything else posts a failure.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.kit.state.UIState

internal fun CommunityViewModelV2.postLikeResult(
    response: HttpResponse,
    params: CommunityParamsV2.PraiseParam
) {
    (response as? ReviewLikeBean)
        ?.takeIf { it.success == true }
        ?.let {
            postPraiseEvent.postValue(
                UIState.OnBizSuccess(params)
            )
            // Returning here stops the fallback failure below from also being posted.
            return
        }

    // Reached when the response is not a ReviewLikeBean, or when its success flag is false or
    // null.
    postPraiseEvent.postValue(UIState.OnBizFailed())
}
