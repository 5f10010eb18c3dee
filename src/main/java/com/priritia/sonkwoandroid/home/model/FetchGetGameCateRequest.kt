package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * 获取分类信息数据实现。
 */
internal suspend fun fetchGetGameCateRequest(request: HttpRequest): List<Any> =
    CoroutineHttp.instance().get(request, Any::class.java, null) as List<Any>
