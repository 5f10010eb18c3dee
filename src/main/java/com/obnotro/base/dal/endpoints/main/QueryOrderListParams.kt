/*
 * Maps order-list filter flags to query pairs that name the allowed states plus a newest-first
 * sort. The list is rebuilt on each read, and no flag set yields an empty list.
 */
package com.obnotro.base.dal.endpoints.main

class QueryOrderListParams(
    private val all: Boolean = false,
    private val pending: Boolean = false,
    private val complete: Boolean = false,
    private val cancel: Boolean = false
) {

    /**
     * The flags are not exclusive: each true flag appends its whole block in the order all,
     * pending, cancel, complete. For example, all plus pending yields the sort pair twice, and
     * in_checkout and pending twice each.
     */
    val paramValue: List<Pair<String, String>> get() {
        val queryParams = mutableListOf<Pair<String, String>>()
        if (all) {
            queryParams.add("q[order][created_at_timestamp]" to "desc")
            queryParams.add("q[where][state][]" to "completed")
            queryParams.add("q[where][state][]" to "in_checkout")
            queryParams.add("q[where][state][]" to "pending")
        }
        if (pending) {
            queryParams.add("q[order][created_at_timestamp]" to "desc")
            queryParams.add("q[where][state][]" to "in_checkout")
            queryParams.add("q[where][state][]" to "pending")
        }
        if (cancel) {
            queryParams.add("q[order][created_at_timestamp]" to "desc")
            queryParams.add("q[where][state][]" to "canceled")
            queryParams.add("q[where][state][]" to "closed")
        }
        if (complete) {
            queryParams.add("q[where][state][]" to "completed")
            queryParams.add("q[order][created_at_timestamp]" to "desc")
        }
        return queryParams
    }
}
