package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.search.bean.SearchResultBean

/**
 * 批量 SKU 信息网络请求实现。
 */
internal suspend fun fetchSkusInfoRequest(request: HttpRequest): SearchResultBean =
    CoroutineHttp.instance().get(request, SearchResultBean::class.java, null)
