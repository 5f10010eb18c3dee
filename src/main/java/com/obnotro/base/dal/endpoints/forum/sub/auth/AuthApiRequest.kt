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

    override fun getApiProvider(): ApiProviderEnum {
        return ApiProviderEnum.JAVA
    }

    /**
     * Only the coin details list is paged; the other three queries are single lookups.
     */
    override fun getWithPagingApi(): Boolean {
        return bizType == BizType.QUERY_COIN_DETAILS
    }

    override val withPagingApiBySize: Boolean
        get() = false

    override fun getCommonUrlQueryParams(): Map<String, String> {
        return super.getCommonUrlQueryParams()
    }

    /**
     * Only the coin details and refund summary types append the coin parameters, after the
     * inherited ones; other types ignore coinActionParams entirely.
     */
    override fun getAdditionalUrlQueryParams(): List<Pair<String, String>>? {
        return when(bizType) {
            BizType.QUERY_COIN_DETAILS, BizType.QUERY_BUY_COIN_ORDER_REFUNDABLE_SUMMARY -> {
                val customizedQueryParams = coinActionParams.getExportedQueryParams()

                (super.getAdditionalUrlQueryParams() ?: listOf()) + customizedQueryParams
            }
            else -> super.getAdditionalUrlQueryParams()
        }
    }

    override fun getApiVersion(): ApiVersionEnum { return super.getApiVersion() }

    override fun getTokenNecessary(): TokenNecessityEnum {
        return when(bizType) {
            // Every type needs a token; the when is exhaustive, so adding a BizType forces a
            // choice here.
            BizType.QUERY_COIN_DETAILS, BizType.QUERY_BUY_COIN_ORDER_REFUNDABLE_SUMMARY, BizType.QUERY_COIN_INFO, BizType.QUERY_REFUNDABLE_INFO -> {
                TokenNecessityEnum.REQUIRED
            }
        }
    }
}
