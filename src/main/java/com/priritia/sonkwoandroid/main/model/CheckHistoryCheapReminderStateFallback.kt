/*
 * Builds an error handler for MainViewModel whose lambda returns false for every HttpResponse it
 * is given, without reading the response.
 */
package com.priritia.sonkwoandroid.main.model

import kotlinx.coroutines.CoroutineScope
import com.obnotro.base.http.HttpResponse

private suspend fun MainViewModel.checkHistoryCheapReminderStateFallback(
    response: HttpResponse
): Boolean = false

internal fun MainViewModel.checkHistoryErrorHandler(): suspend CoroutineScope.(HttpResponse) -> Boolean =
    { checkHistoryCheapReminderStateFallback(it) }
