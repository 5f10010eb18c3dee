/*
 * Posts OnBizFailed on hallHotGroupEvent without reading the response, then returns false.
 */
package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState

internal suspend fun CommunityConfigTagModel.reportHallHotGroupFailure(
        response: HttpResponse
): Boolean {
    hallHotGroupEvent.postValue(UIState.OnBizFailed())
    return false
}
