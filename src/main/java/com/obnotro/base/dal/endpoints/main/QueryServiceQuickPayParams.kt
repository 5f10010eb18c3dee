/*
 * Builds the quick-pay lookup query: with queryQuickPay set, three q[] pairs naming wallet fields;
 * otherwise an empty list.
 */
package com.obnotro.base.dal.endpoints.main

class QueryServiceQuickPayParams(
    private val queryQuickPay: Boolean = false
) {

    val paramValue: List<Pair<String, String>> get() {
        val queryParams = mutableListOf<Pair<String, String>>()
        if (queryQuickPay) {
            queryParams.add("q[]" to "wallet_verification")
            queryParams.add("q[]" to "wallet_quick_pay_enabled")
            queryParams.add("q[]" to "wallet_quick_pay_amount")
        }
        return queryParams
    }

}
