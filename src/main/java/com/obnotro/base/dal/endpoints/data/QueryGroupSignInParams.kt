/*
 * Carries the group ids for the group sign-in query and renders them as one comma-separated value.
 */
package com.obnotro.base.dal.endpoints.data

class QueryGroupSignInParams(private val queryGroupIdList: List<String>? = null) {
    fun getGroupIds(): String {
        // A null list and an empty list both give an empty string.
        return queryGroupIdList?.joinToString(",") { it } ?: ""
    }

    companion object {
        val none: QueryGroupSignInParams
            get() = QueryGroupSignInParams()
    }
}
