/*
 * Runs the response through trimLocal first, then returns the callback's Boolean verdict on it.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse

internal fun MyScoringModel.handleExchangeError(
    errorCallback: (HttpResponse) -> Boolean,
    response: HttpResponse
): Boolean =
    errorCallback(this.trimLocal(response))
