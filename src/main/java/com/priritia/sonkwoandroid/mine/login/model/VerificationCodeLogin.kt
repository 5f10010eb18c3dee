/*
 * Suspends while the shared CoroutineHttp client posts the request as JSON, with UserBean as the
 * response type.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.constans.UserBean
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun verificationCodeLogin(request: HttpRequest) = CoroutineHttp.instance()
    .postJson(request, UserBean::class.java, null)
