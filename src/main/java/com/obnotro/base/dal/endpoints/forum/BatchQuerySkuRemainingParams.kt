package com.obnotro.base.dal.endpoints.forum

/**
 * Plain list of ids with no area attached.
 */
class BatchQuerySkuRemainingParams(private val idList: List<String>) {
    companion object {
        fun getNone(): BatchQuerySkuRemainingParams {
            return BatchQuerySkuRemainingParams(emptyList())
        }
    }

    /**
     * Comma-joined ids; an empty list yields an empty string.
     */
    fun getExcludeIdsValue(): String {
        return idList.joinToString(",") {
            it
        }
    }

}
