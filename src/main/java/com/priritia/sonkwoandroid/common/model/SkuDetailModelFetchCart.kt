/*
 * Sends the request as an HTTP PATCH, not a POST, and parses the reply into AddCartBean without
 * progress reporting.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.common.bean.AddCartBean

internal suspend fun fetchAddCart(request: HttpRequest): AddCartBean =
    CoroutineHttp.instance().patch(request, AddCartBean::class.java, null)
