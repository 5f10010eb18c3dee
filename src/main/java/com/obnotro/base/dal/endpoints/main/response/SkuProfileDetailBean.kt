package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.LanguageFieldBean

/**
 * The lists are MutableList, so holders can change them in place; a missing JSON array leaves them
 * null rather than empty.
 */
class SkuProfileDetailBean(
        val copyright: String? = null, @SerializedName(value = "description") val introduceHtmlStr: String? = null,  // 一段html文本
        val cover: String? = null, @SerializedName(value = "videos") val videoUrlList: MutableList<String>? = null,
        @SerializedName(value = "snapshots") val snapshotUrlList: MutableList<String>? = null,
        @SerializedName(value = "pub_date") val pubDateFmtStr: String? = null, @SerializedName(value = "system_requirements")
        val multiSystemRequirementList: MutableList<SystemRequirementInfo>? = null
) : LanguageFieldBean() {
}
