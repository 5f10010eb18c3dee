/*
 * Predicate for a cart item that can only be paid with points, testing cart_skus_sku_pay for
 * only_support_points_pay.
 */
package com.obnotro.base.dal.core.response

//错误场景：当前商品只支持积分支付
internal object CartSkuOnlySupportPointsPay :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or cart_skus_sku_pay field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.cart_skus_sku_pay?.onlyContains("only_support_points_pay")==true
    }
}
