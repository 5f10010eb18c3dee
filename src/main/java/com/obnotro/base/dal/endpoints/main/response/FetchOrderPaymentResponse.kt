/*
 * Holds a loosely typed payments map.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class FetchOrderPaymentResponse(val payments: Map<Any, Any>? = null):IEndpointModel {

    /**
     * Returns the first value in map iteration order, as a string. It is null when the map is null
     * or empty.
     */
    val paymentMethod: String? get() {
        return payments?.values?.firstOrNull()?.toString()
    }
}
