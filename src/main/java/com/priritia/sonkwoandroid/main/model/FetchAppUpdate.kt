/*
 * Performs a GET with the given HttpRequest through CoroutineHttp.instance() and returns the body
 * parsed as an UpdateBean.
 */
package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.main.bean.UpdateBean

internal suspend fun MainViewModel.createAppUpdateBody(
    request: HttpRequest
): UpdateBean {
    return CoroutineHttp.instance()
        .get(request, UpdateBean::class.java, null)
}
