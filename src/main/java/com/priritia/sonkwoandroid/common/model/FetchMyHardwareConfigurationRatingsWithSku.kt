/*
 * Performs a suspending GET with the caller's request and parses the reply as MyConfigBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.myconfig.bean.MyConfigBean

/**
 * 获取我的硬件配置
 */
suspend fun fetchMyHardwareConfigurationRatingsWithSku(request: HttpRequest): MyConfigBean? {
    // The result is nullable, so callers must handle null.
    return CoroutineHttp.instance().get(request, MyConfigBean::class.java, null)
}
