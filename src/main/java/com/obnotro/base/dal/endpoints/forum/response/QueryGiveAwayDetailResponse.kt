package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询发放平台 发放详情信息
 */
class QueryGiveAwayDetailResponse(
    /** 发放名称 */
    @SerializedName("name") val giveAwayName: String? = null,
    /** 状态 2:进行中 3:已结束 4:领完了  通过status字段一般可以判断出来是否可以领取 一般为2的时候可以领取，为3、4是不可以领取的 */
    val status: String? = null,
    /** 开始时间 */
    @SerializedName("startTime") val startTimePoint: String? = null,
    /** 结束时间 */
    @SerializedName("endTime") val endTimePoint: String? = null,
    /** 是否展示倒计时 */
    val displayCountdown: String? = null,
    /** 背景banner图 */
    @SerializedName("backgroundImg") val hallTopBannerImg: String? = null,
    /** 游戏图片 */
    @SerializedName("gameImg") val skuCoverImg: String? = null,
    /** 发放介绍 */
    val introduction: String? = null,
    /** 是否需要绑定公众号 */
    val requireBindWechat: String? = null,
    /** 奖励类别 1：游戏，2：通用兑换码 */
    @SerializedName("rewardType") val skuCate: String? = null,
    /** 奖励内容 游戏：游戏ID，通用兑换码：通用兑换码ID */
    @SerializedName("rewardParam") val skuId: String? = null,
    /** 是否有奖励 2:有奖励 3:无奖励 */
    val outOfStock: String? = null,
    /** 是否参与发放 2:参与 3:不参与 */
    val hasJoined: String? = null,
    /** 领取状态 2：领取 3：不可领取 */
    val rewardStatus: String? = null
) : IEndpointModel {
    /**
     * Codes are strings because the response carries them as strings, so compare against these
     * constants rather than numbers. ONLINE "2" matches the in-progress, eligible value that
     * status, hasJoined and rewardStatus use; OFFLINE "3" matches the ended or unavailable value.
     * GIVE_AWAY_SKU_CATE_GAME matches skuCate "1", meaning skuId holds a game ID rather than a
     * redeem-code ID.
     */
    companion object {
        /** 线下发放 */
        const val GIVE_AWAY_OFFLINE = "3"

        /** 在线发放 */
        const val GIVE_AWAY_ONLINE = "2"

        /** 奖励类别: 都是 游戏 */
        const val GIVE_AWAY_SKU_CATE_GAME= "1"
    }
}
