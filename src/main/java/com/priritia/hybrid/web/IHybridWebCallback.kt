package com.priritia.hybrid.web

import android.webkit.WebView

/**
 * Callbacks shared by the WebViewClient and the JS bridge. The receiveJs methods are called from
 * H5 through the bridge.
 */
interface IHybridWebCallback {

    /**
     * 接收到了网址
     */
    fun handleCapturedUrl(view: WebView, url: String): Boolean

    /**
     * 接收到web页面标题
     */
    fun onReceiveWebPageTitle(view: WebView, title: String)

    /**
     * WebPage开始渲染
     */
    fun onWebPageStart(view: WebView, url: String)

    /**
     * WebPage完成渲染并显示
     */
    fun onWebPageFinish(view: WebView, url: String)

    /**
     * WebPage加载错误
     */
    fun onWebPageError(view: WebView, code: Int, desc: String)

    /**
     * 加载进度值修改回调
     * @param progress 加载进度
     */
    fun onReceiveWebPageProgress(view: WebView, progress: Int)

    /**
     * 接收来自Bridge的PostMessage
     */
    fun receiveJsPostMessageFromBridge(msg: JsPostMessageBean)

    /**
     * 接收到JS的分享事件调用
     */
    fun receiveJsRequestNativeShareAction(
        shareTitle: String,
        shareDescription: String?,
        shareUrl: String,
        reportParams: String?,
    )

    /**
     * @param payloadJson Json结构的Map Payload
     */
    fun receiveJsRequestNativeShareActionV3(payloadJson: String)

    /**
     * 接收到JS复制Text到剪切板的调用
     * @param text 要复制的文本
     * @param toastStr toast文本
     */
    fun receiveJsRequestCopyToClipboard(text: String?, toastStr: String?)

    /**
     * 接受到JS设置Headerbar的可见性事件
     * @param headerVisible true->visible ; false->gone
     * @param withImmersionBar 带透明状态栏
     */
    fun receiveJsRequestNativeUIHeaderVisible(headerVisible: Boolean, withImmersionBar: Boolean)

    /**
     * 接受到JS检查Headerbar的可见性事件
     * @return true->visible ; false->gone
     */
    fun receiveJsCheckNativeUIHeaderIsVisible(): Boolean

    /**
     * 接收到JS执行导航后退操作
     */
    fun receiveJsRequestGoBack()

    /**
     * 接受到JS关闭WebPage事件
     */
    fun receiveJsRequestClosePage()

    /**
     * 接受到JS拉起[客服会话列表]
     */
    fun receiveJsOpenCSChatMsgPage()

    /**
     * 接受到JS拉起[会员开通]或者[会员详情]
     * @param toMemberDetailPageOnPostConfirmed 是否是会员详情。true->会员详情 false->开通会员页
     */
    fun receiveJsOpenMemberDialogPage(toMemberDetailPageOnPostConfirmed: Boolean)

    /**
     * 请求从web页面发起一个指定页面停留的浏览任务
     */
    fun receiveJsRequestAppPageBrowsingTask(taskId: String?, pageUrl: String?, requiredStayInSec: Int)

    /**
     * 请求开启从APP创建出来的WebPage的页面生命周期事件回调给H5
     */
    fun receiveJsRequestAppAppWebpageLifecycleEvent(enable: Boolean)

    /**
     * 页面场景[单页面] or [其他]
     */
    fun receiveJsGetBrowseInPageScenes(): String

    /**
     * JS请求实人认证
     */
    fun receiveJsRequestNativeFaceVerify(targetAccountId: String?, h5ExtParams: String?)

    /**
     * 接收JS请求选择地址
     *
     */
    fun receiveJsRequestSelectAddress()

}
