/*
 * Builds the order-submission body for a virtual purchase, with category, order type, the shared
 * submitOrderUUID and client "android".
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class PurchaseSubmitOrderVirtualRequestBody(
    val skus: List<Sku>,
    val cate: String,
    val type: String,
    val uuid:String,
    val client:String
): BaseRequestBody(){
    companion object{
        /**
         * Sends one SKU: the first id paired with skuCount, or an empty id when there are none.
         */
        fun createByParams(params: OrderActionParams) = PurchaseSubmitOrderVirtualRequestBody(
            skus = listOf(Sku(params.skuIds.firstOrNull() ?: "", params.skuCount)),
            cate = params.skuCate,
            type = params.submitOrderType,
            uuid = OrderActionParams.submitOrderUUID,
            client = "android"
        )
    }

    class Sku(
        val skuId: String, val quantity: Int
    )
}
