/*
 * Passes the unbind-phone error response to the caller's callback, which returns whether it
 * handled it.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.HttpResponse

suspend fun BindPhoneModel.unbindPhoneError(response: HttpResponse, errorCallback: (HttpResponse) -> Boolean): Boolean {
    return errorCallback(response)
}
