package com.obnotro.base.http

import com.google.gson.reflect.TypeToken

/**
 * 用于构建响应体的 Type 类型信息
 */
class BuildResponsesTypeToken : TypeToken<Any>()
