/*
 * Suspends while issuing a GET through the shared CoroutineHttp instance, asking for a CpsCodeBean
 * result.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.CpsCodeBean

suspend fun fetchGetCpsCode(
    request: HttpRequest
) = CoroutineHttp.instance().get(request, CpsCodeBean::class.java, null)
