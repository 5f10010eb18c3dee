/*
 * A common result contract with a success flag, an optional payload, an error and the request URL,
 * plus string booleans.
 */
package com.obnotro.base.dal.core.response

interface IApiResponse<T> {
    val successful: Boolean
    val data: T?
    val responseError: ResponseError?
    val requestUrl: UrlInfo

    companion object {
        const val TRUE: String = "true"
        const val FALSE: String = "false"
    }
}
