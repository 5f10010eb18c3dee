/*
 * Private helper that returns whatever Boolean the given error callback yields for the response.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.HttpResponse

private fun invokeErrorCallback(
    response: HttpResponse,
    errorCallback: (HttpResponse) -> Boolean
): Boolean {
    return errorCallback(response)
}
