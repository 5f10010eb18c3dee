/*
 * Predicate for an unsold cart item, passing when cart_skus_sku_status passes
 * onlyContains("unsale").
 */
package com.obnotro.base.dal.core.response

//错误场景：购物车商品非在售 reason=unsale
internal object CartSkuStatusUnsale :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or cart_skus_sku_status field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.cart_skus_sku_status?.onlyContains("unsale")==true
    }
}
