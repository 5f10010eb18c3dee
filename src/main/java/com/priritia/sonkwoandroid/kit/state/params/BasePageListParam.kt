/*
 * Page indexes start at 1: 1 means refresh, above 1 means load more, and 0 or below is neither.
 * pageLimit defaults to no practical cap.
 */
package com.priritia.sonkwoandroid.kit.state.params

open class BasePageListParam(
    val pageIndex: Int,
    val pageSize: Int = 20,
    val pageLimit: Int = Int.MAX_VALUE
) {

    fun isLoadMore(): Boolean {
        return pageIndex > 1
    }
    fun isRefresh(): Boolean {
        return pageIndex == 1
    }
    fun isPageIndexOverLimit(): Boolean {
        return pageIndex > pageLimit
    }
}
