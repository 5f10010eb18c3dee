/*
 * Passes the error response straight to the given showError callback and returns its Boolean
 * result.
 */
package com.priritia.sonkwoandroid.messagecenter.model

import com.obnotro.base.http.HttpResponse

internal fun handleMessageListError(
    showError: (HttpResponse) -> Boolean,
    response: HttpResponse
): Boolean {
    return showError(response)
}
