package com.priritia.sonkwoandroid.payment

import com.obnotro.base.constans.PaymentMethodEnum
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * 三方应用支付方式聚合模型
 *
 * @property methodEnum 对应的平台支付方式枚举
 * @property methodValue 支付方式取值
 * @property recommendMethod 是否作为推荐方案
 * @property isEnabled 当前是否可用
 * @property recommendSlotTip 推荐位展示的提示文案
 */
class ThirdAppPaymentMethod(
    override val methodEnum: PaymentMethodEnum,
    override val methodValue: String,
    override val recommendMethod: Boolean = false,
    var recommendSlotTip: String = "",
    override val isEnabled: Boolean = true,
) : UIBeanObject(), IPaymentMethod {

    /**
     * The tip is the recommendation slot text, even when the method is disabled or not
     * recommended; the default is empty.
     */
    override val tipText: String
        get() = recommendSlotTip

}
