package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.home.bean.RankGameOnlineBean

/**
 * 获取在线人数排名数据实现。
 */
internal suspend fun fetchGameOnLineRequest(request: HttpRequest): RankGameOnlineBean =
    CoroutineHttp.instance().get(request, RankGameOnlineBean::class.java, FetchGameOnLineHideLoading)
