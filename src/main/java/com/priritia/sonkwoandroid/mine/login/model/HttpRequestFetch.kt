package com.priritia.sonkwoandroid.mine.login.model

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest

/**
 * Sends the login requests through the legacy stack and reads the answer as [T]: a request with JSON fields goes
 * as a JSON POST, one with form fields as a form POST, one with neither as a GET.
 */
internal suspend inline fun <reified T> HttpRequest.fetch(): T = when {
    // JSON fields are checked first. A request carrying both JSON and form fields therefore goes
    // as a JSON POST.
    getParamJson().isNotEmpty() -> CoroutineHttp.instance().postJson(this, T::class.java)
    getParam().isNotEmpty() -> CoroutineHttp.instance().post(this, T::class.java)
    else -> CoroutineHttp.instance().get(this, T::class.java)
}
