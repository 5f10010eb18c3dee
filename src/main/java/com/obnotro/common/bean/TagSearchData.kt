package com.obnotro.common.bean

import com.obnotro.base.http.HttpResponse

/**
 * One tag found by the community tag search; the result header shows its name.
 */
data class TagSearchData(
    val name: String? = null
) : HttpResponse()
