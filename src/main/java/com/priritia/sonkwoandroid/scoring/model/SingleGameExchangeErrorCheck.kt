/*
 * Runs the response through trimLocal before handing it to the caller's error callback, returning
 * that callback's verdict unchanged.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse

internal suspend fun MyScoringModel.singleGamesExchangeErrorCheck(
    errorCallback: (HttpResponse) -> Boolean,
    first: HttpResponse
): Boolean {
    val trimLocal = trimLocal(first)
    return errorCallback(trimLocal)
}
