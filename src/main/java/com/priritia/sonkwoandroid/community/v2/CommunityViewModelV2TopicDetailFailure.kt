/*
 * Posts a plain business failure, with no server message, to topicDetailEvent.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState

internal fun CommunityViewModelV2.postTopicDetailFailure(response: HttpResponse): Boolean {
    topicDetailEvent.postValue(UIState.OnBizFailed())
    // Returns false, while postLikeFailure returns true.
    return false
}
