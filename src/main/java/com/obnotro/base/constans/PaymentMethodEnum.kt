/*
 * Lists payment methods with a display title and an icon. Each HK variant shares its mainland
 * title and icon, so only the entry name tells them apart.
 */
package com.obnotro.base.constans

import com.obnotro.library_base.R

enum class PaymentMethodEnum(val displayTitle:String,val resId:Int) {
    ALI_PAY("支付宝",R.drawable.ali_pay_icon),
    ALI_HK_PAY("支付宝",R.drawable.ali_pay_icon),
    WECHAT_PAY("微信支付",R.drawable.wechat_pay_icon),
    WECHAT_HK_PAY("微信支付",R.drawable.wechat_pay_icon),
    OBNOTRO_PAY("果币支付",R.drawable.obnotro_pay_icon),
    POINTS_PAY("果豆支付",R.drawable.points_pay_icon);

    companion object

}
