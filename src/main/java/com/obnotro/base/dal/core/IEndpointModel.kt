package com.obnotro.base.dal.core

/**
 * endpoint要使用的模型基接口
 */
interface IEndpointModel
