package com.obnotro.common.bean

import com.obnotro.base.http.HttpResponse

/**
 * One tag found by the community tag search; the result header shows its name, a click opens its
 * page by id (type 3 is a group).
 */
data class TagSearchData(
    val id: Int? = null,
    val name: String? = null,
    val type: Int? = null
) : HttpResponse()
