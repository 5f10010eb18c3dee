/*
 * Describes one payment option: its type, value, hint text, whether it is enabled, and a mutable
 * selection flag.
 */
package com.priritia.sonkwoandroid.payment

import com.obnotro.base.constans.PaymentMethodEnum

interface IPaymentMethod {
    val methodEnum: PaymentMethodEnum
    val methodValue: String
    val recommendMethod: Boolean
    val tipText: String
    val isEnabled: Boolean
    var isSelected: Boolean
}
