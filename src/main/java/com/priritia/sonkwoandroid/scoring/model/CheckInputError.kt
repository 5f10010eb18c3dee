/*
 * Hands the response unchanged to the error predicate and returns its answer.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse

internal fun MyScoringModel.checkInputError(
    error: (HttpResponse) -> Boolean,
    response: HttpResponse
): Boolean =
    error(response)
