/*
 * Handles one seckill process failure for a SKU. Two submit-order types are tracked and shown as a
 * tip dialog, and that dialog's button continues through OrderListClickListener or
 * SupportClickListener. Every other type is tracked with a numeric failure code when it has one,
 * then passed to the delegate. Before that, network-style messages are replaced with a shared
 * display text. No dialog appears when the delegate or its fragment manager is null.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilProcessFailedInfoBean
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilProcessFailedTypeEnum
import kotlinx.coroutines.CoroutineScope

internal class ProcessFailedAction(
    private val failedInfo: SecKilProcessFailedInfoBean,
    private val handler: SecKilProcessHandler,
    private val skuId: String,
    private val skuArea: String,
    private val delegate: SecKilProcessHandler.Callback?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Branching depends on errorType alone. Both dialog branches return early, so the generic
        // tracking and failure callback never run for them.
        when (failedInfo.errorType) {
            SecKilProcessFailedTypeEnum.SUBMIT_ORDER_OWNED_NEED_TO_PAY -> {
                // Visibility is tracked before the dialog check, so it is recorded even when no
                // delegate or fragment manager exists to show the dialog.
                handler.tracker(
                    ownedNeedToPayVisible = true,
                    skuId = skuId,
                    skuArea = skuArea
                )
                // The dialog text always comes from the enum default, never from failedInfo's own
                // message.
                val defMsg = SecKilProcessFailedTypeEnum.SUBMIT_ORDER_OWNED_NEED_TO_PAY.defMsg
                // With a null delegate this failure is dropped without a sign: there is no dialog
                // and no onSecKilBuyProcessFailed call.
                delegate?.let { callback ->
                    callback.fragmentManager?.let { fm ->
                        handler.showTipDialog(
                            msg = defMsg,
                            positiveText = "立即前往",
                            fm = fm,
                            onClickListener = OrderListClickListener(
                                handler = handler,
                                skuId = skuId,
                                skuArea = skuArea,
                                delegate = callback
                            )
                        )
                    }
                }
                return
            }
            // Same shape as the branch above. Only the tracked flag, the button text and the
            // listener that handles the click differ.
            SecKilProcessFailedTypeEnum.SUBMIT_ORDER_NEED_TO_CUSTOMER_SUPPORT -> {
                handler.tracker(
                    needToCustomerSupportVisible = true,
                    skuId = skuId,
                    skuArea = skuArea
                )
                val defMsg = SecKilProcessFailedTypeEnum.SUBMIT_ORDER_NEED_TO_CUSTOMER_SUPPORT.defMsg
                delegate?.let { callback ->
                    callback.fragmentManager?.let { fm ->
                        handler.showTipDialog(
                            msg = defMsg,
                            positiveText = "联系客服",
                            fm = fm,
                            onClickListener = SupportClickListener(
                                handler = handler,
                                skuId = skuId,
                                skuArea = skuArea,
                                delegate = callback
                            )
                        )
                    }
                }
                return
            }
            else -> {
                // Tracking error code and message for each failure type
                val typeErrorCodePair: Pair<String, String?>? = when (failedInfo.errorType) {
                    // Each listed type maps to a fixed string code. Only the business,
                    // websocket-status and websocket-network failures also pass
                    // failedInfo.errorMsg. For example, QUALIFY_API_BIZ_FAILED with message m
                    // becomes "2" to m, while UN_LOGIN becomes "0" to null.
                    SecKilProcessFailedTypeEnum.LOCAL_LOGIC_CHECK_FAILED -> {
                        "-1" to null
                    }
                    SecKilProcessFailedTypeEnum.UN_LOGIN -> {
                        "0" to null
                    }
                    SecKilProcessFailedTypeEnum.QUALIFY_API_NETWORK_FAILED -> {
                        "1" to null
                    }
                    SecKilProcessFailedTypeEnum.QUALIFY_API_BIZ_FAILED -> {
                        "2" to failedInfo.errorMsg
                    }
                    SecKilProcessFailedTypeEnum.SLIDE_CHECKER_CLOSED -> {
                        "3" to null
                    }
                    SecKilProcessFailedTypeEnum.SLIDE_CHECKER_BIZ_FAILED -> {
                        "4" to null
                    }
                    SecKilProcessFailedTypeEnum.WS_NETWORK_FAILED -> {
                        "5" to failedInfo.errorMsg
                    }
                    SecKilProcessFailedTypeEnum.WS_MSG_EMPTY -> {
                        "6" to null
                    }
                    SecKilProcessFailedTypeEnum.WS_MSG_STATUS_FAILED -> {
                        "7" to failedInfo.errorMsg
                    }
                    SecKilProcessFailedTypeEnum.WS_TICKET_FETCH_FAILED -> {
                        "8" to null
                    }
                    SecKilProcessFailedTypeEnum.SUBMIT_ORDER_API_NETWORK_FAILED -> {
                        "9" to null
                    }
                    SecKilProcessFailedTypeEnum.SUBMIT_ORDER_API_BIZ_FAILED -> {
                        "10" to failedInfo.errorMsg
                    }
                    SecKilProcessFailedTypeEnum.SUBMIT_ORDER_API_ORDER_ID_EMPTY -> {
                        "11" to null
                    }
                    SecKilProcessFailedTypeEnum.BUY_QUEUING_LOCAL_MAX_TIME_LIMIT -> {
                        "14" to null
                    }
                    SecKilProcessFailedTypeEnum.WS_MSG_PARSE_FAILED -> {
                        "15" to null
                    }
                    SecKilProcessFailedTypeEnum.WS_CONN_CLOSING_ABNORMAL -> {
                        "16" to failedInfo.errorMsg
                    }
                    else -> null
                }
                // Types outside the table yield null and skip tracking, but they still reach the
                // delegate below.
                typeErrorCodePair?.run {
                    handler.tracker(
                        secKilProcessFailed = true,
                        skuId = skuId,
                        skuArea = skuArea,
                        processFailedCode = first,
                        processFailedMsg = second
                    )
                }
                // apply changes the same bean the caller passed in, so anyone else holding that
                // bean also sees the replaced displayErrMsg.
                delegate?.onSecKilBuyProcessFailed(
                    failedInfo = failedInfo.apply {
                        when (failedInfo.errorType) {
                            // These three websocket failures all show the WS_NETWORK_FAILED
                            // default text. For example, WS_MSG_STATUS_FAILED is tracked as "7"
                            // with its own errorMsg, yet the user sees the network message. Other
                            // types keep whatever displayErrMsg they already had.
                            SecKilProcessFailedTypeEnum.WS_NETWORK_FAILED,
                            SecKilProcessFailedTypeEnum.WS_MSG_STATUS_FAILED,
                            SecKilProcessFailedTypeEnum.WS_CONN_CLOSING_ABNORMAL -> {
                                displayErrMsg = SecKilProcessFailedTypeEnum.WS_NETWORK_FAILED.defMsg
                            }
                            else -> {
                            }
                        }
                    }
                )
            }
        }
    }
}
