package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.DetailProductBean

suspend fun fetchProductModel(request: HttpRequest): DetailProductBean? {
    // Issues a GET and parses the body as DetailProductBean; callers must handle a null result.
    return CoroutineHttp.instance().get(request, DetailProductBean::class.java, null)
}
