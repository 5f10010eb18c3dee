package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.endpoints.service.StartEndTimestampBean

/**
 * 商品价格字段对象
 */
class PriceFieldBean(
    val price: String? = null // 商品有效时间内的价格
) : StartEndTimestampBean()
