/*
 * Suspends while the shared CoroutineHttp client sends the request as GET, with UserBean as the
 * response type.
 */
package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.constans.UserBean
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

suspend fun wechatAuthLogin(request: HttpRequest) = CoroutineHttp.instance()
    .get(request, UserBean::class.java, null)
