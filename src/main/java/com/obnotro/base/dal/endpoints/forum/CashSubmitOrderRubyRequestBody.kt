/*
 * Wraps order submission data in a nested Order built from OrderActionParams. The factory copies
 * category, type, address, coupon and sku ids from the params. It takes uuid from the
 * OrderActionParams companion rather than the instance, fixes client to "android" and uses the
 * siteArea key as api_area.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class CashSubmitOrderRubyRequestBody(val order: Order) : BaseRequestBody(){

    class Order(val cate: String?, val type: String?, val address_id: String?, val account_coupon_id: String?, val sku_ids: List<String>?, val uuid: String?,
                val client: String?, val api_area: String?)

    companion object{
        fun createByParams(params: OrderActionParams) : CashSubmitOrderRubyRequestBody{
            return CashSubmitOrderRubyRequestBody(order = Order(cate = params.skuCate, type = params.submitOrderType,
                address_id = params.addressId, account_coupon_id = params.couponTicketId, sku_ids = params.skuIds,
                uuid = OrderActionParams.submitOrderUUID, client = "android", api_area = params.siteArea.key
            ))
        }
    }
}
