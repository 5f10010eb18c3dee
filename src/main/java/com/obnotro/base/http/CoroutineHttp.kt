/*
 * A singleton HTTP layer with two paths: suspend functions that send an HttpRequest through a
 * cached Retrofit service and convert the body to a caller-given type, and callback functions that
 * build OkHttp calls and hand React Native maps to an RnHttpCallBack. setBaseUrl and setHttpClient
 * must run before the first request, because the lateinit baseUrl and client are read when the
 * Retrofit instance is first built, and that instance is then reused. The suspend path never
 * rethrows: resolveError maps the exception to a code and a message, and buildResponse turns them
 * into an object of the requested type. The top-level extension functions at the end forward to
 * the shared instance, so callers pass only the request and a reified type.
 */
package com.obnotro.base.http

import android.content.ContextWrapper
import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.obnotro.base.ext.fromJson
import com.obnotro.base.utils.CommonErrorMsgUtils
import com.obnotro.base.utils.ObnotroLogUtil
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import java.nio.charset.Charset
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The private constructor makes instance() the only way to get an object, so every caller shares
 * one set of cached Retrofit, service and configuration fields.
 */
@Suppress("DEPRECATION")
class CoroutineHttp private constructor() {

    companion object {
        @Volatile
        private var INSTANCE: CoroutineHttp? = null
        fun instance(): CoroutineHttp {
            // Double-checked locking: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads that both saw null from each creating an instance.
            return INSTANCE ?: synchronized(CoroutineHttp::class.java) {
                INSTANCE ?: CoroutineHttp().also { INSTANCE = it }
            }
        }
    }

    /**
     * Turns raw bodies or JSON text into caller types. converter builds a single object.
     * converter1 builds a list whose element type comes from a TypeToken, so it survives erasure.
     * fromJson is what buildResponse uses to make error objects.
     */
    interface Converter {
        @Throws(IOException::class)
        fun <T> converter(
            responseBody: ResponseBody,
            type: Class<T>
        ): T

        @Throws(IOException::class)
        fun <T> converter1(
            responseBody: ResponseBody,
            type: TypeToken<List<T>>
        ): List<T>

        @Throws(Exception::class)
        fun <T> fromJson(json: String?, classOfT: Class<T>): T
    }

    /**
     * Built on the first getRetrofit call with the Gson converter factory and the baseUrl and
     * client current at that moment. Later setter calls do not change this cached instance.
     */
    private var retrofit: Retrofit? = null
    /**
     * Created from retrofit once and then reused by every suspend request method.
     */
    private var service: ApiService? = null
    /**
     * Cached separately from service. It comes from retrofitRn, which has no converter factory.
     */
    private var serviceRN: ApiService? = null

    /**
     * While this is null, getConverter returns a new GSonConverter.create() on each call.
     */
    private var converter: Converter? = null
    /**
     * Reading this before setBaseUrl throws UninitializedPropertyAccessException. The suspend
     * methods read it through request.getUrl(baseUrl) and getRetrofit.
     */
    private lateinit var baseUrl: String
    /**
     * Shared by the Retrofit instances and by every OkHelper call in the RN methods. Reading it
     * before setHttpClient throws UninitializedPropertyAccessException.
     */
    private lateinit var client: OkHttpClient

    /**
     * Holds the listener given to setOnRnHttpResponseListener. The RN request methods report
     * through the listener passed as their own argument.
     */
    private var listener: RnHttpCallBack? = null

    private var retrofitRn: Retrofit? = null

