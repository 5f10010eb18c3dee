package com.obnotro.common.bean

import com.obnotro.base.http.HttpResponse

/**
 * The tag search answer (/tag/searchList): the matching tags, null when the response leaves them out.
 */
data class TagSearchBean(
    val data: List<TagSearchData>? = null,
    val success: Boolean? = null,
) : HttpResponse()
