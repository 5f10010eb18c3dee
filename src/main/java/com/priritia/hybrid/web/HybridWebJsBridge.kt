/*
 * Methods annotated with @JavascriptInterface can be called from page JavaScript once an instance
 * is attached to a WebView, and those calls run on a WebView background thread rather than the UI
 * thread. Each method converts the string arguments from JavaScript into typed values and drops
 * malformed calls. It then forwards the call to the IHybridWebCallback or the
 * ObnotroWebView.Callback. Methods that answer a query return their result to JavaScript as a
 * String.
 */
package com.priritia.hybrid.web

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.priritia.sonkwoandroid.cs.QiYuCustomerService

class HybridWebJsBridge(
    val handler: IHybridWebCallback,
    val obnotroWebViewCallback: ObnotroWebView.Callback
) {

    companion object {
        const val BRIDGE_NAME = "ReactNativeWebView"
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            // Empty input yields null, which is skipped, and malformed JSON throws and is
            // swallowed, so invalid messages vanish without any reply to the page.
            val messageBean = Gson().fromJson(message, JsPostMessageBean::class.java)
            if (messageBean != null) {
                handler.receiveJsPostMessageFromBridge(messageBean)
            }
        } catch (e: Exception) {
            // do nothing
        }
    }

    @JavascriptInterface
    fun requestNativeShareAction(shareTitle: String?, shareDescription: String?, shareUrl: String?) {
        // Both the title and the URL must be non-blank; the description may be null.
        if (shareTitle.isNullOrBlank() || shareUrl.isNullOrBlank()) {
            return
        }
        // Passing null for reportParams is the only difference from the V2 path.
        handler.receiveJsRequestNativeShareAction(shareTitle, shareDescription, shareUrl, null)
    }

    @JavascriptInterface
    fun requestNativeShareActionV2(
        shareTitle: String?,
        shareDescription: String?,
        shareUrl: String?,
        reportParams: String?
    ) {
        if (shareTitle.isNullOrBlank() || shareUrl.isNullOrBlank()) {
            return
        }
        handler.receiveJsRequestNativeShareAction(shareTitle, shareDescription, shareUrl, reportParams)
    }

    @JavascriptInterface
    fun requestNativeShareActionV3(payloadJson: String?) {
        // Null or blank payloads are dropped; any other payload is forwarded without parsing.
        payloadJson ?: return
        if (payloadJson.isBlank()) {
            return
        }
        handler.receiveJsRequestNativeShareActionV3(payloadJson)
    }

    @JavascriptInterface
    fun requestCopyToClipboard(text: String?, toastStr: String?) {
        handler.receiveJsRequestCopyToClipboard(text, toastStr)
    }

    @JavascriptInterface
    fun deviceStatusBarHeightDp(): String {
        // Converted to a String for the JavaScript side, for example 24.0 becomes "24.0".
        return obnotroWebViewCallback.getDeviceStatusBarHeightDp().toString()
    }

    @JavascriptInterface
    fun onHorizontalScrollEvent(adapt: String) {
        // String.toBoolean is true only for "true" in any letter case; every other value, such as
        // "1", gives false.
        obnotroWebViewCallback.adaptHorizontalScrollInWebView(adapt.toBoolean())
    }

    @JavascriptInterface
    fun requestNativeUIHeaderVisible(headerVisible: String?, withImmersionBar: String?) {
        // Null or unrecognized values default to false: "TRUE" gives true, "yes" gives false.
        handler.receiveJsRequestNativeUIHeaderVisible(
            headerVisible?.toBoolean() ?: false,
            withImmersionBar?.toBoolean() ?: false
        )
    }

    @JavascriptInterface
    fun requestCheckNativeUIHeaderIsVisible(): String {
        // The result reaches JavaScript as "true" or "false".
        return handler.receiveJsCheckNativeUIHeaderIsVisible().toString()
    }

    @JavascriptInterface
    @Deprecated("v6.32.0 closeIfRoot字段废弃，goBack按照常规实现：逐级回退/一级关闭，推荐使用goBackPage")
    fun goBack(closeIfRoot: String?) {
        handler.receiveJsRequestGoBack()
    }

    @JavascriptInterface
    fun goBackPage() {
        handler.receiveJsRequestGoBack()
    }

    @JavascriptInterface
    fun closePage() {
        handler.receiveJsRequestClosePage()
    }

    @JavascriptInterface
    fun getUnreadCSChatMsgCount(): String {
        // This count is read directly from the customer-service class rather than through the
        // handler.
        return QiYuCustomerService.getUnReadChatMsgCount().toString()
    }

    @JavascriptInterface
    fun startAppCSChatMsgPage() {
        handler.receiveJsOpenCSChatMsgPage()
    }

    @JavascriptInterface
    fun startAppMemberDialogPage(toMemberDetailPageOnPostConfirmed: String?) {
        // Strict parsing accepts only the exact values "true" and "false". Null, "TRUE" and any
        // other text fall back to true.
        handler.receiveJsOpenMemberDialogPage(toMemberDetailPageOnPostConfirmed?.toBooleanStrictOrNull() ?: true)
    }

    @JavascriptInterface
    fun launchAppPageBrowsingTask(taskId: String?, pageUrl: String?, requiredStayInSec: String?) {
        handler.receiveJsRequestAppPageBrowsingTask(
            taskId = taskId,
            pageUrl = pageUrl,
            requiredStayInSec = requiredStayInSec?.toIntOrNull() ?: return
        )
    }

    @JavascriptInterface
    fun requestAppWebpageLifecycleEvent(enable: String?) {
        // enable外部接受的是字符串，在内部进行转换为boolean类型
        handler.receiveJsRequestAppAppWebpageLifecycleEvent(enable?.toBoolean() ?: false)
    }

    @JavascriptInterface
    fun requestBrowseInPageScenes(): String? {
        // May return null to JavaScript when the handler has no value.
        return handler.receiveJsGetBrowseInPageScenes()
    }

    @JavascriptInterface
    fun requestNativeFaceVerify(targetAccountId: String?, h5ExtParams: String?) {
        handler.receiveJsRequestNativeFaceVerify(targetAccountId, h5ExtParams)
    }

    @JavascriptInterface
    fun requestSelectAddress() {
        handler.receiveJsRequestSelectAddress()
    }

    @JavascriptInterface
    fun appVersionBuildCode(): String {
        // Returns a fixed literal instead of reading package metadata.
        return "421"
    }

    @JavascriptInterface
    fun appVersionName(): String {
        return "6.37.0"
    }
}
