/*
 * Turns a praise reply into a UI state posted on postPraiseEvent.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.ReviewLikeBean
import com.priritia.sonkwoandroid.community.kit.PraiseParam
import com.priritia.sonkwoandroid.kit.state.UIState

internal fun CommunityConfigTagModel.handlePraiseResponse(
    param: PraiseParam,
    response: HttpResponse
) {
    // Narrows the response to ReviewLikeBean, or null for any other type.
    val result = response.takeIf { it is ReviewLikeBean }
                as? ReviewLikeBean
    // A ReviewLikeBean with success true posts OnBizSuccess carrying the original param. A wrong
    // type or success false posts OnBizFailed.
    if (result?.takeIf { it.success } != null) {
        UIState.OnBizSuccess(param).apply {
            postPraiseEvent.postValue(this)
        }
    }
    else {
        UIState.OnBizFailed().apply {
            postPraiseEvent.postValue(this)
        }
    }
}
