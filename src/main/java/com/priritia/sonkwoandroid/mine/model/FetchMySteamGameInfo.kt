/*
 * Suspends on CoroutineHttp's get for a MySteamGameInfoBean; the same hideLoading callback as the
 * other fetchers is passed as the third argument.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mine.bean.MySteamGameInfoBean

suspend fun MineLoginModel.fetchMySteamGameInfo(
    request: HttpRequest,
): MySteamGameInfoBean {
    return CoroutineHttp.instance()
        .get(
            request, MySteamGameInfoBean::class.java,
            {
                hideLoading(it)
            }
        )
}
