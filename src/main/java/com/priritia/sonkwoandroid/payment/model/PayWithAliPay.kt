/*
 * Runs an AliPay payment for an order string and posts the outcome to payResultEvent as a success
 * flag and a message; only status 9000 counts as success.
 */
package com.priritia.sonkwoandroid.payment.model

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.obnotro.base.utils.getDeviceTimeMs
import com.priritia.sonkwoandroid.payment.trackPayCancelBackGetEvent

internal fun PaymentViewModel2.payWithAliPay(context: Activity, orderInfo: String) {
    val payTask = PayTask(context)
    // Marks the time the third-party pay app was opened; cleared once payV2 returns.
    thirdAppRecordTimePoint = getDeviceTimeMs()
    val result = payTask.payV2(orderInfo, true)
    thirdAppRecordTimePoint = null
    // A null result or a missing key gives an empty status, which the else branch handles.
    val resultStatus = result?.get("resultStatus") ?: ""
    when (resultStatus) {
        "9000" -> {
            payResultEvent.postValue(Pair(true, "订单支付成功"))
        }

        "8000" -> {
            payResultEvent.postValue(Pair(false, "支付处理中，请稍后查询订单状态"))
        }

        "4000" -> {
            payResultEvent.postValue(Pair(false, "订单支付失败，请稍后重试"))
        }

        "6001" -> {
            // Only cancellation also sends a tracking event.
            trackPayCancelBackGetEvent("支付宝")
            payResultEvent.postValue(Pair(false, "用户取消支付"))
        }

        "6002" -> {
            payResultEvent.postValue(Pair(false, "网络连接出错，请检查网络后重试"))
        }

        "6004" -> {
            payResultEvent.postValue(Pair(false, "支付结果未知，请稍后查询订单状态"))
        }

        else -> {
            // Any other code posts failure with the memo text, or an empty message when result is
            // null.
            payResultEvent.postValue(Pair(false, result?.getValue("memo") ?: ""))
        }
    }
}
