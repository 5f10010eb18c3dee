package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * 获取价格模式数据实现。
 */
internal suspend fun fetchOrgPriceModeRequest(request: HttpRequest): Map<String, String> =
    CoroutineHttp.instance().get(request, Any::class.java, null) as Map<String, String>
