/*
 * Describes one request to the RUBY API provider, where bizType selects which of the many
 * parameter holders are read. Each overridden property switches on bizType to choose the API
 * version, extra form fields, extra URL query pairs, whether a token is needed and an optional
 * body, and otherwise falls back to BaseApiRequest's values. Callers construct it with a bizType
 * and only the params that type reads; the rest keep their empty or none defaults.
 */
package com.obnotro.base.dal.endpoints.main

import com.obnotro.base.dal.base.BaseApiRequest
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.PointsActionParam
import com.obnotro.base.dal.endpoints.forum.SubmitPaySuccessRequestBody

class MainApiRequest(
    val orderId: String = "",
    val bizType: BizType,
    val siteArea: SiteAreaEnum,
    val spuId: String = "",
    val skuId: String = "",
    val giftPackId: String = "",
    val queryOrderListParams: QueryOrderListParams  = QueryOrderListParams(),
    val queryServiceQuickPayParams: QueryServiceQuickPayParams = QueryServiceQuickPayParams(),
    val meServiceQueryParams: MeServiceQueryParams = MeServiceQueryParams(),
    val batchQuerySkuParams: BatchQuerySkuParams = BatchQuerySkuParams.none,
    val cartActionParams: CartActionParams = CartActionParams.none,
    val orderActionParams: OrderActionParams = OrderActionParams.none,
    val pointActionParams: PointsActionParam = PointsActionParam.none,
    val wechatPayResultParams: QueryWechatPayResultParams = QueryWechatPayResultParams(),
    val searchActionParams:SearchActionParams = SearchActionParams.none
) : BaseApiRequest() {
    override val apiProvider: ApiProviderEnum
        get() = ApiProviderEnum.RUBY

    override val apiVersion: ApiVersionEnum
        get() {
            // Only five biz types pin a version: order submission and address fetch use V5, while
            // batch price, search and order list use V8; every other type inherits the base
            // version.
            return when (bizType) {
                BizType.CASH_SUBMIT_ORDER_BY_RUBY,
                BizType.FETCH_USER_ADDRESS_INFO -> ApiVersionEnum.V5

                BizType.BATCH_QUERY_SKU_PRICE,
                BizType.SEARCH_SKU,
                BizType.QUERY_ORDER_LIST -> ApiVersionEnum.V8

                else -> super.apiVersion
            }
        }

    override val fieldParams: Map<String, String>
        get() {
            // Extra form fields come from the params holder tied to the biz type; the remaining
            // types add none.
            val bizExParams: Map<String, String>? = when (bizType) {
                BizType.QUERY_WECHAT_PAY_RESULT -> wechatPayResultParams.excludeParams
                BizType.BUY_COIN_SUBMIT_ORDER,
                BizType.ORDER_PAY -> orderActionParams.excludeParams

                BizType.ADD_SKU_TO_CART -> cartActionParams.paramsValue
                else -> null
            }
            // When extras exist they are added to the base fields, with a null base treated as
            // empty; on a duplicate key the extra value wins, because Map plus keeps the
            // right-hand entry. Without extras the base value is returned as it is, possibly null.
            return bizExParams?.run { (super.fieldParams ?: emptyMap()) + this } ?: super.fieldParams
        }

    override val additionalUrlQueryParams: List<Pair<String, String>>?
        get() {
            // A list of pairs keeps its order and allows repeated keys, which a map would not.
            val bizExQPs = when (bizType) {
                BizType.QUERY_OBNOTRO_BEANS_EXCHANGE_LIST -> listOf(
                    "q[s]" to "weight desc"
                )

                // These detail queries, like QUERY_HALL_GIFT_PACKS below, add nothing and fall
                // through to the base list, the same as the else branch.
                BizType.QUERY_SKU_DETAIL,
                BizType.QUERY_SPU_DETAIL,
                BizType.QUERY_SKU_SERVICE -> null

                BizType.QUERY_ORDER_LIST -> queryOrderListParams.paramValue

                BizType.FETCH_ORDER_PAYMENT -> orderActionParams.excludeValue
                BizType.QUERY_SERVICE_SUPPORT_QUICK_PAY -> queryServiceQuickPayParams.paramValue
                BizType.QUERY_ME_SERVICE -> meServiceQueryParams.paramValue
                BizType.QUERY_HALL_GIFT_PACKS -> null
                BizType.BATCH_QUERY_SKU_PRICE,
                BizType.BATCH_QUERY_SEC_KIL_DETAIL,
                    -> batchQuerySkuParams.queryMultipleIdIn

                BizType.QUERY_ORDER_PAYMENT -> listOf(
                    "payment[from]" to "android"
                )

                BizType.BATCH_QUERY_SKU_IN_CART_BY_ID -> cartActionParams.queryValue.toMutableList()

                BizType.QUERY_SEC_KIL_PROMOTION -> listOf(
                    "q[]" to "sec_kills",
                )

                BizType.FETCH_POINTS_REDEEM_DATA -> pointActionParams.excludeQueryParams
                BizType.SEARCH_SKU -> searchActionParams.excludedQueryParams
                else -> null
            }
            // Extras are appended after the base pairs; for example, a base of [a=1] with
            // QUERY_ORDER_PAYMENT gives [a=1, payment[from]=android]. A null base becomes empty
            // first, and without extras the base is returned unchanged.
            return bizExQPs?.run {
                (super.additionalUrlQueryParams ?: emptyList()) + this
            } ?: super.additionalUrlQueryParams
        }

    override val tokenNecessary: TokenNecessityEnum
        get() = when (bizType) {
            // User-bound actions, such as orders, payments, cart, wallet, gift-pack claiming and
            // address, map to REQUIRED.
            BizType.QUERY_ORDER_LIST,

            BizType.CASH_SUBMIT_ORDER_BY_RUBY,
            BizType.POINT_SUBMIT_ORDER,
            BizType.BUY_COIN_SUBMIT_ORDER,

            BizType.QUERY_OBNOTRO_BEANS_EXCHANGE_LIST,
            BizType.QUERY_WALLET_COIN_SKU_LIST,
            BizType.FETCH_USER_ADDRESS_INFO,

            BizType.FETCH_ORDER_PAYMENT,
            BizType.QUERY_ORDER_PAYMENT,
            BizType.ORDER_PAY,
            BizType.SUBMIT_ORDER_PAY_SUCCESS,

            BizType.QUERY_SERVICE_SUPPORT_QUICK_PAY,
            BizType.QUERY_ME_SERVICE,

            BizType.USER_GET_GIFT_PACK,
            BizType.BATCH_QUERY_SKU_IN_CART_BY_ID,
            BizType.ADD_SKU_TO_CART,
            BizType.QUERY_WECHAT_PAY_RESULT -> TokenNecessityEnum.REQUIRED

            BizType.BATCH_QUERY_SKU_PRICE,
            BizType.SEARCH_SKU,
            BizType.QUERY_SKU_DETAIL,
            BizType.QUERY_SKU_SERVICE,
            BizType.QUERY_SPU_DETAIL,
            BizType.QUERY_SEC_KIL_PROMOTION,
            BizType.QUERY_HALL_GIFT_PACKS,
            BizType.BATCH_QUERY_SEC_KIL_DETAIL,
            BizType.FETCH_POINTS_REDEEM_DATA -> TokenNecessityEnum.TAKE_IF_HAS
        }

    /**
     * T is erased, so the as? cast is not checked at this point, which the annotation
     * acknowledges; the caller must request the body type that matches its biz type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : IRequestBody> requestBody(): T? {
        // Only the two submit-order types and SUBMIT_ORDER_PAY_SUCCESS can carry a body, and every
        // other biz type sends none.
        val body: IRequestBody? = when (bizType) {
            BizType.CASH_SUBMIT_ORDER_BY_RUBY,
            BizType.POINT_SUBMIT_ORDER -> {
                // Becomes null when the params carry no body.
                orderActionParams.excludeRequestBody
            }

            BizType.SUBMIT_ORDER_PAY_SUCCESS -> {
                // A new pay-success body is built on each call and needs no params.
                SubmitPaySuccessRequestBody()
            }

            else -> null
        }
        return body as? T
    }
    /**
     * Selects the endpoint behaviour for every property above, and tokenNecessary must handle each
     * constant.
     */
    enum class BizType {
        QUERY_OBNOTRO_BEANS_EXCHANGE_LIST,
        QUERY_WALLET_COIN_SKU_LIST,
        QUERY_ORDER_LIST,
        QUERY_WECHAT_PAY_RESULT,
        SUBMIT_ORDER_PAY_SUCCESS,
        QUERY_SERVICE_SUPPORT_QUICK_PAY,
        QUERY_ORDER_PAYMENT,
        QUERY_SKU_DETAIL,
        QUERY_SPU_DETAIL,
        QUERY_SKU_SERVICE,
        QUERY_SEC_KIL_PROMOTION,
        BATCH_QUERY_SEC_KIL_DETAIL,
        QUERY_ME_SERVICE,
        BATCH_QUERY_SKU_PRICE,
        QUERY_HALL_GIFT_PACKS,
        USER_GET_GIFT_PACK,
        ADD_SKU_TO_CART,
        BATCH_QUERY_SKU_IN_CART_BY_ID,
        FETCH_POINTS_REDEEM_DATA,
        CASH_SUBMIT_ORDER_BY_RUBY,
        POINT_SUBMIT_ORDER,
        BUY_COIN_SUBMIT_ORDER,

        FETCH_ORDER_PAYMENT,
        ORDER_PAY,
        FETCH_USER_ADDRESS_INFO,

        SEARCH_SKU
    }

    companion object
}
