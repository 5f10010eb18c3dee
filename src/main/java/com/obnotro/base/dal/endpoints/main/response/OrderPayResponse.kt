/*
 * Wraps a payment result and reports whether it completed.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class OrderPayResponse(val result: PayResultModel? = null) : IEndpointModel {

    /**
     * True only for the exact "complete" status.
     */
    fun getCompletedStatus(): Boolean {
        return result?.status == "complete"
    }
}
