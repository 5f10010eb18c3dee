package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * sku购买计数实体
 */

class SkuCountDataModel(val skuId: String? = null,
                        /**
                         * 已购数量
                         */
                        val purchasedQuantity: String? = null,
                        /**
                         * 剩余可购数量
                         */
                        val remainingQuantity: String? = null,
                        /**
                         * 购物车数量
                         */
                        val cartQuantity: String? = null,) : IEndpointModel