    /**
     * Builds lazily and stores the result through also, so every later call returns the same
     * instance.
     */
    private fun getRetrofit(): Retrofit {
        return retrofit ?: Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create() )
            .baseUrl(baseUrl)
            .client(client)
            .build().also {
                retrofit = it
            }
    }

    private fun getService(): ApiService {
        return service ?: getRetrofit().create(ApiService::class.java).also {
            service = it
        }
    }

    /**
     * The baseUrl argument matters only on the first call. Once retrofitRn is cached, it is
     * returned whatever URL is passed.
     */
    private fun getRNRetrofit(baseUrl: String): Retrofit {
        return retrofitRn ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .build().also {
                retrofitRn = it
            }
    }

    /**
     * Same lazy caching as getService, but built on getRNRetrofit, so the first caller's baseUrl
     * fixes its base.
     */
    private fun getRNService(baseUrl: String): ApiService {
        return serviceRN ?: getRNRetrofit(baseUrl).create(ApiService::class.java).also {
            serviceRN = it
        }
    }

    /**
     * Uses the stored converter if one is set, otherwise falls back to the Gson-backed one.
     */
    private fun getConverter(): Converter {
        return converter ?: GSonConverter.create()
    }

    /**
     * Reports 0.0 before the call and 1.0 in finally, so 1.0 fires on success and failure alike,
     * with no values in between. Any exception is caught and turned into a T: a non-2xx status
     * that Retrofit raises as HttpException, a network error, or a conversion failure. The headers
     * come from the request, and the URL is resolved against baseUrl.
     */
    suspend fun <T> get(
        request: HttpRequest,
        type: Class<T>,
        progress: ((value: Double) -> Unit)? = null,
    ): T =
        try {
            progress?.invoke(0.0)
            getService()
                .get(
                    request.getUrl(baseUrl),
                    request.getHeader()
                )
                .let { getConverter().converter(it, type) }
        } catch (ignored: Exception) {
            // The code at key 0 and the message at key 1 go through the converter's fromJson, so
            // the returned T has only the fields mapped from errorCode and errorMsg filled.
            buildResponse(
                resolveError(ignored)[0].toString(),
                resolveError(ignored)[1].toString(),
                type
            )
        } finally {
            progress?.invoke(1.0)
        }

    /**
     * List variant of get. The TypeToken keeps the element type at runtime so that converter1 can
     * build a real List<T>.
     */
    suspend fun <T> get(
        request: HttpRequest,
        type: TypeToken<List<T>>,
        progress: ((value: Double) -> Unit)? = null,
    ): List<T> =
        try {
            progress?.invoke(0.0)
            getService()
                .get(
                    request.getUrl(baseUrl),
                    request.getHeader()
                )
                .let { getConverter().converter1(it, type) }
        } catch (ignored: Exception) {
            // On failure this returns a one-element list that holds only the error fields, read
            // back through the caller's type so the elements are instances of T.
            buildResponses<Any>(resolveError(ignored)[0].toString(), resolveError(ignored)[1].toString())
                .let { Gson().fromJson<List<T>>(Gson().toJson(it), type.type) }
        } finally {
            progress?.invoke(1.0)
        }

    /**
     * This path does not use Retrofit. OkHelper builds a Call on the shared client with the URL
     * used exactly as given, without baseUrl, and results arrive on OkHttp's callback thread.
     * Because of the ?. on enqueue, a null Call from OkHelper means no request is sent and the
     * listener is never called.
     */
    fun getRN(
        url: String,
        headers: Map<String, Any>,
        listener: RnHttpCallBack
    ) {
        // Created before enqueue and filled only in onResponse, so each request gets its own map.
        val map = Arguments.createMap()
        OkHelper.httpRequestCall(client, url, headers)?.enqueue(object : Callback {
            // OkHttp calls onFailure only when no response was received. If the exception has no
            // message, toString on the null gives the text "null".
            override fun onFailure(call: Call, e: IOException) {
                listener.onFail(e.message.toString())
            }

            // OkHttp also calls onResponse for 4xx and 5xx statuses, so HTTP errors reach
            // onSuccess, and the listener must read "status" to tell them apart.
            override fun onResponse(call: Call, response: Response) {
                map.putInt("status", response.code)
                map.putMap("headers", translateHeader(response.headers))
                // getResponseStr returns either a WritableMap or a WritableArray, and the matching
                // put call is chosen here. Any other value would leave "data" unset.
                when (val data = getResponseStr(response)) {
                    is WritableMap -> map.putMap("data", data)
                    is WritableArray -> map.putArray("data", data)
                }
                // Passes both the URL that was requested and the URL of the final response. They
                // differ when OkHttp followed a redirect.
                listener.onSuccess(map, call.request().url, response.request.url)
            }
        })
    }

    suspend fun <T> post(
        request: HttpRequest,
        type: Class<T>,
        progress: ((value: Double) -> Unit)? = null
    ): T =
        try {
            progress?.invoke(0.0)
            getService()
                .post(
                    request.getUrl(baseUrl),
                    request.getHeader(),
                    request.getParam()
                )
                .let { getConverter().converter(it, type) }
        } catch (ignored: Exception) {
            buildResponse(
                resolveError(ignored)[0].toString(),
                resolveError(ignored)[1].toString(),
                type
            )
        } finally {
            progress?.invoke(1.0)
        }

    /**
     * Same callback flow as getRN, but params go to OkHelper's POST builder and the returned Call
     * is enqueued without a null check.
     */
    fun postRN(
        url: String,
        headers: Map<String, Any>,
        params: Map<String, Any>,
        listener: RnHttpCallBack
    ) {
        val map = Arguments.createMap()
        OkHelper.httpPostRequestCall(client, url, headers, params)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener.onFail(e.message.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    map.putInt("status", response.code)
                    map.putMap("headers", translateHeader(response.headers))
                    when (val data = getResponseStr(response)) {
                        is WritableMap -> map.putMap("data", data)
                        is WritableArray -> map.putArray("data", data)
                    }
                    listener.onSuccess(map, call.request().url, response.request.url)
                }
            })
    }

    /**
     * Same callback flow as postRN, with the Call built by OkHelper's form builder.
     */
    fun formRN(
        url: String,
        headers: Map<String, Any>,
        params: Map<String, Any>,
        listener: RnHttpCallBack
    ) {
        val map = Arguments.createMap()
        OkHelper.httpFormRequestCall(client, url, headers, params)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener.onFail(e.message.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    map.putInt("status", response.code)
                    map.putMap("headers", translateHeader(response.headers))
                    when (val data = getResponseStr(response)) {
                        is WritableMap -> map.putMap("data", data)
                        is WritableArray -> map.putArray("data", data)
                    }
                    listener.onSuccess(map, call.request().url, response.request.url)
                }
            })
    }

    /**
     * Same callback flow as postRN, with the Call built by OkHelper's DELETE builder. params are
     * passed along as with the other write methods.
     */
    fun deleteRN(
        url: String,
        headers: Map<String, Any>,
        params: Map<String, Any>,
        listener: RnHttpCallBack
    ) {
        val map = Arguments.createMap()
        OkHelper.httpDeleteRequestCall(client, url, headers, params)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener.onFail(e.message.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    map.putInt("status", response.code)
                    map.putMap("headers", translateHeader(response.headers))
                    when (val data = getResponseStr(response)) {
                        is WritableMap -> map.putMap("data", data)
                        is WritableArray -> map.putArray("data", data)
                    }
                    listener.onSuccess(map, call.request().url, response.request.url)
                }
            })
    }

    /**
     * Same callback flow as postRN, with the Call built by OkHelper's PUT builder.
     */
    fun putRN(
        url: String,
        headers: Map<String, Any>,
        params: Map<String, Any>,
        listener: RnHttpCallBack
    ) {
        val map = Arguments.createMap()
        OkHelper.httpPutRequestCall(client, url, headers, params)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener.onFail(e.message.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    map.putInt("status", response.code)
                    map.putMap("headers", translateHeader(response.headers))
                    when (val data = getResponseStr(response)) {
                        is WritableMap -> map.putMap("data", data)
                        is WritableArray -> map.putArray("data", data)
                    }
                    listener.onSuccess(map, call.request().url, response.request.url)
                }
            })
    }

    /**
     * Same callback flow as postRN, with the Call built by OkHelper's PATCH builder.
     */
    fun patchRN(
        url: String,
        headers: Map<String, Any>,
        params: Map<String, Any>,
        listener: RnHttpCallBack
    ) {
        val map = Arguments.createMap()
        OkHelper.httpPatchRequestCall(client, url, headers, params)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener.onFail(e.message.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    map.putInt("status", response.code)
                    map.putMap("headers", translateHeader(response.headers))
                    when (val data = getResponseStr(response)) {
                        is WritableMap -> map.putMap("data", data)
                        is WritableArray -> map.putArray("data", data)
                    }
                    listener.onSuccess(map, call.request().url, response.request.url)
                }
            })
    }

    /**
     * Same flow as post, but the body comes from request.getParamJson() instead of getParam(), and
     * it goes to the service's postJson.
     */
    suspend fun <T> postJson(
        request: HttpRequest,
        type: Class<T>,
        progress: ((value: Double) -> Unit)? = null
    ): T =
        try {
            progress?.invoke(0.0)
            getService()
                .postJson(
                    request.getUrl(baseUrl),
                    request.getHeader(),
                    request.getParamJson()
                )
                .let { getConverter().converter(it, type) }
        } catch (ignored: Exception) {
            buildResponse(
                resolveError(ignored)[0].toString(),
                resolveError(ignored)[1].toString(),
                type
            )
        } finally {
            progress?.invoke(1.0)
        }

    /**
     * Same flow as postJson, sent through the service's patchJson with the JSON parameters.
     */
    suspend fun <T> patchJson(
        request: HttpRequest,
        type: Class<T>,
        progress: ((value: Double) -> Unit)? = null
    ): T =
        try {
            progress?.invoke(0.0)
            getService()
                .patchJson(
                    request.getUrl(baseUrl),
                    request.getHeader(),
                    request.getParamJson()
                )
                .let { getConverter().converter(it, type) }
        } catch (ignored: Exception) {
            buildResponse(
                resolveError(ignored)[0].toString(),
                resolveError(ignored)[1].toString(),
                type
            )
        } finally {
            progress?.invoke(1.0)
        }


    /**
     * Sends request.getParamJson(), not getParam(), so its body is built like postJson's and not
     * like patch's or delete's.
     */
    suspend fun <T> put(
        request: HttpRequest,
        type: Class<T>,
        progress: ((value: Double) -> Unit)? = null
    ): T =
        try {
            progress?.invoke(0.0)
            getService()
                .put(
                    request.getUrl(baseUrl),
                    request.getHeader(),
                    request.getParamJson()
                )
                .let { getConverter().converter(it, type) }
        } catch (ignored: Exception) {
            buildResponse(
                resolveError(ignored)[0].toString(),
                resolveError(ignored)[1].toString(),
                type
            )
        } finally {
            progress?.invoke(1.0)
        }

    /**
     * Uses getParam(), unlike patchJson, so callers choose between the two by how the body should
     * be encoded.
     */
    suspend fun <T> patch(
        request: HttpRequest,
        type: Class<T>,
        progress: ((value: Double) -> Unit)? = null
    ): T =
        try {
            progress?.invoke(0.0)
            getService()
                .patch(
                    request.getUrl(baseUrl),
                    request.getHeader(),
                    request.getParam()
                )
                .let { getConverter().converter(it, type) }
        } catch (ignored: Exception) {
            buildResponse(
                resolveError(ignored)[0].toString(),
                resolveError(ignored)[1].toString(),
                type
            )
        } finally {
            progress?.invoke(1.0)
        }

    /**
     * Sends request.getParam() along with the DELETE. Errors become a T through resolveError and
     * buildResponse, as in the other methods.
     */
    suspend fun <T> delete(
        request: HttpRequest,
        type: Class<T>,
        progress: ((value: Double) -> Unit)? = null
    ): T =
        try {
            progress?.invoke(0.0)
            getService()
                .delete(
                    request.getUrl(baseUrl),
                    request.getHeader(),
                    request.getParam()
                )
                .let { getConverter().converter(it, type) }
        } catch (ignored: Exception) {
            buildResponse(
                resolveError(ignored)[0].toString(),
                resolveError(ignored)[1].toString(),
                type
            )
        } finally {
            progress?.invoke(1.0)
        }

    /**
     * T must extend HttpResponse. The body is request.getMultipartBody(), sent through the
     * service's form.
     */
    suspend fun <T: HttpResponse> form(
        request: HttpRequest,
        type: Class<T>,
        progress: ((value: Double) -> Unit)? = null
    ): T =
        try {
            progress?.invoke(0.0)
            getService()
                .form(
                    request.getUrl(baseUrl),
                    request.getHeader(),
                    request.getMultipartBody()
                )
                .let { getConverter().converter(it, type) }
        } catch (ignored: Exception) {
            buildResponse(
                resolveError(ignored)[0].toString(),
                resolveError(ignored)[1].toString(),
                type
            )
        } finally {
            progress?.invoke(1.0)
        }

    /**
     * Differs from form only in building the body with getMultipartBodySameKey(). Both go through
     * the same service call.
     */
    suspend fun <T: HttpResponse> formSameKey(
        request: HttpRequest,
        type: Class<T>,
        progress: ((value: Double) -> Unit)? = null
    ): T =
        try {
            progress?.invoke(0.0)
            getService()
                .form(
                    request.getUrl(baseUrl),
                    request.getHeader(),
                    request.getMultipartBodySameKey()
                )
                .let { getConverter().converter(it, type) }
        } catch (ignored: Exception) {
            buildResponse(
                resolveError(ignored)[0].toString(),
                resolveError(ignored)[1].toString(),
                type
            )
        } finally {
            progress?.invoke(1.0)
        }

    /**
     * Uses request.getUrl() without baseUrl. The whole body is read into memory and then written
     * to filePathName, replacing any existing file. Both outcomes are HttpResponse objects built
     * from JSON: "0" and "success", or "-1" with the exception message. resolveError is not used
     * here.
     */
    suspend fun download(
        request: HttpRequest,
        filePathName: String,
        progress: ((value: Double) -> Unit)? = null
    ): HttpResponse =
        try {
            progress?.invoke(0.0)
            getService()
                .download(
                    request.getUrl(),
                    request.getHeader()
                )
                .use { responseBody ->
                    val file = File(filePathName)
                    // The nested use calls close the stream and the response body even when
                    // readBytes or writeBytes throws.
                    responseBody.byteStream().use {
                        file.writeBytes(it.readBytes())
                    }
                }
            buildResponse("0", "success", HttpResponse::class.java)
        } catch (ignored: Exception) {
            // A null exception message becomes the text "null" through toString.
            buildResponse("-1", ignored.message.toString(), HttpResponse::class.java)
        } finally {
            progress?.invoke(1.0)
        }

    // Maps an exception to [0] = error code and [1] = user-facing message.
    private fun resolveError(e: Exception): Map<Int, String> {
        // Starts from code -1 and the default network message, so any branch that sets nothing
        // keeps these values.
        val resolvedErrors = mutableMapOf<Int, String>()

        resolvedErrors[0] = "-1"
        resolvedErrors[1] = "网络异常,请稍后重试"
        if (e is HttpException) {
            // Taken from the raw response's request. It is used for the 404 path test and passed
            // to CommonErrorMsgUtils.splitMsg.
            val url = e.response()?.raw()?.request?.url
            // lazy delays reading encodedPath until the 404 branch first uses it.
            val path by lazy { url?.encodedPath }
            ObnotroLogUtil.d("=====>" + e.response())
            // If e.response() is null, the code is null and control falls to else. There the error
            // body is also null, so the defaults stay.
            when (e.response()?.code()) {
                401 -> {
                    resolvedErrors[0] = "401"
                    resolvedErrors[1] = "登录超时"
                }
                404 -> {
                    resolvedErrors[0] = "404"
                    resolvedErrors[1] = "链接错误"
                    path?.let {
                        // matches requires the whole encoded path to fit the regex. On a match
                        // only the message changes, and the code stays "404".
                        if (it.matches(EXCHANGE_POINT_REGEX) || it.matches(EXCHANGE_GAME_CODE_REGEX)) {
                            resolvedErrors[0] = "404"
                            resolvedErrors[1] = "商品已下线"
                        }
                    }
                }
                500 -> {
                    resolvedErrors[0] = "500"
                    resolvedErrors[1] = "服务器异常"
                }
                else -> {
                    // For any status other than 401, 404 or 500, the message comes from the error
                    // body when there is one.
                    val body = e.response()?.errorBody()
                    if (body != null) {
                        val source = body.source()
                        // Asks Okio to buffer the whole body. Reading from clone() then leaves the
                        // original buffer's bytes in place.
                        source.request(Long.MAX_VALUE)
                        val buffer = source.buffer
                        val type = body.contentType()
                        // Falls back to UTF-8 when there is no content type or it names no
                        // charset.
                        val charset = type?.charset() ?: Charset.forName("UTF-8")
                        val string = buffer.clone().readString(charset)
                        try {
                            // An empty result from splitMsg sends control into the JSON inspection
                            // below. Any other result becomes the message in the else branch.
                            if (CommonErrorMsgUtils.splitMsg(string, url) == "") {
                                var json = string.fromJson<Map<String, Any>>()
                                // Handles three shapes in turn: a body with "messages", a body
                                // with "transaction", or anything else, whose errorCode and
                                // errorMsg are copied.
                                if (json.containsKey("messages")) {
                                    if (json["messages"] is MutableMap<*, *>) {
                                        val messages =
                                            json["messages"] as MutableMap<String, Any>
                                        // The attempt-count messages are built only when "data" is
                                        // an object holding both daily_left_attempts and
                                        // total_left_attempts.
                                        if (json.containsKey("data") && json["data"] is LinkedTreeMap<*, *>) {
                                            val data= json["data"] as LinkedTreeMap<String, Any>
                                            if(data.containsKey("daily_left_attempts") && data.containsKey("total_left_attempts")){
                                                val dailyLeftAttempts=data["daily_left_attempts"].toString().toDouble().toInt()
                                                // This test checks the total attempts left and the
                                                // one below it checks the daily attempts left. When
                                                // total attempts are zero or fewer, the message at
                                                // the end of this block is used instead.
                                                if(data["total_left_attempts"].toString().toDouble().toInt()>0){
                                                    // With daily attempts left, the first "code" entry
                                                    // picks the message. "taken" and "invalid" include
                                                    // both counts, "too_many" gives a fixed text, and
                                                    // any other entry leaves the message unchanged.
                                                    if(dailyLeftAttempts>0){
                                                        if (messages.containsKey("code")) {
                                                            messages["code"]?.let {
                                                                if (it is List<*>) {
                                                                    when (it[0].toString()) {
                                                                        "taken" -> {
                                                                            resolvedErrors[1] =
                                                                                "身份证已被使用，您今日还有${dailyLeftAttempts}次机会，累计还有${data["total_left_attempts"].toString().toDouble().toInt()}次机会"
                                                                        }
                                                                        "invalid" -> {
                                                                            resolvedErrors[1] =
                                                                                "认证失败，您今日还有${dailyLeftAttempts}次机会，累计还有${data["total_left_attempts"].toString().toDouble().toInt()}次机会"
                                                                        }
                                                                        "too_many" -> {
                                                                            resolvedErrors[1] =
                                                                                "当前身份证注册用户已达上限"
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // When "code" is absent, the "invalid" style message
                                                            // with both counts is used. For example, daily 2 and
                                                            // total 5 put 2 and 5 into the text.
                                                            resolvedErrors[1] = "认证失败，您今日还有${dailyLeftAttempts}次机会，累计还有${data["total_left_attempts"].toString().toDouble().toInt()}次机会"
                                                        }
                                                    }else{
                                                        // The "base" check runs before the "code" check. If
                                                        // both match, the message from "code" replaces the
                                                        // daily-limit message.
                                                        if(messages.containsKey("base")){
                                                            messages["base"]?.let {
                                                                if(it is List<*> && it[0].toString()=="exceed_daily_limit"){
                                                                    resolvedErrors[1] =
                                                                        "超过每日实名认证上限"
                                                                }
                                                            }
                                                        }
                                                        if(messages.containsKey("code")){
                                                            messages["code"]?.let {
                                                                if (it is List<*>) {
                                                                    when (it[0].toString()) {
                                                                        "invalid" -> {
                                                                            resolvedErrors[1] =
                                                                                "身份信息有误，请重新输入"
                                                                        }
                                                                        "too_many" -> {
                                                                            resolvedErrors[1] =
                                                                                "当前身份证注册用户已达上限"
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }else{
                                                    resolvedErrors[1] = "认证失败，您已超过实名认证上限，无法再次认证"
                                                }
                                            }
                                        }

                                        // Runs after the attempts block and can overwrite it.
                                        // "too_many" sets its fixed message again, and "invalid"
                                        // leaves the message as it is. Any other first entry sets
                                        // the code: 422.0 gives "422".
                                        messages["code"]?.let {
                                            if (it is List<*>) {
                                                when (it[0].toString()) {
                                                    "invalid" -> {
                                                    }

                                                    "too_many" -> {
                                                        resolvedErrors[1] = "当前身份证注册用户已达上限"
                                                    }
                                                    else -> {
                                                        // Reads the first code entry as a number. A string
                                                        // entry that is not "invalid" or "too_many" gives
                                                        // -1 and keeps the message set above.
                                                        resolvedErrors[0] =
                                                            it[0]?.let { intData -> (intData as? Double)?.toInt()?.toString() }
                                                                ?: "-1"
                                                    }
                                                }
                                            }
                                        }
                                        // The keys msg, account, message and phone_number are
                                        // checked in this order, so when several are present, the
                                        // last one that sets a message wins.
                                        messages["msg"]?.let {
                                            if (it is List<*>) {
                                                resolvedErrors[1] = it[0]?.toString() ?: "网络异常"
                                            }
                                        }

                                        messages["account"]?.let {
                                            if (it is List<*>) {
                                                // Known account values map to fixed messages. Any
                                                // other value is shown as its own text, and a null
                                                // first element falls back to the generic message.
                                                resolvedErrors[1] = when (it[0].toString()) {
                                                    "binded" -> "已绑定过手机号"
                                                    "canceling" -> "账号注销中"
                                                    "over_limit" -> "超过领取限制"
                                                    else -> it[0]?.toString() ?: "网络异常"
                                                }
                                            }
                                        }

                                        messages["message"]?.let {
                                            if (it is List<*>) {
                                                // Only "invalid" gets a specific message. Any other
                                                // value replaces whatever was set earlier with the
                                                // generic network message.
                                                resolvedErrors[1] =
                                                    if (it[0].toString() == "invalid") "验证码错误" else "网络异常"
                                            }
                                        }

                                        messages["phone_number"]?.let {
                                            if (it is List<*>) {
                                                // Maps "invalid" and "taken" to specific messages.
                                                // Any other first entry resets the message to the
                                                // generic one.
                                                when (it[0].toString()) {
                                                    "invalid" -> {
                                                        resolvedErrors[1] = "手机号无效，请重新输入"
                                                    }
                                                    "taken" -> {
                                                        resolvedErrors[1] = "手机号已被使用"
                                                    }
                                                    else -> {
                                                        resolvedErrors[1] = "网络异常"
                                                    }
                                                }
                                            }
                                        }
                                    }

                                } else if (json.containsKey("transaction")) {
                                    // Only a first entry of "locked" changes the message, and the
                                    // code stays "-1".
                                    if (json["transaction"] is List<*>) {
                                        val transactions = json["transaction"] as MutableList<Any>
                                        when (transactions[0]) {
                                            "locked" -> {
                                                resolvedErrors[1] = "网络繁忙，请稍后再试"
                                            }
                                        }
                                    }
                                } else {
                                    // Values are turned into text as Gson parsed them: a numeric
                                    // errorCode 1001 gives "1001.0", and a missing key gives
                                    // "null".
                                    resolvedErrors[0] =
                                        json["errorCode"].toString()
                                    resolvedErrors[1] =
                                        json["errorMsg"].toString()
                                }

                            } else {
                                resolvedErrors[1] = CommonErrorMsgUtils.splitMsg(string, url)
                            }

                        } catch (e: Exception) {
                            // Reached on malformed JSON, a failed cast, or indexing the first
                            // element of an empty list. Each of these gives code -1 with the
                            // shorter generic message.
                            resolvedErrors[0] = "-1"
                            resolvedErrors[1] = "网络异常"
                        }
                    }

                }
            }
        } else if (e is UnknownHostException) {
            // Non-HTTP exceptions map to fixed codes: -1 host lookup failure, -2 JSON parsing, -3
            // timeout, -4 connection failure, and -5 for everything else.
            resolvedErrors[0] = "-1"
            resolvedErrors[1] = "网络异常,请稍后重试"

        } else if (e is JSONException || e is JsonParseException) {
            // Covers both org.json's JSONException and Gson's JsonParseException, so errors from
            // either parser give -2.
            resolvedErrors[0] = "-2"
            resolvedErrors[1] = "数据异常"

        } else if (e is SocketTimeoutException) {
            resolvedErrors[0] = "-3"
            resolvedErrors[1] = "网络请求超时，请稍后重试"

        } else if (e is ConnectException) {
            resolvedErrors[0] = "-4"
            resolvedErrors[1] = "网络连接失败，请稍后重试"

        } else {
            // Any other exception, including an IOException not listed above, gets code -5.
            resolvedErrors[0] = "-5"
            resolvedErrors[1] = "未知错误"

        }
        // Keys 0 and 1 are always present, so the callers' [0] and [1] lookups never return null.
        return resolvedErrors
    }

    /**
     * JSONObject.quote adds the surrounding quotes and escapes the text, so any message yields
     * valid JSON. For example, a "x" b becomes "a \"x\" b". The converter then maps errorCode and
     * errorMsg onto fields of T.
     */
    private fun <T> buildResponse(
        code: String,
        msg: String,
        type: Class<T>
    ): T =
        getConverter().fromJson(
        """
            {
                "errorCode": ${JSONObject.quote(code)},
                "errorMsg": ${JSONObject.quote(msg)}
            }
        """.trimIndent(), type)

    /**
     * T is not reified here, and the only call passes Any, so Gson builds a one-element list of
     * its default map type. The list get method then re-serialises it with the caller's TypeToken.
     */
    private fun <T> buildResponses(code: String, msg: String): List<T> =
        Gson().fromJson(
            """
            [{
                "errorCode": ${JSONObject.quote(code)},
                "errorMsg": ${JSONObject.quote(msg)}
            }]
        """.trimIndent(),
            object : TypeToken<List<T>>() {}.type
        )

    /**
     * Call this before the first suspend request. A later call changes the URL passed to
     * request.getUrl(baseUrl), but not the base of the Retrofit instance already cached.
     */
    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    /**
     * The RN methods read the client on every call. The cached Retrofit keeps the client it was
     * built with.
     */
    fun setHttpClient(client: OkHttpClient) {
        this.client = client
    }

    /**
     * onFail receives only transport errors, as text. onSuccess receives every response that
     * arrived, together with the requested URL and the final URL after any redirects.
     */
    interface RnHttpCallBack {
        fun onFail(error: String)
        fun onSuccess(map: WritableMap, url: HttpUrl, rUrl: HttpUrl)
    }

    /**
     * Only stores the listener. Each RN request reports to the listener passed to it.
     */
    fun setOnRnHttpResponseListener(listener: RnHttpCallBack) {
        this.listener = listener
    }

    /**
     * Buffers the whole body and decodes a clone with the content type's charset. JSONTokener then
     * decides whether the text is a JSON array; anything else is tried as a JSON object, and any
     * failure gives an empty map.
     */
    @Throws(IOException::class)
    internal fun getResponseStr(response: Response): Any {
        val source = response.body?.source()
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer
        val body = response.body
        val type = body?.contentType()
        // Null when there is no body or no content type. In that case the decoded text below
        // becomes "null".
        val responseBody =
            if (response.body != null && type != null)
                // Falls back to UTF-8 when the content type names no charset.
                response.body!!.contentType()!!.charset(Charsets.UTF_8)
            else null
        // Worked case: with no content type, the text is "null". nextValue then returns
        // JSONObject.NULL, control takes the else branch, JSONObject("null") throws, and the
        // caller gets an empty map.
        val string =
            (if (responseBody != null && buffer != null)
                buffer.clone().readString(responseBody)
            else null).toString()
        // runCatching turns a parse failure into null, so invalid JSON is also tried as an object
        // and then ends in an empty map.
        return when (runCatching { JSONTokener(string).nextValue() }.getOrNull()) {
            is JSONArray -> {
                try {
                    // If the array conversion throws, an empty map is returned, so callers can
                    // receive a map even for an array body.
                    JsonConvert.jsonToReact(JSONArray(string))
                } catch (e: java.lang.Exception) {

                    Arguments.createMap()
                }
            }
            else -> {
                // A body such as "ok" or 42 is not an object, so JSONObject throws here and the
                // caller gets an empty map.
                try {
                    JsonConvert.jsonToReact(JSONObject(string))
                } catch (e: java.lang.Exception) {

                    Arguments.createMap()
                }
            }
        }
    }

    /**
     * Joins repeated header names with ", ": two Set-Cookie values a=1 and b=2 become "a=1, b=2".
     * Bundle keys are case-sensitive, so names that differ only in case stay separate.
     */
    internal fun translateHeader(headers: Headers): WritableMap {
        val headerBundle = Bundle()
        headers.forEach {
            val key = it.first
            val value = it.second
            if (headerBundle.containsKey(key)) {
                headerBundle.putString(
                    key,
                    headerBundle.getString(key).plus(", ").plus(value)
                )
            } else {
                headerBundle.putString(key, value)
            }
        }

        val responseHeaders = Arguments.fromBundle(headerBundle)
        return responseHeaders
    }

}

/**
 * The reified T lets a caller write get<Foo>(request). The CoroutineScope receiver only limits
 * where this can be called and is not used in the body.
 */
suspend inline fun <reified T : HttpResponse> CoroutineScope.get(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T {
    return CoroutineHttp.instance().get(request, T::class.java, progress)
}

/**
 * Because the function is inline with a reified T, the anonymous TypeToken captures the element
 * type of each call site. Gson therefore sees List<Foo>, not a list of untyped maps.
 */
suspend inline fun <reified T : HttpResponse> CoroutineScope.getArray(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): List<T> {
    return CoroutineHttp.instance().get(request, object : TypeToken<List<T>>() {}, progress)
}

/**
 * Forwards to the shared instance. Results arrive through the listener on OkHttp's callback
 * thread, not on the calling thread.
 */
fun getRN(
    url: String,
    headerMap: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().getRN(url, headerMap, listener)
}


/**
 * Forwards to the shared instance's postRN, using the client set through setHttpClient.
 */
fun postRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().postRN(url, headerMap, params, listener)
}

/**
 * Forwards to the shared instance's formRN.
 */
fun formRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().formRN(url, headerMap, params, listener)
}

/**
 * Forwards to the shared instance's deleteRN.
 */
fun deleteRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().deleteRN(url, headerMap, params, listener)
}

/**
 * Forwards to the shared instance's putRN.
 */
fun putRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().putRN(url, headerMap, params, listener)
}

/**
 * Forwards to the shared instance's patchRN.
 */
fun patchRN(
    url: String,
    headerMap: Map<String, Any>,
    params: Map<String, Any>,
    listener: CoroutineHttp.RnHttpCallBack
) {
    CoroutineHttp.instance().patchRN(url, headerMap, params, listener)
}

/**
 * T has no upper bound here, unlike get and form, and the result is declared nullable although the
 * member returns a non-null T.
 */
suspend inline fun <reified T> CoroutineScope.post(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().post(request, T::class.java, progress)
}

/**
 * Reified wrapper for postJson, which sends request.getParamJson().
 */
suspend inline fun <reified T> CoroutineScope.postJson(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().postJson(request, T::class.java, progress)
}

/**
 * Reified wrapper for patchJson.
 */
suspend inline fun <reified T> CoroutineScope.patchJson(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().patchJson(request, T::class.java, progress)
}

/**
 * Reified wrapper for put, which sends request.getParamJson().
 */
suspend inline fun <reified T> CoroutineScope.put(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().put(request, T::class.java, progress)
}

/**
 * Reified wrapper for patch, which sends request.getParam().
 */
suspend inline fun <reified T> CoroutineScope.patch(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().patch(request, T::class.java, progress)
}

/**
 * Reified wrapper for delete.
 */
suspend inline fun <reified T> CoroutineScope.delete(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T? {
    return CoroutineHttp.instance().delete(request, T::class.java, progress)
}

/**
 * T must extend HttpResponse, as the member form requires.
 */
suspend inline fun <reified T : HttpResponse> CoroutineScope.form(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T {
    return CoroutineHttp.instance().form(request, T::class.java, progress)
}

/**
 * Reified wrapper for formSameKey, with the same HttpResponse bound as form.
 */
suspend inline fun <reified T : HttpResponse> CoroutineScope.formSameKey(
    request: HttpRequest,
    noinline progress: ((Double) -> Unit)? = null
): T {
    return CoroutineHttp.instance().formSameKey(request, T::class.java, progress)
}

/**
 * Returns the HttpResponse with "0" or "-1" from the member download. The file path is used
 * exactly as given.
 */
suspend inline fun CoroutineScope.download(
    request: HttpRequest,
    filePathName: String,
    noinline progress: ((Double) -> Unit)? = null
): HttpResponse {
    return CoroutineHttp.instance().download(request, filePathName, progress)
}

/**
 * The ContextWrapper receiver is not used, so any Activity, Service or Application can set the
 * shared base URL.
 */
fun ContextWrapper.setBaseUrl(baseUrl: String) {
    CoroutineHttp.instance().setBaseUrl(baseUrl)
}

/**
 * Like setBaseUrl, this sets state on the single shared instance. It must run before the first
 * request of either kind.
 */
fun ContextWrapper.setHttpClient(client: OkHttpClient) {
    CoroutineHttp.instance().setHttpClient(client)
}
