package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 物理spu相关的拓展类
 * 不同类型的spu相关类
 */
open class SpuRelationModelBase: IEndpointModel {
}
