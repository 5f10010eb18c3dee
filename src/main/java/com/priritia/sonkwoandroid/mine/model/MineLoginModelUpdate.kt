/*
 * Sends a POST request and decodes the reply as MySteamGameInfoBean, passing null where the GET
 * helpers pass a progress callback.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mine.bean.MySteamGameInfoBean

suspend fun update(request: HttpRequest): MySteamGameInfoBean {
    return CoroutineHttp.instance().post(request, MySteamGameInfoBean::class.java, null)
}
