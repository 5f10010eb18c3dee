/*
 * A request body for payment source and method that subclasses may extend; both values default to
 * empty strings.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

open class VirtualOrderRequestBody(
    val paymentFrom: String = "",
    val paymentMethod: String = ""
) : BaseRequestBody() {
    companion object {
        /**
         * Passes both arguments through unchanged, with no checks.
         */
        fun createByVirtualPay(paymentFrom: String, paymentMethod: String): VirtualOrderRequestBody {
            return VirtualOrderRequestBody(
                paymentFrom = paymentFrom,
                paymentMethod = paymentMethod
            )

        }
    }
}
