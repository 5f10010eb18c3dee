package com.obnotro.base.dal.endpoints.main

class QueryWechatPayResultParams(
    val paymentMethod: String = ""
) {

    /**
     * The payment source is always sent as "android". The default paymentMethod is an empty
     * string, which is sent as is.
     */
    fun getExcludeParams(): Map<String, String> {
        return mapOf(
            "pay[payment_from]" to "android",
            "pay[payment_method]" to paymentMethod
        )
    }
}
