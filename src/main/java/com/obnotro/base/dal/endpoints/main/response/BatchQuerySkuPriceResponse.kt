package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 *  批量查询SKU价格
 *
 * 废弃，返回格式为id与价格的key-value模式
 */
@Deprecated(message = "v6.21.0 查价接口改为Java实现，使用BatchQuerySkuPriceJavaResponse")
class BatchQuerySkuPriceResponse : HashMap<String, String>(), IEndpointModel
