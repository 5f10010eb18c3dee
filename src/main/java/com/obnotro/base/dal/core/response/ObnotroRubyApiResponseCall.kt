/*
 * Wraps a Retrofit call so that HTTP success, HTTP error and transport failure all reach the
 * caller's onResponse as a successful Response carrying a RubyApiResponse. Only asynchronous
 * enqueue is supported and execute throws, while timeout, request, cancel and the status checks
 * pass straight to the delegate. Error details are built by ObnotroApiResponseErrorHandler, tagged
 * with ApiProviderEnum.RUBY, and carry the request URL.
 */
package com.obnotro.base.dal.core.response

import com.obnotro.base.dal.core.ApiProviderEnum
import okhttp3.HttpUrl
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObnotroRubyApiResponseCall(private val delegate: Call<Any>) :
    Call<RubyApiResponse<Any>> {

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun enqueue(callback: Callback<RubyApiResponse<Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val errorCode = response.code()
                var errorString: String? = null
                try {
                    // Reading the error body can throw; the exception is swallowed so the response
                    // is still reported, with a null error string.
                    errorString = response.errorBody()?.string()
                } catch (ex: Exception) {

                }

                // Taken from the raw OkHttp request that produced this response, so it is the URL
                // that was actually answered.
                val lastUrl = response.raw().request.url
                val bizBody = response.body()
                // isSuccessful covers codes 200 to 299; for example, a 404 goes to the failed
                // branch with code 404 and its error body text.
                val apiResponse = if (response.isSuccessful) {
                    RubyApiResponse.createByBizSuccess(
                        responseObject = bizBody,
                        lastUrl = lastUrl
                    )
                } else {
                    RubyApiResponse.createByBizFailed(
                        throwable = ObnotroApiResponseErrorHandler.handleByApiBizFailed(
                            ApiProviderEnum.RUBY,
                            errorCode,
                            errorString,
                            lastUrl
                        ),
                        lastUrl = lastUrl
                    )
                }
                // Business failures are also delivered as Response.success, so callers must check
                // the RubyApiResponse rather than rely on onFailure.
                callback.onResponse(
                    this@ObnotroRubyApiResponseCall,
                    Response.success(apiResponse)
                )
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                var lastUrl: HttpUrl? = null
                try {
                    // If request() throws here, lastUrl stays null and the network failure is
                    // still reported.
                    lastUrl = call.request().url
                } catch (ex: Exception) {

                }

                callback.onResponse(
                    this@ObnotroRubyApiResponseCall,
                    Response.success(
                        RubyApiResponse.createByNetworkFailed(
                            throwable = ObnotroApiResponseErrorHandler.handleByApiRequestFailed(t),
                            lastUrl = lastUrl
                        )
                    )
                )
            }

        })
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    /**
     * Clones the delegate so the copy can be enqueued again, since a Call runs only once.
     */
    override fun clone(): ObnotroRubyApiResponseCall {
        return ObnotroRubyApiResponseCall(delegate.clone())
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): Response<RubyApiResponse<Any>> {
        throw UnsupportedOperationException("ApiResponseCall doesn't support execute")
    }

    override fun request(): Request {
        return delegate.request()
    }
}
