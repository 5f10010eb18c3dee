/*
 * Forwards an update error to the given callback and returns that callback's Boolean unchanged.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse

fun handleUpdateMyGameInfoError(response: HttpResponse, errorCallback: (HttpResponse) -> Boolean): Boolean {
    return errorCallback(response)
}
