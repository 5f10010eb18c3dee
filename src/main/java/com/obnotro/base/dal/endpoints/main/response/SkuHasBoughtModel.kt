package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.endpoints.service.IdExistFieldBean

// specificSkuExist 描述了 该sku是否已经存在于用户的购物包中或者购物车中
class SkuHasBoughtModel(val specificSkuExist: String? = null) : IdExistFieldBean() {

  // 判断给定sku id是否存在于购物车或者购物包中
  val currentSkuExisting: Boolean
    get() = specificSkuExist?.toBoolean() ?: false
}
