/*
 * Passes the trimLocal result, not the raw response, to the callback and returns its Boolean
 * answer.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse

internal fun MyScoringModel.handleGameExchangeError(
    errorCallback: (HttpResponse) -> Boolean,
    response: HttpResponse
): Boolean =
    errorCallback(this.trimLocal(response))
