/*
 * Extension checks that classify an HttpResponse errorCode as local, meaning a negative number, or
 * as one of three listed HTTP codes.
 */
@file:JvmName("HttpResponseKt")

package com.obnotro.base.http

/**
 * http异常集合
 */
val httpErrorCodes by lazy {
    listOf("401", "404", "500")
}

/**
 * 是否为本地异常
 */
val HttpResponse.isLocalErrorCode: Boolean
    get() = (errorCode.toIntOrNull() ?: 0) < 0

/**
 * 是否为http异常
 */
val HttpResponse.isHttpErrorCode: Boolean
    get() = httpErrorCodes.contains(errorCode ?: "")
