/*
 * Issues this request as a GET through CoroutineHttp and suspends until it returns an
 * AllSecKilPromotionBean.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun HttpRequest.fetchSecKilHallAllSkuIdsCall(): AllSecKilPromotionBean {
    return CoroutineHttp.instance().get(
        this,
        AllSecKilPromotionBean::class.java,
        null
    )
}
