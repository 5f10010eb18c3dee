/*
 * Tells the page's JavaScript when the host lifecycle resumes or pauses, by calling
 * onAppWebpageVisibilityChanged with true or false.
 */
package com.priritia.hybrid.web

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class WebpageLifecycleEventCallbackJsObserver(
    private val hybridWebView: HybridWebView,
) : DefaultLifecycleObserver {

    private val JS_FUNCTION_NAME = "onAppWebpageVisibilityChanged"
    private val skipWindowMs = 1_000L

    override fun onResume(owner: LifecycleOwner) {
        // A resume within 1000 ms of lastLifecycleEventEnableAtMs is skipped. For example, enabled
        // at 10_000 and resumed at 10_400 gives 400, so no call is made; pause has no such window.
        val delta = System.currentTimeMillis() - hybridWebView.lastLifecycleEventEnableAtMs
        if (delta < skipWindowMs) return
        // webView尚未初始化时忽略
        try {
            // No result callback is passed, and any exception means the event is simply not
            // delivered.
            hybridWebView.webView.evaluateJavascript("javascript:$JS_FUNCTION_NAME(true)", null)
        } catch (e: Exception) {
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // webView尚未初始化时忽略
        try {
            hybridWebView.webView.evaluateJavascript("javascript:$JS_FUNCTION_NAME(false)", null)
        } catch (e: Exception) {
        }
    }
}
