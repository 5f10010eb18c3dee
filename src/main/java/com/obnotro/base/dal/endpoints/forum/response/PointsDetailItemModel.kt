/*
 * Points ledger entry whose raw string fields feed the direction flags and the display title.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 积分明细项
 */
class PointsDetailItemModel(
    val operationTitle: String? = null, // 兜底标题
    val kind: String? = null, // 类型：0 增加，1 减少
    val realScore: String? = null, // 变动积分数值
    val createdAt: String? = null, // 时间
    val targetType: String? = null // ← 关键字段
) : IEndpointModel {
    /**
     * A kind other than "0" or "1", null included, leaves both flags false.
     */
    val isIncrease: Boolean get() = kind == "0"
    val isDecrease: Boolean get() = kind == "1"

    /** 优先按 targetType 取固定名称，否则用 operationTitle */
    fun getDisplayTitle(): String? {
        // An unmatched or null targetType falls back to operationTitle, which may itself be null.
        return when (targetType) {
            "community_compensation" -> "社区补偿"
            "lottery_novice_reward_record" -> "开启推送通知"
            "community_featured_article" -> "社区精选文章"
            else -> operationTitle
        }
    }
}
