/*
 * Runs this request as a suspending GET through CoroutineHttp, returning the reply as a
 * SkuBoughtBean.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun HttpRequest.fetchSecKilSkuHasBoughtByIdCall(): SkuBoughtBean {
    return CoroutineHttp.instance().get(
        this,
        SkuBoughtBean::class.java,
        null
    )
}
