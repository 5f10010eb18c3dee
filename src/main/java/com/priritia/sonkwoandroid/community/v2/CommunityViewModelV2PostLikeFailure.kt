/*
 * Reports a failed like request to postPraiseEvent as a business failure.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState

internal fun CommunityViewModelV2.postLikeFailure(response: HttpResponse): Boolean {
    // A blank error message becomes null, so observers receive no message instead of empty text.
    val errMsg = response.errorMsg.takeIf { it.isNotBlank() }
    postPraiseEvent.postValue(
        UIState.OnBizFailed(errMsg)
    )
    return true
}
