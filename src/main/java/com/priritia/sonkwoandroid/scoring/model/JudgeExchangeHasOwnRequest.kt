/*
 * Fetches, via a suspending GET on the shared CoroutineHttp client, a reply parsed as
 * OwnOtherVersionBean, the type the exchange handler reads SKU ownership from.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.scoring.bean.OwnOtherVersionBean

internal suspend fun MyScoringModel.judgeExchangeHasOwnRequest(request: HttpRequest): OwnOtherVersionBean {
    return CoroutineHttp.instance().get(request, OwnOtherVersionBean::class.java, null)
}
