/*
 * Describes the body of an order-submission request: SKU lines with quantities plus category,
 * order type, uuid and client; the companion factory fills it for buying a single SKU.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.dal.core.IRequestBody

class PurchaseSubmitOrderRequestBody(val skus: List<Sku>, val cate: String, val type: String, val uuid: String, val client: String): IRequestBody {

    class Sku(val skuId: String, val quantity: Int) {}

    companion object {
        /**
         * Wraps one SKU and count in a one-element list, marks it a one-click order and always
         * sends "android"; count is not checked.
         */
        fun createBySkuCashBuy(skuId: String, skuCate: String, count: Int): PurchaseSubmitOrderRequestBody {
            return PurchaseSubmitOrderRequestBody(
                    skus = listOf(Sku(skuId, count)),
                    cate = skuCate,
                    type = SubmitOrderTypeEnum.ONE_CLICK_ORDER.type,
                    uuid = OrderActionParams.submitOrderUUID,
                    client = "android"
            )
        }
    }
}
