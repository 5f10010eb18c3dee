/*
 * Callback for PATCH requests. Failures are reduced to a message for onFail. Responses fill the
 * caller's WritableMap with status code, converted body and headers in that order, then the map
 * goes to onSuccess with both the final and the original request URL.
 */
package com.obnotro.base.http

import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 *  patch 回调
 */
public class PatchRnCallback(private val listener: CoroutineHttp.RnHttpCallBack, private val map: WritableMap, private val coroutineHttp: CoroutineHttp): Callback {
    override fun onFailure(call: Call, e: IOException) {
        // The fallback branch here uses a shorter generic network-error message than the other
        // callbacks' fallback.
        val result = when (e) {
            is SocketTimeoutException -> {
                "网络请求超时，请稍后重试"
            }
            is ConnectException,is UnknownHostException->{
                "网络连接失败，请稍后重试"
            }
            else -> {
                "网络异常"
            }
        }
        listener.onFail(result)
    }
    override fun onResponse(call: Call, response: Response) {
        map.putInt("code",response.code)
        // The map branch is checked first. If the converted body is neither a map nor an array,
        // nothing is put under "data".
        if (coroutineHttp.getResponseStr(response) is WritableMap) {
            map.putMap("data", coroutineHttp.getResponseStr(response) as WritableMap)
        } else if (coroutineHttp.getResponseStr(response) is WritableArray) {
            map.putArray("data", coroutineHttp.getResponseStr(response) as WritableArray)
        }
        val headersTemp = coroutineHttp.translateHeader(response.headers)
        map.putMap("headers", headersTemp)
        // The listener receives the same map instance the caller supplied, not a copy.
        listener.onSuccess(map, response.request.url, call.request().url)
    }
}
