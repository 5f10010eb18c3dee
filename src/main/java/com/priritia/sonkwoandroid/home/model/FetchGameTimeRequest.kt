package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.home.bean.RankGameTimeBean

/**
 * 获取总时长排名数据实现。
 */
internal suspend fun fetchGameTimeRequest(request: HttpRequest): RankGameTimeBean =
    CoroutineHttp.instance().get(request, RankGameTimeBean::class.java, FetchGameTimeHideLoading)
