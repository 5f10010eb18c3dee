/*
 * Holds the parameters for paying one order, and its companion builds them for each payment type.
 * The WeChat and points factories pass only the order, area and method, so quick pay and
 * verification keep their constructor defaults of true.
 */
package com.priritia.sonkwoandroid.payment

import com.obnotro.base.dal.core.SiteAreaEnum

class OrderPayPrams(
    val orderId: String,
    val area: SiteAreaEnum,
    val paymentMethod: String,
    val isQuickPayEnabled: Boolean = true,
    val isNeedVerify: Boolean = true,
    val smsCode: String = ""
) {

    companion object {

        fun createWechatPayParams(
            orderId: String, area: SiteAreaEnum, paymentMethod: String
        ): OrderPayPrams {
            return OrderPayPrams(orderId, area, paymentMethod)

        }

        fun createObnotroPayParams(
            orderId: String,
            area: SiteAreaEnum,
            paymentMethod: String,
            isQuickPayEnabled: Boolean? = null,
            isNeedVerify: Boolean? = null,
            smsCode: String = ""
        ): OrderPayPrams {
            // The nullable flags are mapped with == true, so null turns into false, unlike the
            // constructor defaults of true. For example, createObnotroPayParams(id, area, m) gives
            // isQuickPayEnabled=false and isNeedVerify=false.
            return OrderPayPrams(
                orderId,
                area,
                paymentMethod,
                isQuickPayEnabled == true,
                isNeedVerify == true,
                smsCode
            )
        }

        fun createPointsPayParams(
            orderId: String, area: SiteAreaEnum, paymentMethod: String
        ): OrderPayPrams {
            return OrderPayPrams(orderId, area, paymentMethod)
        }
    }

}
