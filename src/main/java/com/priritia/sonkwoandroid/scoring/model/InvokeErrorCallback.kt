/*
 * Calls the given error callback with the response and returns its Boolean result unchanged.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse

fun MyScoringModel.invokeErrorCallback(errorCallback: (HttpResponse) -> Boolean, httpResponse: HttpResponse): Boolean {
    return errorCallback(httpResponse)
}
