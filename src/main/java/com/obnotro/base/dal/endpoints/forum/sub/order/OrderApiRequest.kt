/*
 * Describes one order-API request sent to the JAVA provider. The bizType decides whether a token
 * is needed and whether a body is built from orderActionParams. Both paging flags are switched
 * off, whatever pagingParams is passed.
 */
package com.obnotro.base.dal.endpoints.forum.sub.order

import com.obnotro.base.dal.base.PagingApiRequest
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum

class OrderApiRequest(
    val bizType: BizType,
    val siteArea: SiteAreaEnum,
    pagingParams: PagingParams = PagingParams.first,
    val orderActionParams: OrderActionParams = OrderActionParams.none,
) : PagingApiRequest(pagingParams) {

    override val apiProvider: ApiProviderEnum
        get() = ApiProviderEnum.JAVA

    override val apiVersion: ApiVersionEnum
        get() = super.apiVersion

    override val tokenNecessary: TokenNecessityEnum
        get() = when(bizType) {
            // Every BizType maps to REQUIRED, and the when has no else branch, so a new entry must
            // be listed here before the code compiles.
            BizType.QUERY_WALLET_SETTINGS,
            BizType.QUERY_BUY_COIN_ORDER_REFUNDED_SUMMARY,
            BizType.SUBMIT_BUY_COIN_ORDER_REFUND,
            BizType.SUBMIT_BUY_COIN_ORDER_REFUND_RECENT_VERIFIED,
            BizType.SUBMIT_BUY_COIN_ORDER_REFUND_VERIFY_CODE
            -> TokenNecessityEnum.REQUIRED
        }

    override val withPagingApi: Boolean
        get() = false
    override val withPagingApiBySize: Boolean
        get() = false

    override val commonUrlQueryParams: Map<String, String>
        get() = super.commonUrlQueryParams

    override val additionalUrlQueryParams: List<Pair<String, String>>?
        get() = super.additionalUrlQueryParams

    /**
     * Only the two submit types get a body, and it comes from the params' flags, not from bizType.
     * For example, SUBMIT_BUY_COIN_ORDER_REFUND with params from createBySubmitVerifyCode yields
     * the verify-code body, and with OrderActionParams.none it yields null.
     */
    override fun <T: IRequestBody> requestBody(): T? =
        when(bizType) {
            BizType.SUBMIT_BUY_COIN_ORDER_REFUND,
            BizType.SUBMIT_BUY_COIN_ORDER_REFUND_VERIFY_CODE
            -> orderActionParams.getExcludedRequestBody() as? T
            else -> null
        }

    /**
     * Query types never get a request body from this class; only SUBMIT_BUY_COIN_ORDER_REFUND and
     * SUBMIT_BUY_COIN_ORDER_REFUND_VERIFY_CODE do.
     */
    enum class BizType {
        QUERY_WALLET_SETTINGS,
        QUERY_BUY_COIN_ORDER_REFUNDED_SUMMARY,
        SUBMIT_BUY_COIN_ORDER_REFUND,
        SUBMIT_BUY_COIN_ORDER_REFUND_RECENT_VERIFIED,
        SUBMIT_BUY_COIN_ORDER_REFUND_VERIFY_CODE,
    }

}
