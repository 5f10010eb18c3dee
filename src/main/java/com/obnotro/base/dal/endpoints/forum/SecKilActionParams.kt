/*
 * Carries the input for seckill actions: joining an event, submitting a passed verification,
 * looking up events by SKU, and batch-querying participant counts. A factory sets exactly one
 * action flag along with the ids that action needs. The derived getters then read that flag to
 * produce the joined id string or the request body.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum

/**
 * 秒杀相关入参数据
 */
class SecKilActionParams(
    /**
     * 参与秒杀
     */
    val joinSecKilEvent: Boolean = false,
    /**
     * 秒杀验证通过后提交
     */
    val submitSecKilAuth: Boolean = false,
    /**
     * 通过商品id获取秒杀节点
     */
    val queryEventBySku: Boolean = false,
    /**
     * 批量获取秒杀节点参与人数
     */
    val querySecKilEventCountData: Boolean = false,

    val secKilSiteArea: SiteAreaEnum = SiteAreaEnum.ABROAD,

    val secKilEventIds: List<String> = listOf(),
    /***
     * 秒杀获取事件使用skuId
     */
    val skuId: String = "",
    /**
     * 参与秒杀时已经提交验证通过，直接使用该token执行参与秒杀动作
     */
    val authToken: String? = null,
    /**
     * 单独请求验证通过之后的信息
     */
    val authData: ChuanglanActionCheckData? = null,
) {

    /**
     * Only the first id is used; an empty list gives "".
     */
    val secKilEventId: String
        get() = secKilEventIds.firstOrNull() ?: ""

    /**
     * The value is non-empty only for a count query, for example ids ["a","b"] give "a,b". Any
     * other action gives "".
     */
    val excludeIdsValue: String get() {
        return if (querySecKilEventCountData) {
            secKilEventIds.joinToString(",") { it }
        } else ""
    }

    /**
     * 参与秒杀或提交验证的请求体
     */
    val requestBody: IRequestBody? get() {
        // Joining is checked before auth submission, so if both flags are set a join body is
        // built. If submitSecKilAuth is set without authData, an empty ChuanglanActionCheckData is
        // sent instead.
        return if (joinSecKilEvent) {
            SecKilEventSubmitOrderRequestBody(
                eventId = secKilEventId,
                authenticationToken = authToken
            )
        } else if (submitSecKilAuth) {
            SubmitSecKilAuthRequestBody.createByChuanglanAuthData(
                authData ?: ChuanglanActionCheckData("", "")
            )
        } else null
    }

    companion object {
        /**
         * Each access returns a new instance with every flag false, so requestBody is null and
         * excludeIdsValue is "".
         */
        val none: SecKilActionParams get() {
            return SecKilActionParams()
        }

        fun createByJoin(
            siteArea: SiteAreaEnum,
            eventId: String,
            authToken: String? = null,
        ): SecKilActionParams {
            return SecKilActionParams(
                joinSecKilEvent = true,
                secKilSiteArea = siteArea,
                secKilEventIds = listOf(eventId),
                authToken = authToken
            )
        }

        fun createBySubmitAuth(
            siteArea: SiteAreaEnum,
            eventId: String,
            authData: ChuanglanActionCheckData,
        ): SecKilActionParams {
            return SecKilActionParams(
                submitSecKilAuth = true,
                secKilSiteArea = siteArea,
                secKilEventIds = listOf(eventId),
                authData = authData
            )
        }

        /**
         * The site area stays at the ABROAD default and the event ids stay empty, so secKilEventId
         * is "".
         */
        fun createByQuerySecKilEventBySku(skuId: String): SecKilActionParams {
            return SecKilActionParams(
                queryEventBySku = true,
                skuId = skuId
            )
        }

        fun createByBatchQuerySecKilEventCountData(
            siteArea: SiteAreaEnum,
            eventIds: List<String>,
        ): SecKilActionParams {
            return SecKilActionParams(
                querySecKilEventCountData = true,
                secKilSiteArea = siteArea,
                secKilEventIds = eventIds
            )
        }
    }
}
