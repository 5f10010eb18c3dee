package com.obnotro.base.http

/** Sends [request] as a GET through the legacy stack and reads the answer as [T]. */
suspend inline fun <reified T> makeRequest(request: HttpRequest): T =
    CoroutineHttp.instance().get(request, T::class.java)
