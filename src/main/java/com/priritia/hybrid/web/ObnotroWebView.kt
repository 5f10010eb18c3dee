/*
 * A WebView subclass that initSettings configures once from routing params and that then shows
 * content through display. It can also share touch handling with a horizontally scrolling parent.
 * initSettings stores the params and sets the web settings and clients. For the INNER link type it
 * tags the user agent and installs a JS bridge named "ReactNativeWebView". For OUTER_IN_WHITE_LIST
 * it resets the agent and removes that bridge. Through the bridge's Callback, script can flag a
 * horizontal-scroll request, which onTouchEvent reads during a gesture to stop the parent from
 * intercepting; this path is active only when the params enable adaptation.
 */
package com.priritia.hybrid.web

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPxToDp
import com.obnotro.base.router.BrowserLinkType
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.common.utils.ObnotroUIUtil
import kotlin.math.abs

class ObnotroWebView(context: Context): WebView(context) {

    companion object {
        /**
         * App WebView UA 特征后缀
         */
        const val OBNOTRO_UA_SUFFIX = " pririTia"
    }

    /**
     * Implemented anonymously inside initSettings and handed to HybridWebJsBridge, so script on
     * INNER pages reaches the view only through these two methods.
     */
    interface Callback {
        fun getDeviceStatusBarHeightDp(): Int
        fun adaptHorizontalScrollInWebView(adapt: Boolean)
    }

    // webview 当前展示的页面 url
    val currentPageUrl: String? get() {
        // Blank and null urls both become null, so callers need only a null check.
        val url = this.url
        return if (url.isNullOrBlank()) null else url
    }

    private var hybridInfo: HybridWebRoutingParamBean? = null

    // 从 h5 请求到的数据中，适配横向滑动组件的状态
    @Volatile
    private var requestAdaptHorizontalScrollFromH5: Boolean = false

    // 支持webview内自己的滚动,并且在必要的时候,阻止父组件进行拦截
    private var adaptInHorizontalScroller: Boolean = false

    /**
     * Resolved on first use. If reading the system touch slop throws, 8dp converted to pixels is
     * used instead.
     */
    private val moveThresholdBig: Int by lazy { // 滑动偏移阈值,超过阈值认为是有效移动
        try {
            ViewConfiguration.get(context).scaledTouchSlop
        } catch (e: Exception) {
            8.dp.toInt()
        }
    }

    /**
     * Records the decision and passes it to the parent. While it is true, the parent does not
     * intercept, so it cannot take over the gesture as a horizontal swipe.
     */
    private fun setRequestSelfIntercept(value:Boolean){
        this._requestSelfIntercept = value
        try {
            this.parent?.requestDisallowInterceptTouchEvent(value)
        }catch (e:Exception){
            //ignore
        }
    }

    private var requestSelfIntercept = false
    private var _requestSelfIntercept = false

