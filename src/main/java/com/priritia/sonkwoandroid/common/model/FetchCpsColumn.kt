/*
 * Suspends while issuing a GET through the shared CoroutineHttp instance, asking for a
 * CpsScaleBean result.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.CpsScaleBean

suspend fun fetchCpsColumn(
    request: HttpRequest
) = CoroutineHttp.instance().get(request, CpsScaleBean::class.java, null)
