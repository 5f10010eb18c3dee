package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 金币即将过期信息模型。
 *
 * 对应 queryCoinInfo 返回中的 expiringSoon 节点。
 */
class CoinExpiringTipModel(
    /**
     * 是否存在即将过期金币。
     */
    val hasExpiringCoins: Boolean? = null,
    /**
     * 金币过期时间。
     */
    val expireTime: String? = null,
    /**
     * 即将过期的金币数量。
     */
    val amount: String? = null,
) : IEndpointModel
