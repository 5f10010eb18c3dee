/*
 * Issues a typed GET for GetRewardResultBean through the CoroutineHttp singleton, passing
 * GetRewardHideLoading as the (Double) -> Unit callback.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.taskcenter.bean.GetRewardResultBean

// 独立对象：get<GetRewardResultBean> 领取权益
internal object GetRewardFetcher {
    suspend fun fetch(req: HttpRequest): GetRewardResultBean =
        CoroutineHttp.instance().get(req, GetRewardResultBean::class.java, GetRewardHideLoading)
}
