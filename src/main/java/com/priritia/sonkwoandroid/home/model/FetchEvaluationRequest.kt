package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.home.bean.RankGameEvaluationBean

/**
 * 获取评价排名数据实现。
 */
internal suspend fun fetchEvaluationRequest(request: HttpRequest): RankGameEvaluationBean =
    CoroutineHttp.instance().get(request, RankGameEvaluationBean::class.java, FetchEvaluationHideLoading)
