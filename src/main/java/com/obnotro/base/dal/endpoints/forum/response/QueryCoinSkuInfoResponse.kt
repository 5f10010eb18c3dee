package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 金币商品信息列表
 */
class QueryCoinSkuInfoResponse : IEndpointModel, ArrayList<CoinSkuInfoModel>()
