/*
 * Issues a typed GET for NoviceBean through the CoroutineHttp singleton, passing
 * NewTaskHideLoading as the callback argument.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.taskcenter.v2.bean.NoviceBean

// 独立对象：get<NoviceBean> 加载新任务
internal object NewTaskFetcher {
    suspend fun fetch(req: HttpRequest): NoviceBean =
        CoroutineHttp.instance().get(req, NoviceBean::class.java, NewTaskHideLoading)
}
