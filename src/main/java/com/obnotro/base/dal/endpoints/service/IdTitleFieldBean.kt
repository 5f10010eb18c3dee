package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 描述：ID和Title字段
 *
 **/
open class IdTitleFieldBean(
    val id: String? = null,
    val title: String? = null
) : IEndpointModel
