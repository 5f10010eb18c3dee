/*
 * Carries an optional list of coupon id strings from an HTTP response.
 */
package com.priritia.sonkwoandroid.cart.bean

import com.obnotro.base.http.HttpResponse

data class CouponsBean(
    val ids: List<String>? = null
) : HttpResponse()
