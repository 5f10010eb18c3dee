/*
 * One group search result: the group's id, name and post count.
 */
package com.obnotro.common.bean

import com.obnotro.base.http.HttpResponse

data class GroupSearchData(
    val id: Int,
    val name: String,
    val postNum: Int
): HttpResponse()
