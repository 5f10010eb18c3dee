/*
 * Performs a GET for the given HttpRequest through CoroutineHttp.instance(), parsing the body into
 * MallGameConfigBean, which may be null.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean

/**
 * 请求筛选器数据
 */
private suspend fun requestMallGameFilters(request: HttpRequest): MallGameConfigBean? {
    return CoroutineHttp.instance().get(
        request,
        MallGameConfigBean::class.java,
        null
    )
}
