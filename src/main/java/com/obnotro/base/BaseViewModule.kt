/*
 * Base ViewModel whose two LiveData fields carry success and error responses to the observing
 * fragment; subclasses implement start, which the fragment calls after obtaining the instance.
 */
package com.obnotro.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnotro.base.constans.UserBean
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse
import kotlinx.coroutines.coroutineScope

abstract class BaseViewModule : ViewModel() {
    val successResponse = MutableLiveData<HttpResponse>()
    val errorResponse = MutableLiveData<HttpResponse>()
    abstract fun start()

    /**
     * 特殊情况, refreshToken请求时需要添加header
     */
    private suspend fun fetchRefreshToken(refresh_token: String, api_category: String, url: String): UserBean? {
        // Sends the refresh token as the access_token[refresh_token] parameter and api_category as
        // the url_name header in a PATCH request, parsed into a nullable UserBean.
        val request = HttpRequest(url)
        request.putParam("access_token[refresh_token]", refresh_token)
        request.putHeader("url_name", api_category)
        return coroutineScope {
            CoroutineHttp.instance().patch(request, UserBean::class.java, null)
        }
    }


}
