/*
 * Holds the optional filters for direct-draw activity requests and turns them into query pairs.
 * Only non-null fields become pairs, and when both are null the result is null rather than an
 * empty list. The companion builds preset instances for the activity page and the record history.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

class DirectDrawActionParams(
    val region: String? = null,
    val includeEnded: Boolean? = null,
) {
    companion object {
        /**
         * This is a getter, so each read builds a new instance with both filters unset.
         */
        val none: DirectDrawActionParams
            get() = DirectDrawActionParams(
                region = null,
                includeEnded = null,
            )

        fun forActivityPage(
            region: String? = null,
            includeEnded: Boolean? = null,
        ): DirectDrawActionParams {
            return DirectDrawActionParams(
                region = region,
                includeEnded = includeEnded,
            )
        }

        /**
         * Record history never sends includeEnded; only region can be set.
         */
        fun forRecordHistory(
            region: String? = null,
        ): DirectDrawActionParams {
            return DirectDrawActionParams(
                region = region,
                includeEnded = null,
            )
        }
    }

    // 定义查询参数时，需要转成 key-value 对
    val exportedQueryParams: List<Pair<String, String>>? get() {
        // For example, region "eu" with includeEnded false gives
        // [("region","eu"),("includeEnded","false")].
        val result = mutableListOf<Pair<String, String>>()
        region?.let { result.add("region" to it) }
        includeEnded?.let { result.add("includeEnded" to it.toString()) }
        // Callers get null, not an empty list, when no filter is set.
        return result.takeIf { it.isNotEmpty() }
    }
}
