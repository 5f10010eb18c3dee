package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 描述：ID和Name字段
 *
 **/
open class IdNameFieldBean(
    val id: String? = null,
    val name: String? = null
) : IEndpointModel
