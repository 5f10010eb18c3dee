/*
 * Holds wallet state for the account payment entry, with its balances and limits kept as strings.
 */
package com.priritia.sonkwoandroid.payment.bean

class ObnotroPayData(
    val isActiveWallet: Boolean,
    val serviceQuickPayEnabled: Boolean,
    val userQuickPayEnabled: Boolean,
    val quickPayMaxAmount: String,
    val userWalletBalance: String,
    val verifyType: String
) {
    /**
     * Quick pay needs both the service flag and the user flag to be set.
     */
    val isCanUseQuickPay: Boolean get() = serviceQuickPayEnabled && userQuickPayEnabled
}
