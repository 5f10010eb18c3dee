/*
 * Checks two wallet rules by building ObnotroWalletPaymentMethod from string amounts.
 * balanceNotEnough holds when the balance is below the order amount or missing. needShowVerify is
 * false only when both quick-pay switches are on, a maximum is set and the amount does not exceed
 * it. A second test builds a checkout row, PaymentItemUIData, and expects isBalanceEnough to count
 * a balance equal to the total as enough.
 */
package com.priritia.sonkwoandroid.payment

import com.obnotro.base.constans.PaymentMethodEnum
import com.priritia.sonkwoandroid.payment.bean.ObnotroPayData
import com.priritia.sonkwoandroid.payment.bean.PaymentItemUIData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Payment with the coin wallet: when the balance is short, and when a payment needs the SMS check. */
class WalletPayRulesTest {

    /**
     * The defaults describe a wallet with both quick-pay switches on and a limit of 100, so each
     * test changes only the field it is about.
     */
    private fun wallet(balance: String?, amount: String, quickFeature: Boolean = true, quickOn: Boolean = true, max: String? = "100") =
        ObnotroWalletPaymentMethod(
            methodValue = "obnotro_pay", orderPaymentAmount = amount, userWalletBalanceAmount = balance,
            quickPayFeatureEnabled = quickFeature, userWalletQuickEnabled = quickOn, quickPayFeatureAcceptedMaxAmount = max,
        )

    @Test
    fun balanceIsShortOnlyBelowTheOrderAmount() {
        assertTrue(wallet("59.99", "60").balanceNotEnough)
        assertFalse(wallet("60.00", "60").balanceNotEnough)
        assertTrue(wallet(null, "1").balanceNotEnough)
        // an amount that can't be read is not counted as a shortfall
        assertFalse(wallet("0", "n/a").balanceNotEnough)
    }

    @Test
    fun theCheckoutsWalletRowCountsABalanceEqualToTheTotalAsEnough() {
        fun row(balance: String, total: String) = PaymentItemUIData(
            type = PaymentMethodEnum.OBNOTRO_PAY, isRecommend = false, recommendTip = "", totalPayPrice = total,
            obnotroPayData = ObnotroPayData(
                isActiveWallet = true, serviceQuickPayEnabled = true, userQuickPayEnabled = true,
                quickPayMaxAmount = "100", userWalletBalance = balance, verifyType = "sms",
            ),
        )
        assertTrue(row("60.00", "60").isBalanceEnough())
        assertTrue(row("60.01", "60").isBalanceEnough())
        assertFalse(row("59.99", "60").isBalanceEnough())
    }

    @Test
    fun smsCheckIsSkippedOnlyForQuickPayWithinItsLimit() {
        assertFalse(wallet("500", "100").needShowVerify)
        // 100.01 is just over the limit of 100, while 100 itself passes without the check in the
        // line above, so the limit is inclusive.
        assertTrue(wallet("500", "100.01").needShowVerify)
        assertTrue(wallet("500", "10", quickOn = false).needShowVerify)
        assertTrue(wallet("500", "10", quickFeature = false).needShowVerify)
        assertTrue(wallet("500", "10", max = null).needShowVerify)
    }
}
