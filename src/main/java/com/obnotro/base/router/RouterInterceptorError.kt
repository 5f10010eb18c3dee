/*
 * Sealed Throwable types for routing interception failures; each subclass fixes its own message,
 * prefixed with TAG, so handlers can branch on the subclass and read errMsg.
 */
package com.obnotro.base.router

/**
 * 中台自定义路由拦截错误的一般通用错误类
 */
sealed class RouterInterceptorError(val errMsg: String) : Throwable(errMsg) {

    /**
     * 路由拦截时，发现重复登入的错误
     */
    class InterruptedByRepeatedLogin : RouterInterceptorError("$TAG Repeated Login! target page is LoginPage, but current is logged in")

    /**
     * 路由拦截时，发现目标页需要登录状态的错误
     */
    class InterruptedByRequired : RouterInterceptorError("$TAG target page need login state")

    /**
     * 路由拦截时，发现路由项的路径不合法
     */
    class InterruptedByInvalidPath : RouterInterceptorError("$TAG the path is empty or invalid")

    companion object {
        private const val TAG = "::On Routing Process::"
    }
}
