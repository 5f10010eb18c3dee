/*
 * Sends the request as a JSON POST and suspends until the reply parses into a UserBean.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.constans.UserBean
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

internal suspend fun fetchPwdLoginBlock(request: HttpRequest): UserBean {
    return CoroutineHttp.instance().postJson(request, UserBean::class.java, null)
}
