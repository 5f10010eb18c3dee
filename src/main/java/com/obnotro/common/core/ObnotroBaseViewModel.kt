/*
 * Runs API calls in viewModelScope and routes each response to the caller's callbacks, publishing
 * loading state and two special error cases as one-shot events. launchApi shows loading, awaits
 * block, lets onResponse intercept, then hands the data to onSuccess or the error to onFailed. Its
 * finally clause clears loading. The cleared flag, set in onCleared, stops showLoading and
 * hideLoading from posting once the ViewModel is gone.
 */
package com.obnotro.common.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.response.IApiResponse
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.ObnotroApiResponseErrorHandler
import com.obnotro.base.dal.core.response.UrlInfo
import com.obnotro.base.utils.SingleLiveEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class ObnotroBaseViewModel : ViewModel(), IViewModel {

    /**
     * Set only in onCleared; only showLoading and hideLoading check it.
     */
    private var _isCleared: Boolean = false

    override fun onCleared() {
        super.onCleared()
        _isCleared = true
    }

    val isCleared get() = _isCleared

    val loadingViewEvent = SingleLiveEvent<Boolean>()

    /**
     * Carries the string returned by onNeedActionCheckFound, paired with the response.
     */
    val needChuanglanActionCheckEvent: SingleLiveEvent<Pair<String, IApiResponse<*>>> by lazy {
        SingleLiveEvent()
    }

    val addCartInWaitingOrderEvent: SingleLiveEvent<IApiResponse<*>> by lazy {
        SingleLiveEvent()
    }

    /**
     * Uses postValue, so it can be called from any thread.
     */
    fun showLoading() {
        if (_isCleared) return
        loadingViewEvent.postValue(true)
    }

    fun hideLoading() {
        if (_isCleared) return
        loadingViewEvent.postValue(false)
    }

    fun <T> launchApi(
        block: suspend CoroutineScope.() -> IApiResponse<T>,
        onResponse: ((IApiResponse<T>) -> Boolean)? = null,
        onSuccess: ((T) -> Unit),
        onFailed: ((ResponseError, UrlInfo) -> Unit)? = null,
        withLoading: Boolean = true,
        onNeedActionCheckFound: ((IApiResponse<*>) -> String?)? = null,
        onAddCartInWaitingOrderFound: ((IApiResponse<*>) -> Boolean)? = null
    ) {
        viewModelScope.launch {
            try {
                if (isActive) {
                    if (withLoading) {
                        // setValue is fine here because viewModelScope runs on the main
                        // dispatcher.
                        loadingViewEvent.value = true
                    }
                    val response = block()
                    if (isActive) {
                        // 是否拦截结果。
                        val isInterceptResult = onResponse?.invoke(response)
                        // Only true intercepts; null (no callback) or false goes on. The return
                        // still runs finally, so loading is hidden.
                        if (isInterceptResult == true) {
                            return@launch
                        }
                        if (response.successful) {
                            onSuccess.invoke(response.data as T)
                        } else {
                            // A failed response with no error becomes UnKnownError, so onFailed
                            // never gets null.
                            val responseError = response.responseError ?: ResponseError.UnKnownError()
                            if (responseError is ResponseError.NeedChuanglanActionCheck) {
                                // Posts only when the callback exists and returns a non-null
                                // string; the error still reaches onFailed below.
                                onNeedActionCheckFound?.invoke(response)?.apply {
                                    needChuanglanActionCheckEvent.postValue(Pair(this, response))
                                }
                            }
                            var continueProcessError = true
                            // The event is posted whatever the callback returns; true only
                            // suppresses onFailed.
                            if (responseError is ResponseError.AddCartInWaitingOrder && onAddCartInWaitingOrderFound != null) {
                                // 判断是否被拦截。
                                val interceptResult = onAddCartInWaitingOrderFound.invoke(response)
                                addCartInWaitingOrderEvent.postValue(response)
                                if (interceptResult) {
                                    continueProcessError = false
                                }
                            }
                            if (continueProcessError) {
                                onFailed?.invoke(responseError, response.requestUrl)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Cancellation is not reported; other exceptions are mapped to a ResponseError
                // with an empty UrlInfo, since there is no response.
                if (isActive && e !is CancellationException) {
                    onFailed?.invoke(ObnotroApiResponseErrorHandler.handleByApiRequestFailed(e), UrlInfo("", ""))
                }
            } finally {
                // If the scope was cancelled, loading is not reset here.
                if (isActive && withLoading) {
                    loadingViewEvent.value = false
                }
            }
        }
    }
}
