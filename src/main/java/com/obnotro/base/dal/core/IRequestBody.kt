package com.obnotro.base.dal.core

/**
 * Endpoint API 接口请求中要使用到的请求体模型应该实现该接口
 */
interface IRequestBody : IEndpointModel
