/*
 * Suspends while issuing a GET through the shared CoroutineHttp instance, asking for a
 * HeartAndCartBean result.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean

suspend fun fetchGetHeartInformation(
    request: HttpRequest
) = CoroutineHttp.instance().get(request, HeartAndCartBean::class.java, null)
