/*
 * Holds the URL of the activation guide for a SKU.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询 sku激活引导 返回实体类
 */
class QuerySkuActivationTipResponse : IEndpointModel {
    @SerializedName("activationManualUrl")
    var activationTipUrl : String? = null
        /**
         * The private setter leaves filling the URL to deserialization; it stays null when the key
         * is absent.
         */
        private set
}
