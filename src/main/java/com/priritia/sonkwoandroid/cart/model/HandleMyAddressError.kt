/*
 * Returns whatever the supplied error handler returns for the response; nothing else happens here.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse

suspend fun PhysicalListModel.handleMyAddressError(
    error: ((httpResponse: HttpResponse) -> Boolean),
    httpResponse: HttpResponse
): Boolean {
    return error(httpResponse)
}
