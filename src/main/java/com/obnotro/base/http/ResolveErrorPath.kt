/*
 * Builds a slash-joined path from a URL's path segments for error handling, and returns null when
 * no URL is given.
 */
package com.obnotro.base.http

import okhttp3.HttpUrl

/**
 * 用 "/" 拼接请求地址的路径段，供错误处理使用
 */
class ResolveErrorPath(private val endpointUrl: HttpUrl?) : () -> String? {
    override fun invoke(): String? {
       var apiUrl: String? = null
        endpointUrl?.let {
            it.pathSegments.let {segments->
                var errorUrl: String? = null
                for ((index,items) in segments.withIndex()){
                    // Index 0 starts the string with no separator, so "/api/v1/users" becomes
                    // "api/v1/users". Because errorUrl is already set by then, String?.plus never
                    // sees null.
                    errorUrl = if(index == 0){
                        items
                    }else{
                        errorUrl.plus("/").plus(items)
                    }
                }
                apiUrl = errorUrl
            }
        }
        return apiUrl
    }
}