    private var startX = 0
    private var startY = 0
    private var dX = 0
    private var dY = 0// 保存当前移动的X ,Y 偏移
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Unless initSettings enabled adaptation from the routing params, touches go straight to
        // the default handling.
        if (ev == null || !adaptInHorizontalScroller){
            return super.onTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                _requestSelfIntercept = false
                requestAdaptHorizontalScrollFromH5 = false
            }
            MotionEvent.ACTION_MOVE -> {
                val newX: Int = ev.x.toInt()
                val newY: Int = ev.y.toInt()
                dX = abs(newX  - startX)
                dY = abs(newY - startY)
                // The previous result is fed back in, so once set the block lasts for the rest of
                // the gesture even if the finger returns. For example, with a slop of 24px, a move
                // from y=100 to y=130 gives dY=30, and the block holds until UP or CANCEL.
                setRequestSelfIntercept(dY > moveThresholdBig || _requestSelfIntercept || requestAdaptHorizontalScrollFromH5);//纵向移动超过阈值或 h5 请求适配横向滑动时，拒绝父 view 拦截
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startX = 0
                startY = 0
                _requestSelfIntercept = false
                requestAdaptHorizontalScrollFromH5 = false
            }
             else -> {}
        }

        return super.onTouchEvent(ev)
    }

    /**
     * 初始化 WebView 显示内容
     */
    fun display() {
        // Does nothing until initSettings has stored the routing params. A source type other than
        // URL or HTML_DATA loads nothing.
        this.hybridInfo?.let {
            when (it.dataSourceType) {
                HybridWebRoutingParamBean.BrowserSourceDataType.URL -> {
                    loadUrl(it.sourceData)
                }
                HybridWebRoutingParamBean.BrowserSourceDataType.HTML_DATA -> {
                    loadDataWithBaseURL(
                        null,
                        it.sourceData,
                        "text/html",
                        "utf-8",
                        null)
                }
                else -> {}
            }
        }
    }

    /**
     * 重新加载当前页面展示内容
     */
    fun reloadPage() {
        try {
            this.reload()
        } catch (_: Exception) {
        }
    }

    /**
     * 执行 webview 后退
     *
     * @return 是否处理
     */
    fun handleGoBack(): Boolean {
        return if (canGoBack()) {
            this.goBack()
            true
        } else {
            false
        }
    }

    /**
     * 执行 webview 前进
     *
     * @return 是否处理
     */
    fun handleGoForward(): Boolean {
        return if (canGoForward()) {
            this.goForward()
            true
        } else {
            false
        }
    }

    fun deepReloadPage() {
    }

    fun reloadOriginalPage() {
    }

    /**
     * 设置 webview 基础的配置
     *
     * @param handler 事件处理接口
     * @param hybridInfo 浏览器传参
     */
    fun initSettings(handler: IHybridWebCallback, hybridInfo: HybridWebRoutingParamBean) {
        // Stored first because display reads it. The settings below persist on this WebView, so a
        // repeat call reapplies them on top of the earlier state.
        this.hybridInfo = hybridInfo
        val webSetting: WebSettings = settings
        // 允许第三方 cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        // 禁止 file 协议下的跨域访问
        webSetting.allowUniversalAccessFromFileURLs = false
        webSetting.allowFileAccessFromFileURLs = false
        // 支持 js
        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        // 支持文件访问
        webSetting.allowFileAccess = true
        // 自动加载图片
        webSetting.loadsImagesAutomatically = true
        webSetting.defaultTextEncodingName = "UTF-8"
        // 开启 DOM storage API 功能
        webSetting.domStorageEnabled = true
        webSetting.cacheMode = WebSettings.LOAD_DEFAULT
        webSetting.useWideViewPort = true // 将图片调整到适合 WebView 的大小
        webSetting.loadWithOverviewMode = true
        webSetting.setSupportZoom(false)  //不允许webView放大缩小
        webSetting.builtInZoomControls = true
        webSetting.displayZoomControls = false

        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // 设置事件处理回调
        webViewClient = HybridWebViewClient(handler)
        webChromeClient = HybridWebChromeClient(handler)

        // 根据 BrowserLinkType 区分处理
        when(hybridInfo.browserLinkType) {
            BrowserLinkType.INNER -> {
                // 中间页跳转使用 WebView 则设置专属于中间页的 ua 标记
                try {
                    val originUA: String? = webSetting.userAgentString
                    // The suffix check keeps a repeat call from appending the marker twice. For
                    // example, agent "X" becomes "X pririTia" once and stays that way.
                    if (originUA == null || !originUA.endsWith(OBNOTRO_UA_SUFFIX)) {
                        webSetting.userAgentString = webSetting.userAgentString + OBNOTRO_UA_SUFFIX
                    }
                } catch (e: Exception) {
                }
                //注入自定义通道ReactNativeWebView
                this.removeJavascriptInterface("ReactNativeWebView")
                // The bridge receives the page event handler plus the Callback. The name is
                // removed first so that only this bridge is bound under it.
                this.addJavascriptInterface(
                    HybridWebJsBridge(
                    handler,
                    object : Callback {
                        override fun getDeviceStatusBarHeightDp(): Int {
                            return ObnotroUIUtil.getStatusBarHeight().getPxToDp().toInt()
                        }
                        override fun adaptHorizontalScrollInWebView(adapt: Boolean) {
                            if (this@ObnotroWebView.requestAdaptHorizontalScrollFromH5 != adapt) {
                                this@ObnotroWebView.requestAdaptHorizontalScrollFromH5 = adapt
                            }
                        }
                    }),
                    "ReactNativeWebView"
                )
            }
            // 外跳的白名单不允许注入，并且重置 ua 为默认 ua
            BrowserLinkType.OUTER_IN_WHITE_LIST -> {
                // 外跳 webView 需要重置 ua
                try {
                    // Setting null restores the WebView's default agent, which drops any marker
                    // added earlier.
                    webSetting.userAgentString = null
                } catch (e: Exception) {
                }
                // Pages of this link type get no bridge, so they can never trigger
                // adaptHorizontalScrollInWebView.
                removeJavascriptInterface("ReactNativeWebView")
            }
            else -> {}
        }

        hybridInfo.uiConfig.webViewBgColor?.let {
            try {
                setBackgroundColor(it)
            } catch (e: Exception) {}
        }

        // Assigned last. Until this runs, onTouchEvent bypasses the custom gesture handling.
        adaptInHorizontalScroller = hybridInfo.adaptTouchEventInHorizontalScroller
    }
}
