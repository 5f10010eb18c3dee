/*
 * A sealed set of failure kinds, each with a code and a user-facing message that default per
 * subclass. Errors built from server bodies pass the server's values instead of the defaults. Only
 * ApiBizFailed forwards the optional rubyApiErrorScenes list. AddCartOverCountLimit keeps the raw
 * payload so callers can look up a SKU's purchase limit.
 */
package com.obnotro.base.dal.core.response

sealed class ResponseError(
    val code: String,
    val msg: String,
    val rubyApiErrorScenes: List<RubyErrorScenes>? = null,
) {
    /**
     * The "-1" code applies only when the caller omits code.
     */
    class ApiBizFailed(
        code: String = "-1",
        msg: String,
        val data: Any? = null,
        rubyApiErrorScenes: List<RubyErrorScenes>? = null,
    ) : ResponseError(code, msg, rubyApiErrorScenes)

    class HttpNotFoundError(
        code: String = "404",
        msg: String = "链接错误",
    ) : ResponseError(code, msg)

    class UserAuthError(
        code: String = "401",
        msg: String = "登录超时",
    ) : ResponseError(code, msg)

    class DataParseError(
        code: String = "-2",
        msg: String = "数据异常",
    ) : ResponseError(code, msg)

    class NetworkTimeoutError(
        code: String = "-3",
        msg: String = "网络请求超时，请稍后重试",
    ) : ResponseError(code, msg)

    class NetworkConnectionError(
        code: String = "-4",
        msg: String = "网络连接失败，请稍后重试",
    ) : ResponseError(code, msg)

    class UnKnownError(
        code: String = "-5",
        msg: String = "网络请求失败，请稍后重试",
    ) : ResponseError(code, msg)

    class AddCartOverCountLimit(
        code: String = "-7",
        msg: String = "超过限购数量",
        val data: Any?,
    ) : ResponseError(code, msg) {
        // Only the first entry whose skuId matches is considered
        fun findSkuMaxInCartCountById(skuId: String): Int? {
            // Expects a list of maps, as Gson produces for untyped JSON. Anything else returns
            // null.
            val dataList = (data as? List<*>) ?: return null
            for (dataItem in dataList) {
                try {
                    val item = (dataItem as? Map<*, *>) ?: continue
                    // Gson reads untyped numbers as Double, so a skuId of 123 arrives as "123.0"
                    // and is normalised to "123" before comparing. An argument such as "00123"
                    // never matches.
                    if (item["skuId"]?.toString()?.run {
                            toDoubleOrNull()?.toInt()?.toString()
                        } != skuId
                    ) {
                        continue
                    }
                    // For example, a maxQuantity of 5.0 returns 5. A negative or non-numeric value
                    // returns null.
                    return item["maxQuantity"]?.toString()?.toDoubleOrNull()
                        ?.toInt()
                        ?.takeIf { intValue -> intValue >= 0 }
                } catch (e: Exception) {
                    // A malformed entry is skipped and the search moves to the next item.
                    continue
                }
            }
            return null
        }
    }

    class NeedChuanglanActionCheck(
        code: String = "-6",
        msg: String = "需要进行滑块验证",
    ) : ResponseError(code, msg)

    class AddCartInWaitingOrder(
        code: String = "-8",
        msg: String = "该商品已下单，请前往我的订单查看",
    ) : ResponseError(code, msg)

    class ServerInternalError(
        code: String = "500",
        msg: String = "网络请求失败，请稍后重试",
    ) : ResponseError(code, msg)
}
