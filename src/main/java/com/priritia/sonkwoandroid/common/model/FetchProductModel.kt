package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.RoundProductBean

internal suspend fun fetchProductModel(request: HttpRequest): RoundProductBean {
    // Passes no progress callback, so hideLoading is not called here.
    return CoroutineHttp.instance().get(request,
        RoundProductBean::class.java, null)
}
