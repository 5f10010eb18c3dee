/*
 * Issues a typed GET for InventActiveCodeBean through CoroutineHttp and returns the parsed bean,
 * with InventCodeHideLoading as the callback argument.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.taskcenter.bean.InventActiveCodeBean

// 独立对象：get<InventActiveCodeBean> 邀请码
internal object InventCodeFetcher {
    suspend fun fetch(req: HttpRequest): InventActiveCodeBean =
        CoroutineHttp.instance().get(req, InventActiveCodeBean::class.java, InventCodeHideLoading)
}
