/*
 * Carries a user's membership level, score, expiry and progress toward the next level, with the
 * next level's settings nested in detail.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Every value stays the server's raw string, so levels and scores such as "1200" must be parsed by
 * the caller before any comparison or arithmetic.
 */
class QueryUserMemberInfoResponse(
    val agreeVip: String? = null,

    // 当前用户会员等级
    @SerializedName("currentLevel")
    val memberLevel: String? = null,

    // 当前用户会员积分
    @SerializedName("score")
    val currentMemberScore: String? = null,

    // 当前用户会员等级是否最高级
    @SerializedName("isMax")
    val isTopLevel: String? = null,

    // 当前用户会员过期时间
    @SerializedName("overDue")
    val overDueDate: String? = null,

    // 距离升降级所需的积分
    @SerializedName("upgradeScore")
    val consumptionToUpgrade: String? = null,

    // 下一个等级会员所需的积分
    @SerializedName("nextLimit")
    val memberScoreOfNextLevel: String? = null,

    // 下一个级别会员名称
    val nextLevelName: String? = null,
    @SerializedName("vipConfig")
    val detail: MemberDetailModel? = null
) : IEndpointModel
