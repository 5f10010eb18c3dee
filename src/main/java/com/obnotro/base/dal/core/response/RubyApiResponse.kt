/*
 * Wraps a Ruby API result with its request URL, derives success from a string flag, and offers
 * factories for success, business failure and network failure.
 */
package com.obnotro.base.dal.core.response

import okhttp3.HttpUrl

/**
 * Ruby 接口的响应体
 */
class RubyApiResponse<T>(
    val success: String,
    override val data: T? = null,
    @Transient
    override val responseError: ResponseError? = null,
    @Transient override val requestUrl: UrlInfo
) : IApiResponse<T> {
    /**
     * toBoolean is true only for "true" ignoring case, so "TRUE" counts as success and "1" does
     * not.
     */
    override val successful: Boolean
        get() = success.toBoolean()

    companion object{
        /**
         * 用于生成成功时的Ruby响应体的实现
         */
        fun <T> createByBizSuccess(responseObject: T?,lastUrl:HttpUrl?): RubyApiResponse<T> {
            return RubyApiResponse("true",responseObject,requestUrl = UrlInfo.byHttpUrl(lastUrl))
        }

        fun <T> createByBizFailed(throwable: ResponseError,lastUrl:HttpUrl?): RubyApiResponse<T> {
            return RubyApiResponse("false", responseError = throwable,requestUrl = UrlInfo.byHttpUrl(lastUrl))
        }

        // Builds the same value as createByBizFailed; only the choice of factory tells the kind of
        // failure.
        fun <T> createByNetworkFailed(throwable: ResponseError,lastUrl:HttpUrl?): RubyApiResponse<T> {
            return RubyApiResponse("false", responseError = throwable,requestUrl = UrlInfo.byHttpUrl(lastUrl))
        }
    }
}
