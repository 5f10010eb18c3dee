/*
 * Holds user-facing messages for a network failure and a request timeout.
 */
package com.obnotro.base.http

/**
 * 错误类型和文案对照表
 */
class HttpExceptionErrorStr {
    companion object {
        const val NETWORK_ERROR = "网络连接失败，请稍后重试"
        const val REQUEST_TIME_OUT = "网络请求超时，请稍后重试"
    }
}
