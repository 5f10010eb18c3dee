/*
 * Posts a hot-group response's data unchanged on hallHotGroupEvent as OnBizSuccess.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.community.bean.HotGroupBean
import com.priritia.sonkwoandroid.kit.state.UIState

internal suspend fun CommunityConfigTagModel.handleHallHotGroupResponse(response: HttpResponse) {
    (response as? HotGroupBean)
        ?.takeIf { it.success }
        ?.data
        ?.also {
            hallHotGroupEvent.postValue(UIState.OnBizSuccess(it))
        }
        ?: run {
            hallHotGroupEvent.postValue(UIState.OnBizFailed())
        }
}
