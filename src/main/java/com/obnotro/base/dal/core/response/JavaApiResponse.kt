/*
 * Models a response whose success flag and server time arrive as strings, and provides factories
 * for it. createByRawResponse copies a parsed response and derives its ResponseError from the
 * success flag. createByBizFailed and createByNetworkFailed wrap a given error with success set to
 * "false". parseApiErrorInfoFromJson parses an error body with a shared, lazily created Gson and
 * maps certain path and error-code pairs to specific ResponseError types. Any other pair falls
 * back to ApiBizFailed.
 */
package com.obnotro.base.dal.core.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.utils.getToTimestampInMs
import okhttp3.HttpUrl

class JavaApiResponse<T>(
    private val success: String? = null,
    override val data: T? = null,
    private val errorCode: String? = null,
    private val errorMsg: String? = null,
    private val time: String? = null,
    override val responseError: ResponseError? = null,
    override val requestUrl: UrlInfo,
) : IApiResponse<T> {
    /**
     * toBoolean is true only for "true", ignoring case, so "1" or "yes" count as failure.
     */
    override val successful: Boolean
        get() = success != null && success.toBoolean()

    /**
     * Null when no time was sent.
     */
    val validServerTimePointInMs: Long?
        get() = time?.getToTimestampInMs()

    companion object {
        private val gson by lazy { Gson() }

        fun createByRawResponse(
            response: JavaApiResponse<Any>,
            requestUrl: HttpUrl?,
        ): JavaApiResponse<Any> {
            val data = response.data
            // A failure with a missing code or message gets empty strings, not ApiBizFailed's "-1"
            // default, because code is always passed.
            val respError = if (response.successful) {
                null
            } else {
                ResponseError.ApiBizFailed(
                    code = response.errorCode.orEmpty(),
                    msg = response.errorMsg.orEmpty()
                )
            }
            return JavaApiResponse(
                success = response.success,
                data = data,
                errorCode = response.errorCode,
                errorMsg = response.errorMsg,
                time = response.time,
                responseError = respError,
                requestUrl = UrlInfo.byHttpUrl(requestUrl)
            )
        }


        fun <T> createByBizFailed(
            error: ResponseError,
            requestUrl: HttpUrl?,
        ): JavaApiResponse<T> {
            // Only success, error and URL are set, so data stays null.
            return JavaApiResponse(
                success = IApiResponse.FALSE,
                responseError = error,
                requestUrl = UrlInfo.byHttpUrl(requestUrl),
            )
        }

        fun <T> createByNetworkFailed(
            error: ResponseError,
            requestUrl: HttpUrl?,
        ): JavaApiResponse<T> {
            // Builds the same shape as createByBizFailed, with data left null.
            return JavaApiResponse<T>(
                success = IApiResponse.FALSE,
                responseError = error,
                requestUrl = UrlInfo.byHttpUrl(requestUrl),
            )
        }


        /**
         * 通过 [jsonStr] 解析出错误消息
         * 除了初步的解析错误消息意外，更多的是针对某些特殊的情况进行错误兜底
         * @return [ResponseError]
         */
        fun parseApiErrorInfoFromJson(jsonStr: String, apiUrl: HttpUrl?): ResponseError? {
            var respError: ResponseError? = null
            val apiResponse = try {
                // Malformed JSON becomes null here, so the method returns null instead of
                // throwing.
                gson.fromJson<JavaApiResponse<Any>>(jsonStr, object : TypeToken<JavaApiResponse<Any>?>() {}.type)
            } catch (e: Exception) {
                null
            }
            val finalErrCode = apiResponse?.errorCode
            val finalErrMsg = apiResponse?.errorMsg
            // Both errorCode and errorMsg must be present. A body carrying only one of them yields
            // null.
            if (apiResponse != null && finalErrCode != null && finalErrMsg != null) {
                // An empty path skips the special cases and goes straight to the ApiBizFailed
                // fallback.
                UrlInfo.byHttpUrl(apiUrl).path.takeIf {
                    it.isNotEmpty()
                }?.let { path ->
                    respError = when (path) {
                        "/auth/message/code" -> {
                            // Paths match exactly. For example, "/auth/message/code" with "1005"
                            // becomes NeedChuanglanActionCheck with its defaults "-6" and its own
                            // message, which drops the server's code and text.
                            if (finalErrCode == "1005") {
                                ResponseError.NeedChuanglanActionCheck()
                            } else {
                                null
                            }
                        }

                        "/auth/session/login/password" -> {
                            if (finalErrCode == "1005") {
                                ResponseError.NeedChuanglanActionCheck()
                            } else {
                                null
                            }
                        }

                        "/redeem" -> {
                            if (finalErrCode == "2010") {
                                ResponseError.NeedChuanglanActionCheck()
                            } else {
                                null
                            }
                        }

                        "/cart" -> {
                            when (finalErrCode) {
                                "61000" -> {
                                    // Keeps the server code, message and payload so that
                                    // findSkuMaxInCartCountById can read per-SKU limits from data.
                                    ResponseError.AddCartOverCountLimit(
                                        code = finalErrCode,
                                        msg = finalErrMsg,
                                        data = apiResponse.data,
                                    )
                                }

                                "61001" -> {
                                    ResponseError.AddCartInWaitingOrder(
                                        finalErrCode, finalErrMsg
                                    )
                                }

                                else -> null
                            }
                        }

                        else -> null
                    }
                    // Returns early on a special match. An unmatched code on a special path, such
                    // as "/cart" with "61002", falls through to ApiBizFailed.
                    if (respError != null) {
                        return respError
                    }
                }
                // The generic fallback carries the server's code, message and payload.
                respError = ResponseError.ApiBizFailed(
                    finalErrCode, finalErrMsg, apiResponse.data
                )
            }
            return respError
        }
    }


}
