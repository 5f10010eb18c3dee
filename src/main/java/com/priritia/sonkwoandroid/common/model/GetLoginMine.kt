/*
 * Suspends while the shared CoroutineHttp instance runs a GET and parses the reply into
 * LoginMineBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean

suspend fun getLoginMine(httpRequest: HttpRequest): LoginMineBean {
    return CoroutineHttp.instance().get<LoginMineBean>(httpRequest, LoginMineBean::class.java, null)
}
