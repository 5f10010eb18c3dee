package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.CommunityDeletePostResult
import com.priritia.sonkwoandroid.kit.state.UIState

/**
 * Posts success with [params] when the delete result reports success, otherwise posts a failure.
 */
internal fun CommunityViewModelV2.handleCommunityDeletePostResponse(
    response: HttpResponse?,
    params: CommunityParamsV2
) {
    (response as? CommunityDeletePostResult)?.takeIf { it.success ?: false }?.let {
        // A null response, another result type, or success that is false or null post failure.
        communityDeletePostEvent.postValue(UIState.OnBizSuccess(params))
    } ?: communityDeletePostEvent.postValue(UIState.OnBizFailed())
}
