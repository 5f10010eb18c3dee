/*
 * Performs a GET with the given HttpRequest through CoroutineHttp.instance() and returns the reply
 * parsed as a WeChatBoundAndFollowStateBean.
 */
package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.main.bean.WeChatBoundAndFollowStateBean

internal suspend fun MainViewModel.createWeChatBoundAndFollowStateBody(
    request: HttpRequest
): WeChatBoundAndFollowStateBean {
    return CoroutineHttp.instance()
        .get(request, WeChatBoundAndFollowStateBean::class.java, null)
}
