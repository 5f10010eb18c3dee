package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * Sends this request as a GET and parses the answer as [T]; as with every CoroutineHttp call, a
 * failure comes back as a [T] that holds the error code and message.
 */
internal suspend inline fun <reified T> HttpRequest.awaitResult(): T =
    CoroutineHttp.instance().get(this, T::class.java)
