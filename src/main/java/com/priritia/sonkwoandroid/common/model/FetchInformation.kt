/*
 * Suspends while issuing a GET through the shared CoroutineHttp instance, asking for a
 * DetailConsultBean result.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.DetailConsultBean

suspend fun fetchInformation(
    request: HttpRequest
) = CoroutineHttp.instance().get(request, DetailConsultBean::class.java, null)
