/*
 * Describes one giveaway request: a mode flag, the site area and giveaway id, and only the extra
 * data the chosen mode needs. Each create factory in the companion sets exactly one mode. Any
 * field a factory leaves out keeps its default, such as SiteAreaEnum.NATIVE and an empty id. The
 * computed properties then build the join body from authToken, the manual-review auth body from
 * authData, and the query pairs for the activation-tip lookup.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.core.SiteAreaEnum

class GiveAwayParams(
    /**
     * 获取福利码赠送内容信息
     */
    val queryGiveAwayDetail: Boolean = false,

    /**
     * 领取福利码赠送奖励,或加入福利码赠送待人工审核队列
     */
    val joinGiveAway: Boolean = false,

    /**
     * 提交福利码赠送待人工审核队列的用户认证
     */
    val submitGiveAwayAuth: Boolean = false,

    /**
     * 查询福利码赠送当前用户的奖励结果
     */
    val queryGiveAwayRewardStatus: Boolean = false,

    /**
     * 查询福利码赠送最终奖励结果
     */
    val queryGiveAwayRewardLibResult: Boolean = false,

    /**
     * 调用重试领取接口
     */
    val retryJoinGiveAway: Boolean = false,

    /**
     * 查询获取sku激活文案
     */
    val querySkuActivationTip: Boolean = false,

    val giveAwaySiteArea: SiteAreaEnum = SiteAreaEnum.NATIVE,

    val giveAwayId: String = "",

    // region 仅在参与福利码抽奖时用到

    val authToken: String? = null,

    // endregion

    // region 仅在提交福利码用户人工审核信息时用到

    val authData: ChuanglanActionCheckData? = null,
    // endregion
    val keyType: GamePlatformEnum? = null
) {

    // region 仅在参与福利码抽奖时用到

    val joinRequestBody get() = JoinGiveAwayRequestBody(authenticationToken = authToken)

    // endregion

    // region 仅在提交福利码用户人工审核信息时用到

    val authRequestBody get() =
        SubmitGiveAwayAuthRequestBody.createByChuanglanAuthData(
            authData = authData ?: ChuanglanActionCheckData("", "")
        )

    // endregion

    // region 仅在查询激活sku tip 信息时用到

    val excludeQueryParams get() =
        if (querySkuActivationTip) {
            // keyType is sent only for the activation-tip query and only when one is given;
            // otherwise there are no extra pairs.
            keyType?.let { listOf("keyType" to it.keyTypeInt) } ?: emptyList()
        } else {
            emptyList()
        }

    // endregion

    companion object {

        /**
         * Each read builds a new instance with no mode flag, the NATIVE area and an empty id.
         */
        val none get() = GiveAwayParams()
        fun createByFetchDetail(siteArea: SiteAreaEnum, id: String) =
            GiveAwayParams(
                queryGiveAwayDetail = true,
                giveAwaySiteArea = siteArea,
                giveAwayId = id
            )

        /**
         * byRetry picks exactly one of joinGiveAway and retryJoinGiveAway, and its default of
         * false means a first join.
         */
        fun createByReceiveOrRetry(
            siteArea: SiteAreaEnum,
            id: String,
            authToken: String? = null,
            byRetry: Boolean = false
        ) = GiveAwayParams(
            joinGiveAway = !byRetry,
            retryJoinGiveAway = byRetry,
            giveAwaySiteArea = siteArea,
            giveAwayId = id,
            authToken = authToken
        )

        /**
         * The authData set here is what authRequestBody converts; without it, that property falls
         * back to empty check data.
         */
        fun createBySubmitAuth(siteArea: SiteAreaEnum, id: String, authData: ChuanglanActionCheckData) =
            GiveAwayParams(
                submitGiveAwayAuth = true,
                giveAwaySiteArea = siteArea,
                giveAwayId = id,
                authData = authData,
            )

        fun createByFetchRewardStatus(siteArea: SiteAreaEnum, id: String) =
            GiveAwayParams(
                queryGiveAwayRewardStatus = true,
                giveAwaySiteArea = siteArea,
                giveAwayId = id
            )
        fun createByFetchRewardLibResult(siteArea: SiteAreaEnum, id: String) =
            GiveAwayParams(
                queryGiveAwayRewardLibResult = true,
                giveAwaySiteArea = siteArea,
                giveAwayId = id
            )

        /**
         * Needs no giveaway id or site area, because keyType alone feeds excludeQueryParams.
         */
        fun createByQueryActivationTipConfig(keyType: GamePlatformEnum) =
            GiveAwayParams(
                querySkuActivationTip = true,
                keyType = keyType
            )
    }
}
