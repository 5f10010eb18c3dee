/*
 * Thin suspend layer over three static web sources (AuthApiWebSource, OrderApiWebSource and
 * ForumApiWebSource) for wallet balance, coin SKUs, coin purchase and coin order refunds. Each
 * method passes its arguments through unchanged and returns the JavaApiResponse as given, with no
 * caching, retry or error handling here. Errors therefore reach callers exactly as those sources
 * report or throw them.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.dal.endpoints.forum.response.QueryCoinSkuInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.SubmitOrderResponseJava
import com.obnotro.base.dal.endpoints.forum.sub.auth.AuthApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinActionParams
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinDetailsResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinInfoResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryCoinOrderBuyRefundableSummaryResponse
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryRefundableInfoResponse
import com.obnotro.base.dal.endpoints.forum.sub.order.OrderActionParams
import com.obnotro.base.dal.endpoints.forum.sub.order.OrderApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.order.QueryBuyCoinOrderRefundedSummaryResponse
import com.obnotro.base.dal.endpoints.forum.sub.order.SubmitBuyCoinOrderRefundRecentVerifiedResponse

class CoinRepository {
    suspend fun queryCoinInfo(): JavaApiResponse<QueryCoinInfoResponse> {
        return AuthApiWebSource.queryCoinInfo()
    }

    suspend fun queryCoinDetails(params: CoinActionParams): JavaApiResponse<QueryCoinDetailsResponse> {
        return AuthApiWebSource.queryCoinDetails(params)
    }

    /**
     * The refundable summary comes from the auth source, while the refunded summary below comes
     * from the order source and also needs a SiteAreaEnum.
     */
    suspend fun queryCoinRefundableSummaryInfo(params: CoinActionParams): JavaApiResponse<QueryCoinOrderBuyRefundableSummaryResponse> {
        return AuthApiWebSource.queryBuyCoinOrderRefundableSummary(params)
    }

    suspend fun queryRefundableInfo(): JavaApiResponse<QueryRefundableInfoResponse> {
        return AuthApiWebSource.queryRefundableInfo()
    }

    suspend fun queryCoinRefundedSummaryInfo(
        siteAreaEnum: SiteAreaEnum, orderActionParams: OrderActionParams
    ): JavaApiResponse<QueryBuyCoinOrderRefundedSummaryResponse> {
        return OrderApiWebSource.queryBuyCoinOrderRefundedSummary(siteAreaEnum, orderActionParams)
    }

    /**
     * The result type is JavaApiResponse<Any>, so callers get no typed body from a refund
     * submission, and the same is true of the verify-code calls.
     */
    suspend fun submitBuyCoinOrderRefund(
        siteAreaEnum: SiteAreaEnum, orderActionParams: OrderActionParams
    ): JavaApiResponse<Any> {
        return OrderApiWebSource.submitBuyCoinOrderRefund(siteAreaEnum, orderActionParams)
    }

    suspend fun sendVerifyCode(sendVerifyCodeParams: SendVerifyCodeParams): JavaApiResponse<Any> {
        return ForumApiWebSource.sendVerifyCode(sendVerifyCodeParams)
    }

    /**
     * Takes only the site area and sends no order parameters.
     */
    suspend fun submitBuyCoinOrderRefundRecentVerified(siteAreaEnum: SiteAreaEnum): JavaApiResponse<SubmitBuyCoinOrderRefundRecentVerifiedResponse> {
        return OrderApiWebSource.submitBuyCoinOrderRefundRecentVerified(siteAreaEnum)
    }

    suspend fun submitBuyCoinOrderRefundVerifyCode(
        siteAreaEnum: SiteAreaEnum, orderActionParams: OrderActionParams
    ): JavaApiResponse<Any> {
        return OrderApiWebSource.submitBuyCoinOrderRefundVerifyCode(
            siteAreaEnum, orderActionParams
        )
    }

    /**
     * Loads the purchasable coin SKUs for a site area from the forum source.
     */
    suspend fun queryWalletCoinSkuList(siteAreaEnum: SiteAreaEnum): JavaApiResponse<QueryCoinSkuInfoResponse> {
        return ForumApiWebSource.queryCoinSkuInfo(siteAreaEnum)
    }

    /**
     * params is the forum package's OrderActionParams, a different class from the imported
     * order-package OrderActionParams used by the refund methods. That is why the type is written
     * out in full here.
     */
    suspend fun coinPurchaseSubmitOrderJava(
        siteAreaEnum: SiteAreaEnum
    , params: com.obnotro.base.dal.endpoints.forum.OrderActionParams
    ): JavaApiResponse<SubmitOrderResponseJava> {
        return ForumApiWebSource.purchaseSubmitOrderCoin(siteAreaEnum, params)
    }
}
