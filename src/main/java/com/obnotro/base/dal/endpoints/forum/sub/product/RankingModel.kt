/*
 * Gson-mapped ranking entry whose fields are all nullable strings defaulting to null. The JSON key
 * "id" maps to rankId, and the isHotSearchRanking extension compares type with
 * RANKING_TYPE_HOT_SEARCH.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 榜单模型
 */
class RankingModel internal constructor(
    /** 榜单id */
    @SerializedName("id")
    val rankId: String? = null,

    /** 榜单名称 */
    val name: String? = null,

    /** 榜单描述 */
    val description: String? = null,

    /** 榜单类型 */
    val type: String? = null,

    /** 是否展示商品 */
    val isShowSku: String? = null,
) : IEndpointModel {

    companion object {
        internal const val RANKING_TYPE_HOT_SEARCH = "6" //热搜榜

    }

}
