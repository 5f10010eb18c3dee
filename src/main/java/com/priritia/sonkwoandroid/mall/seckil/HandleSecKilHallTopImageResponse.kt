package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState

suspend fun SecKilViewModel.handleSecKilHallTopImageResponse(response: HttpResponse?) {
    // A response of any other type becomes null here and is reported as failure.
    val topResponse = response as? SecKilTopImageResponse

    // Success needs both the success flag and non-null data; an empty url still counts as success.
    if (topResponse?.success == true && topResponse.data != null) {
        // Text of the first picture in the first custom mix of the first top entry, or empty
        val url = topResponse.data?.SecKillTop_App?.firstOrNull()
            ?.theme?.custom_mix?.firstOrNull()?.picture?.firstOrNull()?.text ?: ""
        hallSecTopImageEvent.postValue(UIState.OnBizSuccess(url))
    } else {
        hallSecTopImageEvent.postValue(UIState.OnBizFailed())
    }
}
