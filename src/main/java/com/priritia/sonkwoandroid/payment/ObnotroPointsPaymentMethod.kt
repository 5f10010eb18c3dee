/*
 * A points payment option that defaults to the POINTS_PAY type, is not recommended and is enabled,
 * and whose tip text is built from a changeable balance.
 */
package com.priritia.sonkwoandroid.payment

import com.obnotro.base.constans.PaymentMethodEnum
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

class ObnotroPointsPaymentMethod(
    override val methodEnum: PaymentMethodEnum = PaymentMethodEnum.POINTS_PAY,
    override val methodValue: String,
    override val recommendMethod: Boolean = false,
    var pointsBalance: String? = null,
    override val isEnabled: Boolean = true
) : UIBeanObject(), IPaymentMethod {
    /**
     * The text is rebuilt on every read, so later changes to pointsBalance show up. A null balance
     * is rendered as the literal text null.
     */
    override val tipText: String
        get() = "(当前果豆：$pointsBalance)"
}
