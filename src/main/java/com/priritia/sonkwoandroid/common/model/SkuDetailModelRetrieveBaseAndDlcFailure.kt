/*
 * Forwards a failed base-and-DLC response to the caller's onError handler inside a suspending
 * wrapper.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

suspend fun onRetrieveBaseAndDlcError(
    onError: (HttpResponse)->Boolean,
    it: HttpResponse
):Boolean {
    // Returns exactly what onError gives back, so the caller decides whether the error was
    // handled.
    return onError.invoke(it)
}
