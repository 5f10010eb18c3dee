/*
 * Carries payment routing parameters as an immutable value, with a check that passes only when
 * both site area and order id hold non-whitespace text.
 */
package com.obnotro.base.router.bean

/**
 * Empty-string defaults make a bare instance fail requiredParamAvailable until siteArea and
 * orderId are set.
 */
data class PaymentRoutingParamBean(
    /**
     * 支付站点区域
     */
    val siteArea: String = "",
    /**
     * 要支付的订单id
     */
    val orderId: String = "",
    /**
     * 分类
     */
    val cate: String? = null,
    /**
     * 是否禁用付款成功页面的显示
     */
    val disableSuccessPageShow: Boolean = false,
    /**
     * 是否禁用付款成功后退回到详情页面
     */
    val disableToDetailAfterRetain: Boolean = false
): IRoutingBean {

    /**
     * 必须的参数字段可用
     */
    val requiredParamAvailable: Boolean
        get() = siteArea.isNotBlank() && orderId.isNotBlank()

    companion object

}
