/*
 * Wraps a community-group search keyword and exposes it as a single "keyword" pair.
 */
package com.obnotro.base.dal.endpoints.forum

class SearchCommunityGroupParams(
    /**
     * 搜索关键字
     */
    val keyword: String,
) {
    val excludeValue: List<Pair<String, String>> get() {
        return listOf("keyword" to keyword)
    }

    companion object {
        fun createParams(keyword: String): SearchCommunityGroupParams {
            return SearchCommunityGroupParams(keyword)
        }

        /**
         * Each access builds a new instance with an empty keyword.
         */
        val none: SearchCommunityGroupParams get() {
            return SearchCommunityGroupParams("")
        }
    }
}
