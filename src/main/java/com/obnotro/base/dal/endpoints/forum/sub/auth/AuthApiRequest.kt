/*
 * Describes one wallet request sent to the JAVA provider, with its BizType deciding whether the
 * request is paged and which extra query pairs it carries. For the coin-details and refund-summary
 * kinds, those extra pairs come from the attached CoinActionParams through getExportedQueryParams
 * and are added after whatever the PagingApiRequest base supplies. Callers build one instance for
 * each call and read its header and query maps from the base class.
 */
package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.obnotro.base.dal.base.PagingApiRequest
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum

/**
 * 认证类API请求
 *
 * @property bizType 业务类型
 * @property siteArea 面向站点
 * @property coinActionParams 鹅币相关请求参数
 */
class AuthApiRequest(
    val bizType: BizType,
    val siteArea: SiteAreaEnum,
    pagingParams: PagingParams = PagingParams.first,
    val coinActionParams: CoinActionParams = CoinActionParams.none
) : PagingApiRequest(
    pagingParams
) {
    /**
     * 业务类型
     */
    enum class BizType {
        QUERY_COIN_INFO,
        QUERY_COIN_DETAILS,
        QUERY_BUY_COIN_ORDER_REFUNDABLE_SUMMARY,
        QUERY_REFUNDABLE_INFO,
    }

    override val apiProvider: ApiProviderEnum get() {
        return ApiProviderEnum.JAVA
    }

    /**
     * Only the coin-details listing reports paging to the base class; the other three kinds are
     * single queries.
     */
    override val withPagingApi: Boolean get() {
        return bizType == BizType.QUERY_COIN_DETAILS
    }

    override val withPagingApiBySize: Boolean
        get() = false

    override val commonUrlQueryParams: Map<String, String> get() {
        return super.commonUrlQueryParams
    }

    override val additionalUrlQueryParams: List<Pair<String, String>>? get() {
        return when(bizType) {
            // The params' pairs are appended after the base list, and a null base list counts as
            // empty; for example, no base pairs plus a principal query gives just fundScope=1.
            BizType.QUERY_COIN_DETAILS, BizType.QUERY_BUY_COIN_ORDER_REFUNDABLE_SUMMARY -> {
                val customizedQueryParams = coinActionParams.getExportedQueryParams()

                (super.additionalUrlQueryParams ?: listOf()) + customizedQueryParams
            }
            else -> super.additionalUrlQueryParams
        }
    }

    override val apiVersion: ApiVersionEnum get() { return super.apiVersion }

    override val tokenNecessary: TokenNecessityEnum get() {
        return when(bizType) {
            // Every BizType is named here, so the when needs no else branch, and adding an enum
            // value will not compile until it gets a token rule.
            BizType.QUERY_COIN_DETAILS, BizType.QUERY_BUY_COIN_ORDER_REFUNDABLE_SUMMARY, BizType.QUERY_COIN_INFO, BizType.QUERY_REFUNDABLE_INFO -> {
                TokenNecessityEnum.REQUIRED
            }
        }
    }
}
