/*
 * Payment request body whose factories fill only the fields each payment path uses: id and method
 * for coin pay, plus a verification code when one is required, and the method alone for point pay.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class ExecutePayRequestBody(
    val id: String? = null,
    val paymentMethod: String? = null,
    val verificationCode: String? = null,
    val walletQuickPayEnabled: String? = null
) : BaseRequestBody() {
    companion object {
        fun createCoinWithNoCode(id: String, paymentMethod: String) =
            ExecutePayRequestBody(id, paymentMethod)
        fun createCoinWithCode(
            id: String,
            paymentMethod: String,
            verificationCode: String,
            walletQuickPayEnabled: String? = null,
        ) = walletQuickPayEnabled?.let { ExecutePayRequestBody(id, paymentMethod, verificationCode, walletQuickPayEnabled) }
            ?: ExecutePayRequestBody(id, paymentMethod, verificationCode)
        fun createPointPayBody(paymentMethod: String) = ExecutePayRequestBody(paymentMethod = paymentMethod)
    }
}
