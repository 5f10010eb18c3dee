/*
 * Builds a response handler whose lambda returns at once, leaving the HttpResponse it receives
 * unread and changing no state.
 */
package com.priritia.sonkwoandroid.main.model

import kotlinx.coroutines.CoroutineScope
import com.obnotro.base.http.HttpResponse

private suspend fun MainViewModel.deleteCartDiscountResponse(
    response: HttpResponse
) {
    return
}

internal fun MainViewModel.deleteCartDiscountHandler(): suspend CoroutineScope.(HttpResponse) -> Unit =
    { deleteCartDiscountResponse(it) }
