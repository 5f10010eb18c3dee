/*
 * Passes an error response to the wrapped handler and returns whatever Boolean that handler gives
 * back.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

internal class LikeOrUnlikeErrorHandler(
    private val errorHandler: (HttpResponse) -> Boolean,
) {
    operator fun invoke(response: HttpResponse): Boolean {
        return errorHandler.invoke(response)
    }
}
