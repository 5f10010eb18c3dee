/*
 * A SKU headline tip: the JSON keys title and context fill a title and an HTML body string, and
 * each is null when absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SkuHeadlineVO(
    @SerializedName("title") val headlineTipTitle: String? = null,
    @SerializedName("context") val headlineTipHtmlStr: String? = null
): IEndpointModel {
}
