/*
 * Adds a view over a paged private-message result that is ordered by creation time.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.base.PagingApiResponse

class QueryPrivateMessageResponse : PagingApiResponse<PrivateMessageModel>() {
    val sortList:List<PrivateMessageModel>
        get() {
            // Sorts the paged list in place by createdAt and returns it, or returns an empty list
            // when the cast gives null.
            return (list as? MutableList<PrivateMessageModel>)?.run {
                if (size > 1) {
                    sortBy { it.createdAt }
                }
                this
            } ?: mutableListOf()
        }
}
