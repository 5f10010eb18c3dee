/*
 * Builds OkHttp Call objects for GET, POST, PUT, PATCH and DELETE but does not execute them, so
 * the caller must execute or enqueue the returned Call. Each method copies the header map into
 * strings with toString() and turns it into OkHttp Headers. It then attaches a body built from the
 * params map, sets the URL last and builds the request. Bodies are form-encoded or Gson-serialized
 * JSON, depending on the method and, for POST, on the header values. Every method is @Synchronized
 * on the shared object, so concurrent callers build their requests one at a time.
 */
package com.obnotro.base.http

import com.google.gson.Gson
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object OkHelper {
    /**
     * okhttp get请求
     *
     * @param url        url
     * @param mapHeader  headers参数
     */
    @Synchronized
    @JvmStatic
    fun httpRequestCall(
        httpClient: OkHttpClient,
        url: String,
        mapHeader: Map<String, Any>
    ): Call? {
        // LinkedHashMap keeps the caller's header order, and values of any type are turned into
        // strings, so the number 30 becomes "30".
        val map: MutableMap<String, String> = LinkedHashMap()

        //  headers参数
        for ((key, value) in mapHeader) {
            map[key] = value.toString()
        }

        // toHeaders checks every name and value and throws IllegalArgumentException on characters
        // that HTTP headers do not allow, so bad input fails here rather than when the call is
        // sent.
        val builder = map.toHeaders()
        val request: Request = Request.Builder()
            .headers(builder)
            .get()
            .url(url)
            .build()
        return httpClient.newCall(request)
    }


    /**
     * okhttp post请求
     *
     * @param url        url
     * @param mapHeader  headers参数
     * @param params      body参数
     */
    @Synchronized
    @JvmStatic
    fun httpPostRequestCall(
        httpClient: OkHttpClient,
        url: String,
        mapHeader: Map<String, Any>,
        params: Map<String, Any>,
    ): Call {
        val map: MutableMap<String, String> = LinkedHashMap()
        //  headers参数
        var flag = false
        // Any header value containing the form content type switches the body to form encoding,
        // e.g. {"Content-Type": "application/x-www-form-urlencoded; charset=UTF-8"}; header names
        // are not checked.
        for ((key, value1) in mapHeader) {
            val value = value1.toString()
            map[key] = value
            if (value1.toString().contains("application/x-www-form-urlencoded")) {
                flag = true
            }
        }
        val builder = map.toHeaders()
        val request = Request.Builder()
        request.headers(builder)
        if (flag) {
            if (params.isNotEmpty()) {
                // Form encoding turns params {"a": 1, "b": "x"} into the body a=1&b=x.
                val add = FormBody.Builder()
                for ((key, value) in params) {
                    add.add(key, value.toString())
                }
                val requestParams = add.build()
                requestParams.contentType()
                request.post(requestParams)
            } else {
                // With no params an empty form body is still posted, so the request keeps the form
                // content type.
                request.post(FormBody.Builder().build())
            }
        } else {
            if (params.isNotEmpty()) {
                // Gson writes the map as one JSON object, e.g. {"a": 1} becomes {"a":1}, sent as
                // application/json; charset=utf-8.
                val json = Gson().toJson(params)
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                request.post(json.toRequestBody(mediaType))
            } else {
                // OkHttp requires a body for POST, so an empty body with no content type is used
                // when params is empty.
                request.post("".toRequestBody(null))
            }
        }
        // url() throws IllegalArgumentException for a string that is not an http or https URL, and
        // build() needs the URL set first.
        request.url(url)
        val build = request.build()
        return httpClient.newCall(build)
    }

    /**
     * okhttp post请求有form请求用
     * @param url        url
     * @param mapHeader  headers参数
     * @param params      body参数
     */
    @Synchronized
    @JvmStatic
    fun httpFormRequestCall(
        httpClient: OkHttpClient,
        url: String,
        mapHeader: Map<String, Any>,
        params: Map<String, Any>,
    ): Call {
        val request = Request.Builder()
        val map = LinkedHashMap<String, String>()
        // Headers are applied only when given, and the body below is always form-encoded whatever
        // the Content-Type header says.
        if (mapHeader.isNotEmpty()) {
            for ((key, value) in mapHeader) {
                map[key] = value.toString()
            }
            request.headers(map.toHeaders())
        }


        if (params.isNotEmpty()) {
            val bodyBuilder = FormBody.Builder()
            for ((key, value) in params) {
                bodyBuilder.add(key, value.toString())
            }
            val requestParams = bodyBuilder.build()
            requestParams.contentType()
            request.post(requestParams)
        } else {
            request.post(FormBody.Builder().build())
        }
        request.url(url)
        return httpClient.newCall(request.build())
    }

    /**
     * okhttp delete请求
     * @param url        url
     * @param mapHeader  headers参数
     * @param params      body参数
     */
    @Synchronized
    @JvmStatic
    fun httpDeleteRequestCall(
        httpClient: OkHttpClient,
        url: String,
        mapHeader: Map<String, Any>,
        params: Map<String, Any>
    ): Call {
        val map: MutableMap<String, String> = LinkedHashMap()

        //  headers参数
        for ((key, value) in mapHeader) {
            map[key] = value.toString()
        }

        FormBody.Builder()
        val headers = map.toHeaders()
        val require = Request.Builder()
        require.headers(headers)
        // Same JSON rule as the JSON branch of httpPostRequestCall; with no params the no-argument
        // delete() is used.
        if (params.isNotEmpty()) {
            val json = Gson().toJson(params)
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            require.delete(json.toRequestBody(mediaType))
        } else {
            require.delete()
        }
        require.url(url)
        return httpClient.newCall(require.build())
    }

    /**
     * okhttp put请求
     *
     * @param url        url
     * @param mapHeader  headers参数
     * @param params      body参数
     */
    @Synchronized
    @JvmStatic
    fun httpPutRequestCall(
        httpClient: OkHttpClient,
        url: String,
        mapHeader: Map<String, Any>,
        params: Map<String, Any>
    ): Call {
        val map: MutableMap<String, String> = LinkedHashMap()

        //  headers参数
        for ((key, value) in mapHeader) {
            map[key] = value.toString()
        }

        FormBody.Builder()
        val headers = map.toHeaders()
        val require = Request.Builder()
        require.headers(headers)
        // OkHttp requires a body for PUT, so an empty body with no content type is sent when
        // params is empty.
        if (params.isNotEmpty()) {
            val json = Gson().toJson(params)
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            require.put(json.toRequestBody(mediaType))
        } else {
            require.put("".toRequestBody(null))
        }

        require.url(url)
        val build = require.build()
        return httpClient.newCall(build)
    }

    /**
     * okhttp patch请求
     *
     * @param url        url
     * @param mapHeader  headers参数
     * @param params      body参数
     */
    @Synchronized
    @JvmStatic
    fun httpPatchRequestCall(
        httpClient: OkHttpClient,
        url: String,
        mapHeader: Map<String, Any>,
        params: Map<String, Any>
    ): Call {
        val map: MutableMap<String, String> = LinkedHashMap()

        //  headers参数
        for ((key, value) in mapHeader) {
            map[key] = value.toString()
        }
        FormBody.Builder()
        val headers = map.toHeaders()
        val require = Request.Builder()
        require.headers(headers)
        // PATCH also requires a body in OkHttp, hence the empty body when params is empty.
        if (params.isNotEmpty()) {
            val json = Gson().toJson(params)
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            require.patch(json.toRequestBody(mediaType))
        } else {
            require.patch("".toRequestBody(null))
        }
        require.url(url)
        return httpClient.newCall(require.build())
    }
}
