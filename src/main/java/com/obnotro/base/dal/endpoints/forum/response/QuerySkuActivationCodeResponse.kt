/*
 * Holds the activation codes returned for a SKU.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询sku激活码返回实体类
 */
class QuerySkuActivationCodeResponse : IEndpointModel {
    @SerializedName("codes")
    var activationCodeList : List<SkuActivationCodeModel>? = null
        /**
         * Outside code can read the list, but only deserialization by reflection fills it.
         */
        private set
}
