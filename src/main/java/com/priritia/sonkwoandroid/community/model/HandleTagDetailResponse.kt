/*
 * Posts a tag detail reply to postTagDetailEvent as a UI state.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.TagDetailBean
import com.priritia.sonkwoandroid.kit.state.UIState

internal fun CommunityConfigTagModel.handleTagDetailResponse(
    response: HttpResponse
) {
    (response as? TagDetailBean)?.takeIf { it.success }?.data?.run {
        // Reached only for a TagDetailBean with success true and non-null data. Otherwise
        // OnBizFailed is posted.
        postTagDetailEvent.postValue(
            UIState.OnBizSuccess(this)
        )
    } ?: UIState.OnBizFailed().apply {
        postTagDetailEvent.postValue(this)
    }
}
