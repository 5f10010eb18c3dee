/*
 * Runs view-model work in viewModelScope under try/catch/finally and routes an HttpResponse by
 * errorCode to caller blocks and the view model's successResponse or errorResponse.
 */
package com.obnotro.base.ext

import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

fun BaseViewModule.launch(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: suspend CoroutineScope.() -> Unit = {},
    finallyBlock: suspend CoroutineScope.() -> Unit = {}
) {
    viewModelScope.launch {
        try {
            tryBlock()
        } catch (e: Exception) {
            // Catches any Exception, cancellation included; catchBlock does not receive the
            // exception itself.
            catchBlock()
        } finally {
            finallyBlock()
        }
    }
}

/** The single-block form the view models call with a trailing lambda: [block] is the try block. */
fun BaseViewModule.launch(block: suspend CoroutineScope.() -> Unit) = launch(tryBlock = block)

/**
 * 请求结果处理
 */
suspend fun <T : HttpResponse> BaseViewModule.handleRequest(
    response: T,
    successBlock: suspend CoroutineScope.(T) -> Unit = {},
    errorBlock: suspend CoroutineScope.(T) -> Boolean = { false }
) = coroutineScope {
    // A null or blank code runs successBlock and then sets successResponse; code "0" runs
    // successBlock only.
    if (response.errorCode.isNullOrBlank()) {
        successBlock.invoke(this, response)
        successResponse.value = response
    } else if (response.errorCode == "0") {
        successBlock.invoke(this, response)
    } else {
        // Returning true from errorBlock marks the error handled and skips errorResponse.
        if (errorBlock.invoke(this, response).not()) {
            errorResponse.value = response
        }
    }
}
