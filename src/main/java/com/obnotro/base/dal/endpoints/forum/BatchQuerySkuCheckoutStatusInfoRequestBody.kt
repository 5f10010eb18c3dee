/*
 * Request body listing sku ids with their quantities for a batch checkout-status query, built from
 * OrderActionParams.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

/**
 * SimpleDescription: 批量查询结算状态 请求体参数 实体类
 */
class BatchQuerySkuCheckoutStatusInfoRequestBody(val skus: List<Sku>) :
    BaseRequestBody() {

    companion object {
        fun createByParams(params: OrderActionParams): BatchQuerySkuCheckoutStatusInfoRequestBody {
            // Each (skuId, count) pair becomes one Sku, in the same order; an empty list gives
            // empty skus.
            return BatchQuerySkuCheckoutStatusInfoRequestBody(params.skuIdCountList.map { (skuId, count) ->
                Sku(skuId, count)
            })
        }
    }

    class Sku(val skuId: String, val quantity: Int)
}
