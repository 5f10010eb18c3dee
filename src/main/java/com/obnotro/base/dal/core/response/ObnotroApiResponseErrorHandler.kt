package com.obnotro.base.dal.core.response

import com.google.gson.JsonParseException
import com.obnotro.base.dal.core.ApiProviderEnum
import okhttp3.HttpUrl
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns what a request ended with (a thrown error, or a non-2xx status with its error body) into
 * the [ResponseError] the callers show and branch on.
 */
object ObnotroApiResponseErrorHandler {

    /**
     * The request never produced a response: timeouts, unreachable hosts and parse failures
     * each get their own error, anything else is [ResponseError.UnKnownError].
     */
    fun handleByApiRequestFailed(throwable: Throwable): ResponseError {
        // SocketTimeoutException is a subclass of InterruptedIOException; both map to a timeout.
        // Any IllegalStateException counts as a parse failure, wherever it came from.
        return when (throwable) {
            is SocketTimeoutException -> ResponseError.NetworkTimeoutError()
            is UnknownHostException, is ConnectException, is SSLException -> ResponseError.NetworkConnectionError()
            is InterruptedIOException -> ResponseError.NetworkTimeoutError()
            is JsonParseException, is IllegalStateException, is NumberFormatException -> ResponseError.DataParseError()
            else -> ResponseError.UnKnownError()
        }
    }

    /**
     * The server answered with [httpCode] outside 2xx. 401, 404 and 5xx map to their fixed
     * errors; other codes are read from [errorString] in the shape of [provider].
     */
    fun handleByApiBizFailed(
        provider: ApiProviderEnum,
        httpCode: Int,
        errorString: String?,
        requestUrl: HttpUrl?
    ): ResponseError {
        // The fixed codes win over any body: a 401 is an auth error whatever the server sent.
        when {
            httpCode == 401 -> return ResponseError.UserAuthError()
            httpCode == 404 -> return ResponseError.HttpNotFoundError()
            // Covers every code from 500 up, including ones past 599.
            httpCode >= 500 -> return ResponseError.ServerInternalError()
        }
        val body = errorString.orEmpty()
        return when (provider) {
            // A blank body, or a null parse result, gives ApiBizFailed with the HTTP code and the
            // unknown-error message.
            ApiProviderEnum.JAVA -> body.takeIf { it.isNotBlank() }?.let {
                JavaApiResponse.parseApiErrorInfoFromJson(it, requestUrl)
            } ?: ResponseError.ApiBizFailed(code = httpCode.toString(), msg = ResponseError.UnKnownError().msg)

            ApiProviderEnum.RUBY -> {
                // LinkedHashSet keeps the order scenes were found in and drops a scene that both
                // parsers find. The first scene with a message supplies msg.
                val scenes = LinkedHashSet<RubyErrorScenes>()
                RubyApiErrorResponse.fromJson(body)?.let { scenes.addAll(RubyErrorScenes.parseByPredication(it)) }
                RubyApiErrorResponseRawType.fromJson(body)?.tryFindErrorScenes()?.let { scenes.addAll(it) }
                val msg = scenes.firstOrNull { it.msg.isNotEmpty() }?.msg ?: ResponseError.UnKnownError().msg
                ResponseError.ApiBizFailed(
                    code = httpCode.toString(),
                    msg = msg,
                    data = body,
                    rubyApiErrorScenes = scenes.toList().takeIf { it.isNotEmpty() }
                )
            }
        }
    }
}
