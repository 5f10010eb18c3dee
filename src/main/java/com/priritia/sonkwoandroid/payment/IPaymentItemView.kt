/*
 * A contract for a view that shows one payment method and is given a callback.
 */
package com.priritia.sonkwoandroid.payment

import com.priritia.sonkwoandroid.payment.ui.PaymentMethodItemView2

interface IPaymentItemView {
    fun display(data: IPaymentMethod, callback: PaymentMethodItemView2.Callback)
}
