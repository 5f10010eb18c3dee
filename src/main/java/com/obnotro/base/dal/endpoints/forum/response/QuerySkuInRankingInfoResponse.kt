/*
 * Holds a ranking id, type code and position, all as strings, with the known type codes kept as
 * constants.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QuerySkuInRankingInfoResponse(
    val rankId: String? = null,
    val rankingType: String? = null,
    val rank: String? = null
) : IEndpointModel {
    // 榜单类型（1：畅销榜，2：热销榜，4：人气榜）
    companion object {
        /**
         * The codes are strings, so compare rankingType by string equality: "2" matches HOT_RANK.
         */
        const val SALE_RANK = "1" // 畅销榜
        const val HOT_RANK = "2" // 热销榜
        const val POPULAR_RANK = "4" // 人气榜
    }
}
