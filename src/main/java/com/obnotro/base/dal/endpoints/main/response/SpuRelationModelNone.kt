package com.obnotro.base.dal.endpoints.main.response

/**
 * 游戏类的物理单品——无关联信息
 */
class SpuRelationModelNone: SpuRelationModelBase() {
}
