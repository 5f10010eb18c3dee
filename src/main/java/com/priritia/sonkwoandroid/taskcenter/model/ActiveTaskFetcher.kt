/*
 * Issues a typed GET for TaskActiveBean through the shared CoroutineHttp instance, passing
 * ActiveTaskHideLoading as the callback; invoke lets ActiveTaskFetcher(model) run
 * model.fetchActiveTask().
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.taskcenter.bean.TaskActiveBean

// 独立对象：get<TaskActiveBean> 进入时校验活动
internal object ActiveTaskFetcher {
    suspend fun fetch(req: HttpRequest): TaskActiveBean =
        CoroutineHttp.instance().get(req, TaskActiveBean::class.java, ActiveTaskHideLoading)

    suspend operator fun invoke(model: ActiveTaskModel) = model.fetchActiveTask()
}
