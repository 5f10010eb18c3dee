/*
 * Calls handler with the possibly null error response and returns its Boolean result.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse

internal inline fun applyErrorHandler(error: HttpResponse?, handler: (HttpResponse?) -> Boolean) =
    handler(error)
