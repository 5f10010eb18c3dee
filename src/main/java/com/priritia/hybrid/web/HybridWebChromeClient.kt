/*
 * Forwards a WebView's page title and loading progress to an IHybridWebCallback after normalizing
 * them, and sends file-chooser requests to the React Native webview module's photo picker when a
 * live React context exists. If there is no React context, or the picker call throws, it falls
 * back to the base WebChromeClient behavior.
 */
package com.priritia.hybrid.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.facebook.react.ReactApplication
import com.priritia.MainApplication
import com.priritia.rnmodule.webview.RNCWebViewManager

class HybridWebChromeClient(val handler: IHybridWebCallback) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // Callbacks with a null view are dropped, so the handler always receives a non-null
        // WebView.
        view ?: return
        handler.onReceiveWebPageTitle(view, title ?: "")
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        view ?: return
        // Out-of-range values are clamped: 120 becomes 100 and -5 becomes 0.
        handler.onReceiveWebPageProgress(view, newProgress.coerceIn(0, 100))
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        try {
            val acceptType = fileChooserParams?.acceptTypes
            // With null params, acceptTypes is null and isMultiple is false, since null never
            // equals MODE_OPEN_MULTIPLE.
            val isMultiple = fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE
            val rnApp = MainApplication.getInstance() as? ReactApplication
            val reactContext = rnApp?.reactNativeHost?.reactInstanceManager?.currentReactContext
            if (reactContext != null) {
                return RNCWebViewManager.getModule(reactContext).startPhotoPickerIntent(
                    filePathCallback,
                    acceptType,
                    isMultiple
                )
            }
        } catch (e: Exception) {
            // do nothing
        }
        // Reached when the application is not a ReactApplication, no React context has been
        // created yet, or the picker call threw.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
