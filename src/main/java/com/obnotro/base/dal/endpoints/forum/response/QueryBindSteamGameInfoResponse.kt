package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * Steam免密 绑定Steam游戏详情
 */
class QueryBindSteamGameInfoResponse(
    val achievementCount: String? = null,
    val gameCount: String? = null,
    val playTime: String? = null,
    val steamId: String? = null,
    val accountCost: String? = null,
    val avatar: String? = null,
    val name: String? = null,
    val level: String? = null,
    val backGround: String? = null
) : IEndpointModel
