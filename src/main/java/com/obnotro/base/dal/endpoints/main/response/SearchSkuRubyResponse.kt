/*
 * Wraps one page of search results: the JSON skus array becomes resultSkuList, which is null when
 * the key is absent.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SearchSkuRubyResponse(
    /**
     * skus：实际是当前页返回的内容
     */
    @SerializedName("skus") val resultSkuList: List<SearchSkuRubyModel>? = null,
) : IEndpointModel
