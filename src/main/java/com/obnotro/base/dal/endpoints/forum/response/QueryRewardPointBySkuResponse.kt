/*
 * Carries a SKU's reward points, its reward rate and the VIP level-up rate, all as nullable
 * strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class QueryRewardPointBySkuResponse(

    /**
     * 奖励积分数
     */
    val rewardPoint: String? = null,

    val skuRewardPointRate: String? = null,

    val vipLevelUpRate: String? = null
) : IEndpointModel
