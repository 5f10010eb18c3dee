/*
 * Open base for IRequestHeader that is built from a list of string pairs, subHeaderParams, and
 * exposes header and URL query maps.
 */
package com.obnotro.base.dal.base

import com.obnotro.base.dal.core.IRequestHeader

/**
 * 提供基础请求头参数构建能力
 */
open class BaseRequestHeader(val subHeaderParams: List<Pair<String, String>>) : IRequestHeader {

    override val headerParams: Map<String, String>
        get() = TODO("Not yet implemented")

    override val urlQueryParams: Map<String, String>
        get() = TODO("Not yet implemented")
}
