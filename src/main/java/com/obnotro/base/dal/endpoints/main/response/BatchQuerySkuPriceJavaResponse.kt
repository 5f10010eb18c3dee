package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 *  批量查询SKU价格
 *  每一项为单个SKU的价格对象
 */
class BatchQuerySkuPriceJavaResponse : ArrayList<SkuPriceModel>(),
    IEndpointModel
