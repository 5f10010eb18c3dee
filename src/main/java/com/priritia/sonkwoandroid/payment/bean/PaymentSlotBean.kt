package com.priritia.sonkwoandroid.payment.bean

/**
 * One recommendation hint shown on the payment screen: the text of the slot and the link a click
 * routes to (empty when the slot has none).
 */
data class PaymentSlotBean(
    val text: String,
    val link: String
)
