/*
 * Posts a business-failure state to hallSecTopImageEvent, ignoring the response argument, and
 * always returns false.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState

suspend fun SecKilViewModel.failSecKilHallTopImage(response: HttpResponse?): Boolean {
    hallSecTopImageEvent.postValue(UIState.OnBizFailed())
    return false
}
