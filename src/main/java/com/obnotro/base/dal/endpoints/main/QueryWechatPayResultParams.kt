/*
 * Builds the pay-result form fields, fixing the payment source to android and passing
 * paymentMethod through.
 */
package com.obnotro.base.dal.endpoints.main

class QueryWechatPayResultParams(
    val paymentMethod: String = ""
) {

    val excludeParams: Map<String, String> get() {
        return mapOf(
            "pay[payment_from]" to "android",
            "pay[payment_method]" to paymentMethod
        )
    }
}
