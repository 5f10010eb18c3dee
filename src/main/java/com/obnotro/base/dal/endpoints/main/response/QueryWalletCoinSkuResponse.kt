package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 小币 充值列表 响应对象
 */
class QueryWalletCoinSkuResponse(
    @SerializedName("skus") val coinSkuList: List<WalletCoinSkuModel>? = null, // 小币 充值商品列表
    val id: String? = null // 小币 充值商品 id
) : IEndpointModel
