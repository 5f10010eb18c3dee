package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.DetailProductBean
import com.obnotro.common.bean.RoundProductBean

internal suspend fun fetchProductModel(request: HttpRequest): RoundProductBean {
    // Passes no progress callback, so hideLoading is not called here.
    return CoroutineHttp.instance().get(request,
        RoundProductBean::class.java, null)
}

// The same request parsed as DetailProductBean (SkuDetailModel's product); the name tells it from the one above.
suspend fun fetchDetailProductModel(request: HttpRequest): DetailProductBean? {
    // Issues a GET and parses the body as DetailProductBean; callers must handle a null result.
    return CoroutineHttp.instance().get(request, DetailProductBean::class.java, null)
}
