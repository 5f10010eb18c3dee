/*
 * Predicate for a purchase over the account buy limit. It applies contains, not onlyContains, to
 * cart_skus_0_base, so only the first cart entry is examined.
 */
package com.obnotro.base.dal.core.response

//错误场景：订单中包含购买数量超过限购的商品 cart_skus[0].base quantity_more_than_account_buy_limit
internal object FirstCartSkuQuantityOverBuyLimit :(RubyApiErrorResponse)-> Boolean {
    /**
     * Only the first cart entry's base field is checked here; a null field gives false.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.cart_skus_0_base?.contains("quantity_more_than_account_buy_limit")==true
    }
}
