/*
 * Paging parameters for the official avatar list; getNone builds a first-page instance with the
 * default page size of 20.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.PagingParams

class QueryOfficialAvatarParams constructor(
    pageIndex: Int,
    pageSize: Int = 20
) : PagingParams(
    pageIndex = pageIndex,
    pageSize = pageSize
) {
    companion object {
        fun getNone(): QueryOfficialAvatarParams {
            return QueryOfficialAvatarParams(1)
        }
    }
}
