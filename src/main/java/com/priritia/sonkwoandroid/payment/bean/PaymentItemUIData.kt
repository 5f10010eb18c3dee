/*
 * Describes one payment method on the checkout screen and answers three questions about it: does
 * it need a second verification, does the wallet balance cover the total, and how large is the
 * gap. The companion builds this UI data from order, user and region responses, falling back to
 * the cached MainActivity.userInfo when a user response is missing.
 */
package com.priritia.sonkwoandroid.payment.bean

import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.dal.endpoints.auth.response.QueryMeResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryVirtualPaymentsResponse
import com.obnotro.base.dal.endpoints.main.response.FetchByRegionResponse
import com.obnotro.base.dal.endpoints.main.response.OrderPaymentDetailResponse
import com.obnotro.base.ext.tryTo2Decimal
import com.priritia.MainActivity
import kotlin.math.abs

class PaymentItemUIData(
    val type: PaymentMethodEnum,
    val isRecommend: Boolean,
    val recommendTip: String,
    val totalPayPrice: String,
    val obnotroPayData: ObnotroPayData? = null,
    val pointsPayData: PointsPayData? = null
) {

    companion object {

        /**
         * GET 订单详情的响应后映射为UI的支付相关数据
         */
        fun <T> mapByOrderResponse(
            src: T,
            slotByNameResponse: QueryRecommendSlotByNameResponse?,
            obnotroPayData: ObnotroPayData?,
            pointsPayData: PointsPayData?
        ): PaymentsUIData? {

            /**
             * 虚拟订单映射
             */
            if (src is QueryVirtualPaymentsResponse) {
                // src is checked at runtime because T is unconstrained. Virtual orders ignore the
                // wallet and points data, and a null mapping does not return here.
                src.toThis(slotByNameResponse)?.let {
                    return it
                }
            }

            /**
             * 实体订单映射
             */
            if (src is OrderPaymentDetailResponse) {
                src.toThis(slotByNameResponse, obnotroPayData, pointsPayData)?.let {
                    return it
                }
            }

            return null
        }

        fun mapToObnotroPayData(
            userModel: QueryMeResponse?,
            serviceQuickModel: FetchByRegionResponse?
        ): ObnotroPayData? {

            val serviceEnabled = (userModel?.wallet?.status == "enabled")

            // toBooleanStrictOrNull accepts only exact "true" or "false", so any other text, or a
            // missing field, disables service quick pay.
            val serviceQuickPayEnabled = (serviceQuickModel?.walletQuickPayEnabled?.toBooleanStrictOrNull() ?: false)

            val userQuickPayEnabled = userModel?.configs?.find {
                (it.key == "quick_pay" && it.kind == "wallet")
            }?.value == "enabled"

            // Without a region quick-pay limit or a verification type, no wallet data is built and
            // the caller gets null.
            val quickPayMaxAmount = serviceQuickModel?.walletQuickPayAmount ?: return null

            // Prefers the fresh user response, then the cached userInfo, then "0".
            val userWalletBalance = userModel?.wallet?.balance ?: MainActivity.userInfo?.wallet_balance ?: "0"

            val quickPayVerification = serviceQuickModel.walletVerification ?: return null


            return ObnotroPayData(
                isActiveWallet = serviceEnabled,
                serviceQuickPayEnabled = serviceQuickPayEnabled,
                userQuickPayEnabled = userQuickPayEnabled,
                quickPayMaxAmount = quickPayMaxAmount,
                userWalletBalance = userWalletBalance,
                verifyType = quickPayVerification
            )
        }

        fun mapToPointsPayData(userModel: QueryMeResponse?): PointsPayData {

            if (userModel != null) {
                val pointScore = userModel.point?.score?.toDoubleOrNull()
                val historyScore = userModel.point?.historyScore?.toDoubleOrNull() ?: 0.00

                if (pointScore != null) {
                    // Both scores are truncated before adding: a score of "12.7" and a history of
                    // "3.9" give "15". An unparsable history counts as 0.
                    return PointsPayData(
                        pointsBalance = (pointScore.toInt() + historyScore.toInt()).toString()
                    )
                }
            }
            // Reached when there is no user response or its score does not parse; missing cached
            // values count as 0.
            val pointScore = MainActivity.userInfo?.score ?: 0
            val historyScore = MainActivity.userInfo?.history_score ?: 0
            return PointsPayData(pointsBalance = (pointScore + historyScore).toString())
        }
    }


    /**
     * 是否需要二次确认支付
     */
    fun isNeedVerify(): Boolean {
        // Service quick pay off, or on but disabled by the user, needs verification. With no
        // wallet data, this check and the next are both false.
        if (
            this.obnotroPayData?.serviceQuickPayEnabled == false
            ||
            (this.obnotroPayData?.serviceQuickPayEnabled == true && this.obnotroPayData.userQuickPayEnabled == false)
        ) return true
        if (
            obnotroPayData?.serviceQuickPayEnabled == true
            && obnotroPayData.userQuickPayEnabled
        ) {
            // With both switches on, only totals above the limit need verification: 120 against a
            // limit of 100 gives true, and 100 against 100 gives false. An unparsable limit counts
            // as 0.
            return totalPayPrice.toDoubleOrNull() ?: 0.00 >
                    obnotroPayData.quickPayMaxAmount?.toDoubleOrNull() ?: 0.00
        }
        return false
    }

    /**
     * 余额是否充足
     */
    fun isBalanceEnough(): Boolean {
        // Greater or equal: a balance exactly equal to the total counts as enough. Unparsable
        // values fall back to 0, so 0 >= 0 gives true.
        return obnotroPayData?.userWalletBalance?.toDoubleOrNull() ?: 0.00 >=
                totalPayPrice.toDoubleOrNull() ?: 0.00
    }
    /**
     * 不足的余额
     */
    val balanceDifference: String get() {
        // Returns the absolute gap, so the result is positive whichever side is larger: a balance
        // of 30 and a total of 45.5 give 15.5 before tryTo2Decimal formats it.
        return abs((obnotroPayData?.userWalletBalance?.toDoubleOrNull() ?: 0.00) -
                (totalPayPrice.toDoubleOrNull() ?: 0.00)).toString().tryTo2Decimal()
    }
}
