package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.CommunityReportingResult
import com.priritia.sonkwoandroid.kit.state.UIState

/**
 * Posts success with [params] when the reporting result reports success, otherwise posts a failure.
 */
internal fun CommunityViewModelV2.handleCommunityReportingResponse(
    response: HttpResponse?,
    params: CommunityParamsV2
) {
    (response as? CommunityReportingResult)?.takeIf { it.success ?: false }?.let {
        // A null response, another result type, or success that is false or null post failure.
        communityReportingEvent.postValue(UIState.OnBizSuccess(params))
    } ?: communityReportingEvent.postValue(UIState.OnBizFailed())
}
