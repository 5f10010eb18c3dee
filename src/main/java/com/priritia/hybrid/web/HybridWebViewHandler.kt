/*
 * Implements IHybridWebCallback for one HybridWebView. Page events from the client update its
 * progress bar, failed view and header title. Calls from the page's JavaScript bridge are either
 * answered directly or wrapped in a block object and handed to hybridWebView.runUI. Settings are
 * read from hybridWebView.hybridInfo on every call rather than cached. The constructor's context
 * is used for routing, clipboard and toasts. URL interception asks ObnotroRouter for a routing
 * intent and returns whether WebView must be kept from loading the URL.
 */
package com.priritia.hybrid.web

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.intent.OuterBrowserRoutingIntent
import com.obnotro.base.router.intent.RNPageRoutingIntent
import com.obnotro.base.router.intent.WebPageRoutingIntent
import com.obnotro.base.router.routing
import com.obnotro.base.router.tryCallOuterBrowser
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.WebExtItem
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData

/**
 * 处理WebViewClient中的事件
 */
class HybridWebCallbackHandler(
    private val context: Context,
    private val hybridWebView: HybridWebView,
) : IHybridWebCallback {

    /**
     * The result follows shouldOverrideUrlLoading. True means the URL was handled or refused and
     * WebView must not load it; false means WebView loads it in place.
     */
    override fun handleCapturedUrl(view: WebView, url: String): Boolean {
        if (url.isBlank()) {
            return true
        }
        // 进行routing
        val intent = ObnotroRouter.handleUrl(url)
        // A null intent skips the when and reaches the final return true, so a URL the router
        // cannot map is never loaded by WebView.
        if (intent != null) {
            when (intent) {
                // 应用内页面
                //1.AppPageRoutingIntent
                //2.RNPageRoutingIntent
                is AppPageRoutingIntent, is RNPageRoutingIntent -> {
                    // Without a routing path nothing opens, but true is still returned, so the URL
                    // stays unloaded.
                    val routingPath = intent.routingPath ?: return true
                    context.routing(routingPath, intent.dataParams)
                    return true
                }

                // 内置WebView页
                is WebPageRoutingIntent -> {

                    // In single-tab mode a web link opens as a new routed page. Otherwise false is
                    // returned and the current WebView navigates to it.
                    if (hybridWebView.hybridInfo.singleTabMode) {
                        val routingPath = intent.routingPath ?: return true
                        context.routing(routingPath, intent.dataParams)
                        return true
                    }
                    return false
                }

                // 导航到外置应用完成页面跳转
                is OuterBrowserRoutingIntent -> {
                    // This branch falls through to the final return true, so WebView does not also
                    // load the URL it handed to the outer browser.
                    context.tryCallOuterBrowser(intent as Intent)
                }

                else -> {

                }
            }
        }
        return true
    }

    override fun onReceiveWebPageTitle(view: WebView, title: String) {
        val hybridInfo = this.hybridWebView.hybridInfo
        // A preset title wins. Page titles are displayed only when presetTitle is null.
        if (hybridInfo.presetTitle == null) {
            hybridWebView.headerBar.displayTitle(title)
        }
    }

    override fun onWebPageStart(view: WebView, url: String) {
        val hybridInfo = this.hybridWebView.hybridInfo
        // The failed view is hidden on a new load only when needProgressBar is true, because both
        // changes sit under the same check.
        if (hybridInfo.uiConfig.needProgressBar) {
            hybridWebView.progressBar.visibility = View.VISIBLE
            hybridWebView.failedView.visibility = View.GONE
        }
    }

    override fun onWebPageFinish(view: WebView, url: String) {
        val hybridInfo = this.hybridWebView.hybridInfo
        if (hybridInfo.uiConfig.needProgressBar) {
            hybridWebView.progressBar.visibility = View.GONE
        }
    }

    override fun onWebPageError(view: WebView, code: Int, desc: String) {
        // The client calls this only for main-frame errors. The failed view shown here is hidden
        // again by onWebPageStart when a progress bar is configured.
        hybridWebView.failedView.visibility = View.VISIBLE
    }

    override fun onReceiveWebPageProgress(view: WebView, progress: Int) {
        val hybridInfo = this.hybridWebView.hybridInfo
        if (hybridInfo.uiConfig.needProgressBar) {
            // Any exception from setting the progress is swallowed, leaving the bar at its
            // previous value.
            try {
                hybridWebView.progressBar.progress = progress
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    override fun receiveJsPostMessageFromBridge(msg: JsPostMessageBean) {
        // Only share actions are handled, and other messages are dropped. A missing title,
        // description or url becomes an empty string, and a null outerDelegate means nothing
        // happens.
        if (msg.isShareAction()) {
            hybridWebView.outerDelegate?.onShareAction(
                msg.shouldShowSharePanel,
                SharePayload(
                    msg.title ?: "",
                    msg.description ?: "",
                    "",
                    msg.url ?: ""
                )
            )
        }
    }

    override fun receiveJsRequestNativeShareAction(
        shareTitle: String,
        shareDescription: String?,
        shareUrl: String,
        reportParams: String?,
    ) {
        // Arguments are passed through unchanged, and the block given to runUI does the work.
        hybridWebView.runUI(
            ReceiveJsRequestNativeShareActionBlock(
                hybridWebView = hybridWebView,
                shareTitle = shareTitle,
                shareDescription = shareDescription,
                shareUrl = shareUrl,
                reportParams = reportParams
            )
        )
    }

    override fun receiveJsRequestNativeShareActionV3(payloadJson: String) {
        // 解析JsonString最外层
        val payloadData = try {
            // The top-level JSON is read as a map. Malformed JSON, or a null result such as the
            // literal null, ends the call silently. Gson reads untyped numbers in such a map as
            // Double.
            Gson().fromJson<Map<String, Any?>>(
                payloadJson,
                object : TypeToken<Map<String, Any?>>() {}.type
            )
        } catch (e: Exception) {
            null
        } ?: return
        //根据Action进行解析
        val action = (payloadData["action"] as? String)
            ?.takeIf { it.isNotBlank() }
        // 针对特殊Action(ShareCode)类型的拦截处理
        if (action == "shareCode") {
            // A blank or missing action counts as null. A shareCode payload goes straight to
            // handleShareCodeAction and skips all share-payload parsing below.
            this.hybridWebView.handleShareCodeAction(payloadData)
            return
        }
        // 解析SharePayload
        val sharePayload = SharePayload.createByH5Map(payloadData) ?: return
        // 解析WebExtItem List
        val extItems = mutableListOf<WebExtItem>()
        // Reaching here needs a non-null SharePayload. A missing or non-list extItems gives an
        // empty list. Entries that are not maps, or that createByH5Map rejects, are skipped, so
        // [valid, "x", invalid] keeps one item.
        val extDataList = payloadData["extItems"] as? List<*>
        if (extDataList != null) {
            for (itemData in extDataList) {
                val extItem = (itemData as? Map<String, Any?>)
                    ?.let {
                        WebExtItem.createByH5Map(it)
                    }
                if (extItem != null) {
                    extItems += extItem
                }
            }
        }
        // 解析GalleryFrameData List
        val galleryItems = mutableListOf<GalleryFrameData>()
        // galleryItems follows the same rules, using GalleryFrameData.createByH5ItemMap for each
        // map entry.
        val galleryDataList = payloadData["galleryItems"] as? List<*>
        if (galleryDataList != null) {
            for (itemData in galleryDataList) {
                val galleryItem = (itemData as? Map<String, Any?>)
                    ?.let {
                        GalleryFrameData.createByH5ItemMap(it)
                    }
                if (galleryItem != null) {
                    galleryItems += galleryItem
                }
            }
        }
        // All parsing above runs on the calling thread. Only the finished payload and lists go
        // through runUI.
        hybridWebView.runUI(
            ReceiveJsRequestNativeShareActionV3Block(
                hybridWebView = hybridWebView,
                sharePayload = sharePayload,
                extItemList = extItems,
                galleryDataList = galleryItems
            )
        )
    }

    override fun receiveJsRequestCopyToClipboard(text: String?, toastStr: String?) {
        // The toast appears only when tryCopyToClipboard reports a copy and toastStr is not blank.
        // Toast exceptions are swallowed.
        val hasText = StringUtils.tryCopyToClipboard(context, text)
        if (!hasText) {
            return
        }
        val showToastText = toastStr?.takeIf { it.isNotBlank() }
        if (showToastText != null) {
            try {
                ToastUtil.showToast(context, showToastText)
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    override fun receiveJsRequestNativeUIHeaderVisible(
        headerVisible: Boolean,
        withImmersionBar: Boolean,
    ) {
        hybridWebView.runUI(
            ReceiveJsRequestNativeUIHeaderVisibleBlock(
                hybridWebView = hybridWebView,
                headerVisible = headerVisible,
                withImmersionBar = withImmersionBar
            )
        )
    }

    override fun receiveJsCheckNativeUIHeaderIsVisible(): Boolean {
        return try {
            // Only GONE counts as hidden, so INVISIBLE reports true. Any exception reports false.
            hybridWebView.headerBar.visibility != View.GONE
        } catch (e: Exception) {
            false
        }
    }

    override fun receiveJsRequestGoBack() {
        hybridWebView.runUI(ReceiveJsRequestGoBackBlock(hybridWebView))
    }

    override fun receiveJsRequestClosePage() {
        hybridWebView.runUI(ReceiveJsRequestClosePageBlock(hybridWebView))
    }

    override fun receiveJsOpenCSChatMsgPage() {
        // Blocks that open other app pages receive the context, while blocks that change this page
        // receive hybridWebView.
        hybridWebView.runUI(ReceiveJsOpenCSChatMsgPageBlock(context))
    }

    override fun receiveJsOpenMemberDialogPage(toMemberDetailPageOnPostConfirmed: Boolean) {
        hybridWebView.runUI(
            ReceiveJsOpenMemberDialogPageBlock(
                context = context,
                toMemberDetailPageOnPostConfirmed = toMemberDetailPageOnPostConfirmed
            )
        )
    }

    override fun receiveJsRequestAppPageBrowsingTask(
        taskId: String?,
        pageUrl: String?,
        requiredStayInSec: Int,
    ) {
        // taskId, pageUrl and requiredStayInSec are forwarded as given, nulls included, with no
        // checks here.
        hybridWebView.runUI(
            ReceiveJsRequestAppPageBrowsingTaskBlock(
                context = context,
                taskId = taskId,
                pageUrl = pageUrl,
                requiredStayInSec = requiredStayInSec
            )
        )
    }

    override fun receiveJsRequestAppAppWebpageLifecycleEvent(enable: Boolean) {
        hybridWebView.runUI(
            ReceiveJsRequestAppAppWebpageLifecycleEventBlock(
                hybridWebView = hybridWebView,
                enable = enable
            )
        )
    }

    override fun receiveJsGetBrowseInPageScenes(): String {
        return try {
            val hybridInfo = hybridWebView.hybridInfo
            // If reading hybridInfo throws, the OTHER scene string is returned instead, so the
            // page still gets a value.
            hybridInfo.browseInPageScenes.scene
        } catch (e: Exception) {
            HybridWebRoutingParamBean.BrowseInPageScenes.OTHER.scene
        }
    }

    override fun receiveJsRequestNativeFaceVerify(
        targetAccountId: String?,
        h5ExtParams: String?,
    ) {
        hybridWebView.runUI(
            ReceiveJsRequestNativeFaceVerifyBlock(
                targetAccountId = targetAccountId,
                hybridWebView = hybridWebView,
                h5ExtParams = h5ExtParams
            )
        )
    }

    override fun receiveJsRequestSelectAddress() {
        hybridWebView.runUI(
            ReceiveJsRequestSelectAddressBlock(
                hybridWebView = hybridWebView,
                context = context
            )
        )
    }

}
