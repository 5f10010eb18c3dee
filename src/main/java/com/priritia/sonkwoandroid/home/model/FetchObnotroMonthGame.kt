package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.home.bean.ObnotroMonthRankBean

/**
 * 月度销售排行榜
 * @param request HttpRequest
 */
internal suspend fun ObnotroRankCommonModel.fetchObnotroMonthGame(request: HttpRequest): ObnotroMonthRankBean {
    // Passes no extra headers or options, so the request itself must carry all parameters; the
    // body is parsed into ObnotroMonthRankBean.
    return CoroutineHttp.instance().get(request, ObnotroMonthRankBean::class.java, null);
}
