package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.home.bean.ObnotroWeekRankBean

/**
 * 周度销量排行
 * @param request HttpRequest
 */
internal suspend fun ObnotroRankCommonModel.fetchObnotroWeekGame(request: HttpRequest): ObnotroWeekRankBean {
    // Same call shape as the monthly fetch; only the target bean type differs, so the response is
    // parsed into ObnotroWeekRankBean.
    return CoroutineHttp.instance().get(request, ObnotroWeekRankBean::class.java, null)
}
