/*
 * The contract every endpoint request fills: provider, version, token need, query, field and
 * header maps, and an optional body.
 */
package com.obnotro.base.dal.core

/**
 * Endpoint API 接口请求必须实现该接口
 */
interface IRequest {

    val apiProvider: ApiProviderEnum
    val apiVersion: ApiVersionEnum
    val tokenNecessary: TokenNecessityEnum
    /**
     * By default reads give null and writes are dropped.
     */
    var extParams: Any?
        get() = null
        set(value) = Unit

    val commonUrlQueryParams: Map<String, String>

    val fieldParams: Map<String, String>

    val headerParams: Map<String, String>

    val additionalUrlQueryParams: List<Pair<String, String>>?

    fun <T : IRequestBody> requestBody(): T?

}
