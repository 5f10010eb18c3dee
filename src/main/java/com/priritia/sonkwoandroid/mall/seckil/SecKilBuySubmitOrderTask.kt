/*
 * Submits a flash-sale order for one SKU and reports the result to a SecKilProcessHandler. The
 * SKU's area key is parsed first. The request is then built from the area, the SKU and the ticket,
 * and any exception is turned into a null result. A null result is reported as a network failure,
 * a success carries the order id to the handler, and a business error is mapped to a failure type
 * by its message.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.priritia.sonkwoandroid.kit.SkuAreaEnum
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilProcessFailedInfoBean
import com.priritia.sonkwoandroid.mall.seckil.bean.SecKilProcessFailedTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * 秒杀出价,并处理秒杀状态
 *
 * */
class SecKilBuySubmitOrderTask(
    private val viewModel: SecKilViewModel,
    private val sku: PLPItemUIData,
    private val ticket: Map<*, *>,
    private val handler: SecKilProcessHandler,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = try {
            val area = SkuAreaEnum.parseKey(sku.area)
            // An unknown area key ends the task here with the failure callback that takes no
            // arguments, and no request is sent.
            if (area == null) {
                handler.onProcessFailed()
                return
            }
            viewModel.fetchSecKilBuySubmitOrder(
                SecKilParams.createBySecKilBuySubmitOrder(
                    area,
                    sku,
                    ticket
                )
            )
        } catch (e: Exception) {
            // An exception from parsing or from the request is handled the same way as an empty
            // response below.
            null
        }
        if (result == null) {
            // 请求异常或无返回结果
            handler.onProcessFailed(
                SecKilProcessFailedInfoBean.createBySubmitOrderFailed(
                    networkFailed = true,
                )
            )
            return
        }
        result.apply {
            // Success needs a null or blank errorCode and also a non-blank id; a blank id is
            // reported as orderIdEmpty.
            if (errorCode.isNullOrBlank()) {
                id.takeUnless { it.isNullOrBlank() }?.let {
                    // Only this success callback switches to the main dispatcher; the failure
                    // callbacks run on the caller's context.
                    withContext(Dispatchers.Main) {
                        handler.onSubmitOrderEventReceived(it)
                    }
                } ?: handler.onProcessFailed(
                    SecKilProcessFailedInfoBean.createBySubmitOrderFailed(
                        orderIdEmpty = true,
                    )
                )
            } else {
                handler.onProcessFailed(
                    when (errorMsg ?: "") {
                        SecKilProcessFailedTypeEnum.SUBMIT_ORDER_OWNED_NEED_TO_PAY.defMsg ->
                            SecKilProcessFailedInfoBean.createBySubmitOrderFailed(
                                ownedNeedToPay = true,
                            )

                        SecKilProcessFailedTypeEnum.SUBMIT_ORDER_NEED_TO_CUSTOMER_SUPPORT.defMsg ->
                            SecKilProcessFailedInfoBean.createBySubmitOrderFailed(
                                needToCustomerSupport = true,
                            )

                        else ->
                            SecKilProcessFailedInfoBean.createBySubmitOrderFailed(
                                otherBizFailed = true,
                                msg = errorMsg,
                            )
                    }
                )
            }
        }
    }
}
