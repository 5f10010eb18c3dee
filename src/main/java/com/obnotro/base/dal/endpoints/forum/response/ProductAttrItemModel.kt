package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.service.IdNameFieldBean

/**
 * 游戏属性列表项
 */
class ProductAttrItemModel : IdNameFieldBean()
