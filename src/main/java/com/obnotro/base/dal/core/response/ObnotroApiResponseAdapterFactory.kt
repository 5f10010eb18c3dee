package com.obnotro.base.dal.core.response

import com.obnotro.base.dal.core.ApiProviderEnum
import okhttp3.HttpUrl
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets endpoints return [RubyApiResponse] or [JavaApiResponse] (from suspend functions, i.e.
 * Call<RubyApiResponse<T>>): every outcome arrives as such a response, never as an exception.
 * A Ruby body is the data itself; a Java body is the whole JavaApiResponse envelope.
 */
class ObnotroApiResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Only Call<X> with a type argument is handled. Returning null lets Retrofit try the next
        // factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        return when (getRawType(responseType)) {
            RubyApiResponse::class.java -> {
                // A Ruby body is parsed straight into the data type. A RubyApiResponse with no
                // type argument falls back to Any.
                val dataType = (responseType as? ParameterizedType)?.let { getParameterUpperBound(0, it) } ?: Any::class.java
                object : CallAdapter<Any, Call<RubyApiResponse<Any>>> {
                    override fun responseType(): Type = dataType
                    override fun adapt(call: Call<Any>): Call<RubyApiResponse<Any>> = ObnotroRubyApiResponseCall(call)
                }
            }

            JavaApiResponse::class.java -> object : CallAdapter<JavaApiResponse<Any>, Call<JavaApiResponse<Any>>> {
                // A Java body is parsed as the whole envelope, so the response type is the wrapper
                // itself.
                override fun responseType(): Type = responseType
                override fun adapt(call: Call<JavaApiResponse<Any>>): Call<JavaApiResponse<Any>> = ObnotroJavaApiResponseCall(call)
            }

            else -> null
        }
    }
}

/**
 * Java counterpart of [ObnotroRubyApiResponseCall]: the parsed envelope is rewrapped with its
 * error, a non-2xx status is read through [ObnotroApiResponseErrorHandler].
 */
private class ObnotroJavaApiResponseCall(private val delegate: Call<JavaApiResponse<Any>>) :
    Call<JavaApiResponse<Any>> {

    override fun enqueue(callback: Callback<JavaApiResponse<Any>>) {
        delegate.enqueue(object : Callback<JavaApiResponse<Any>> {
            override fun onResponse(call: Call<JavaApiResponse<Any>>, response: Response<JavaApiResponse<Any>>) {
                // The URL of the final request after any redirects, as OkHttp's raw response
                // carries it.
                val lastUrl = response.raw().request.url
                val body = response.body()
                val apiResponse = if (response.isSuccessful && body != null) {
                    JavaApiResponse.createByRawResponse(body, lastUrl)
                } else {
                    // Reading the error body can throw. Then the error is read as if there were no
                    // body.
                    val errorString = try {
                        response.errorBody()?.string()
                    } catch (ex: Exception) {
                        null
                    }
                    JavaApiResponse.createByBizFailed(
                        ObnotroApiResponseErrorHandler.handleByApiBizFailed(
                            ApiProviderEnum.JAVA, response.code(), errorString, lastUrl
                        ),
                        lastUrl
                    )
                }
                // Always delivered as a success, so the caller's onFailure is never called. The
                // outcome lives inside the wrapped response.
                callback.onResponse(this@ObnotroJavaApiResponseCall, Response.success(apiResponse))
            }

            override fun onFailure(call: Call<JavaApiResponse<Any>>, t: Throwable) {
                // request() can throw. The failure is still reported, just with no URL.
                val lastUrl: HttpUrl? = try {
                    call.request().url
                } catch (ex: Exception) {
                    null
                }
                callback.onResponse(
                    this@ObnotroJavaApiResponseCall,
                    Response.success(
                        JavaApiResponse.createByNetworkFailed(
                            ObnotroApiResponseErrorHandler.handleByApiRequestFailed(t), lastUrl
                        )
                    )
                )
            }
        })
    }

    /**
     * Only enqueue is supported, which is what suspend functions use.
     */
    override fun execute(): Response<JavaApiResponse<Any>> =
        throw UnsupportedOperationException("ApiResponseCall doesn't support execute")

    /**
     * The clone wraps a fresh clone of the delegate, so it can be enqueued again.
     */
    override fun clone(): Call<JavaApiResponse<Any>> = ObnotroJavaApiResponseCall(delegate.clone())
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun cancel() = delegate.cancel()
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
