/*
 * Holds a list of ids and renders them as one comma-joined value; none yields an empty string.
 */
package com.obnotro.base.dal.endpoints.forum

class BatchQuerySkuRemainingParams(private val idList: List<String>) {
    companion object {
        val none: BatchQuerySkuRemainingParams get() {
            return BatchQuerySkuRemainingParams(emptyList())
        }
    }

    val excludeIdsValue: String get() {
        return idList.joinToString(",") {
            it
        }
    }

}
