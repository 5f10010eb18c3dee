/*
 * Paging parameters plus a search keyword, passed along with page index and size.
 */
package com.obnotro.base.dal.base

open class PagingSearchParams(val keyword: String, pageIndex: Int, pageSize: Int) :
        PagingParams(pageIndex, pageSize)
