package com.priritia.sonkwoandroid.payment.bean

import com.obnotro.base.constans.SubmitOrderTypeEnum

/**
 * Order data prepared for the payment screen; idList is the only field that may be left out.
 */
data class PaymentsUIData(
    val orderCate: String,
    val orderNumber: String,
    val goodsNum: String,
    val idList: ArrayList<String>? = null,
    val totalPayPrice: String,
    val paymentsList: List<PaymentItemUIData>,
    val recommendTip: List<PaymentSlotBean>,
    val orderType: SubmitOrderTypeEnum,
    val createTime: Long
)
