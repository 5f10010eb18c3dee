/*
 * Page index and size, with page-1 factories that build a new object on each call.
 */
package com.obnotro.base.dal.base

/**
 * page尽量从1开始
 */
open class PagingParams(val pageIndex: Int, val pageSize: Int = DEF_PAGE_SIZE) {
    companion object {
        const val DEF_PAGE_SIZE = 20
        val first: PagingParams
            get() = firstPage()

        fun firstPage(size:Int = DEF_PAGE_SIZE): PagingParams {
            return PagingParams(1, size)
        }
    }

    /**
     * Index 1 counts as refresh and above 1 as load more; 0 or below is neither.
     */
    fun isLoadMore(): Boolean {
        return this.pageIndex > 1
    }

    fun isRefresh(): Boolean {
        return this.pageIndex == 1
    }
}
