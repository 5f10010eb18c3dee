/*
 * Adapts WebView client callbacks to an IHybridWebCallback. Each override drops events whose
 * WebView is null and forwards the rest, so page-load, error and URL-interception decisions live
 * in the handler passed to the constructor.
 */
package com.priritia.hybrid.web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 创建HybridWebViewClient对象
 */
class HybridWebViewClient(
    val handler: IHybridWebCallback,
) : WebViewClient() {

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        if (view == null) {
            return
        }
        if (request == null) {
            return
        }
        if (error == null) {
            return
        }
        // Only main-frame failures reach the handler. Errors from subresources are dropped, and a
        // null description becomes an empty string.
        request.isForMainFrame.takeIf { it }
            ?.let {
                // errorCode + errInfo
                handler.onWebPageError(
                    view = view,
                    code = error.errorCode,
                    desc = error.description?.toString() ?: "",
                )
            }
    }

    /**
     * 进行URL接收处理
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // The handler's answer goes straight back to WebView, where true stops the load and false
        // lets it proceed. A null view or URL returns true, so nothing loads.
        return handler.handleCapturedUrl(
            view = view ?: return true,
            url = request?.url?.toString() ?: return true
        )
    }

    /**
     * WebPage开始渲染
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        handler.onWebPageStart(view = view ?: return, url = url ?: "")
    }

    /**
     * WebPage完成渲染
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        handler.onWebPageFinish(view = view ?: return, url = url ?: "")
    }

}
