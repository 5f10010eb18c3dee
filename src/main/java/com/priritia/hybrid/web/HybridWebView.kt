/*
 * Builds an embeddable web page container on top of ConstraintLayout. It holds a header bar, a
 * thin progress bar, a permission tip, the web view, a failure view and an animated overlay that
 * hosts the title menu, all placed under the header by the constraint set in init. Hosts must call
 * doInit with the routing bean and a Callback before anything reads hybridInfo. doInit ties web
 * view teardown to the host lifecycle, sizes the web view for its parent kind and wires the
 * header, failure and menu callbacks. Close and share requests go out through the Callback, while
 * address events from the event bus are turned into JavaScript calls on the page.
 */
package com.priritia.hybrid.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obnotro.base.dal.endpoints.forum.ShareActionParams
import com.obnotro.base.ext.dp
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.view.SnailBar
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.priritia.hybrid.event.WebViewActionRNEvent
import com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer
import com.priritia.sonkwoandroid.kit.state.view.IUIStateView
import com.priritia.sonkwoandroid.kit.state.view.UIFailedView
import com.priritia.sonkwoandroid.share.v2.BaseExtItem
import com.priritia.sonkwoandroid.share.v2.SharePanelItemTypeEnum
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Usable from XML or code through the generated constructor overloads; the child views are created
 * and constrained eagerly, but behaviour stays inert until doInit supplies the routing bean and
 * delegate.
 */
class HybridWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read once in doInit to pick the web view height: 0 (stretch between constraints) for every
     * case except SCROLLABLE_AS_PARENT, which gets WRAP_CONTENT so the page's own height drives
     * layout.
     */
    enum class ViewParentScenes {
        ACTIVITY_AS_PARENT, FRAGMENT_AS_PARENT, SCROLLABLE_AS_PARENT, NON_SCROLLABLE_AS_PARENT,
    }

    /**
     * Host-side contract; lifecycleOwner being null disables teardown on destroy, the
     * address-event observer and everything sent through runUI.
     */
    interface Callback {
        val lifecycleOwner: LifecycleOwner?
        val pageFM: FragmentManager?
        val viewParentScenes: ViewParentScenes
        fun onClosePageClicked(view: View)
        fun onShareAction(showPanel: Boolean, sharePayload: SharePayload)

        fun onShareActionV3(
            showPanel: Boolean,
            sharePayload: SharePayload,
                extItemList: List<BaseExtItem>?,
                galleryDataList: List<GalleryFrameData>?,
        )
        fun requestImmersionBar(immersion: Boolean)
    }

    /**
     * No-op defaults for the action hooks and a null pageFM; subclasses must still provide
     * lifecycleOwner and viewParentScenes.
     */
    abstract class DefaultCallback : Callback {
        override val pageFM: FragmentManager? get() = null
        override fun onClosePageClicked(view: View) {

        }

        override fun onShareAction(showPanel: Boolean, sharePayload: SharePayload) {

        }

        override fun onShareActionV3(
            showPanel: Boolean,
            sharePayload: SharePayload,
            extItemList: List<BaseExtItem>?,
            galleryDataList: List<GalleryFrameData>?,
        ) {

        }
        override fun requestImmersionBar(immersion: Boolean) { }
    }

    /**
     * Set only by doInit; the share menu reads it, so opening it before doInit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hybridInfo: HybridWebRoutingParamBean

    @JvmField
    var outerDelegate: Callback? = null

    //最后一次尝试恢复webView生命周期状态的时间
    @JvmField
    var lastLifecycleEventEnableAtMs: Long = 0L

    /**
     * Bridges bus events to the observer registered in doInit, so delivery follows the host
     * lifecycle rather than the bus thread.
     */
    private val webViewRNEvent = SingleLiveEvent<WebViewActionRNEvent>()

    /**
     * Handed to the web view in doInit through initSettings.
     */
    private val handler = HybridWebCallbackHandler(context, this)

    /**
     * Read and written only under the lock on the HybridWebView class object, which is shared by
     * every instance.
     */
    private var useEventBus: Boolean = false

    /**
     * Created on first menu open and then reused; it is set as the wrapper's content only once.
     */
    private var menuView: TitleMenuView? = null

    private val headerBarCallback = object : HybridWebHeaderBar.Callback {
        override fun onHeaderBackClicked(view: View) {
            // goBack first closes an open menu, then tries web history; only when it consumed
            // nothing is the host asked to close the page.
            if (!goBack()) {
                outerDelegate?.onClosePageClicked(view)
            }

        }

        override fun onHeaderCloseClicked(view: View) {
            outerDelegate?.onClosePageClicked(view)
        }

        override fun onHeaderRefreshClicked(view: View) {
            webView.reload()
        }

        override fun onHeaderMoreClicked(view: View) {
            // Toggles, so a second tap on "more" dismisses the menu.
            setMenuDialogShowing(!isMenuDialogShowing())
        }
    }

    private val failedViewCallback = object : UIFailedView.Callback {

        override fun onFailedViewActionClicked(
            actionBtnType: IUIStateView.ActionBtnType, view: View,
        ) {
            // Only the retry button is acted on; the failure view is hidden before reloading so
            // the web view shows through while the page loads.
            when (actionBtnType) {
                IUIStateView.ActionBtnType.FAILED_TO_RETRY -> {
                    failedView.visibility = GONE
                    reload()
                }
                else -> {

                }
            }
        }
    }

    private val optionMenuCallback = object : WebViewTitleMenuView.CallBack {
        // Each menu entry dismisses the overlay before acting, so it does not stay up over the
        // next screen or the share panel.
        override fun toMain() {
            setMenuDialogShowing(false)
            context.routing("/appui/home/MainActivity", bundleOf("key_page_landing_tab" to 1))
        }

        override fun toMessageCenter() {
            setMenuDialogShowing(false)
            context.routing("/appui/msg/NewMessageCenterActivity")
        }

        override fun toShare() {
            setMenuDialogShowing(false)

            // Prefers a non-blank preset title, then the header's displayed title; for example a
            // preset of "  " with a header title "Store" shares "Store", and if both are blank the
            // share is dropped without feedback.
            val title =
                hybridInfo.presetTitle?.takeIf { it.isNotBlank() } ?: headerBar.getDisplayTitle().takeIf { it.isNotBlank() }
                ?: return
            // A page with no current URL cannot be shared, so nothing is sent to the host.
            val pageUrl = webView.currentPageUrl ?: return
            var forumParams: ShareActionParams? = null
            // 来源H5
            hybridInfo.apply {
                // Report params exist only for URL-sourced pages with non-blank sourceData; every
                // other case passes null reportParams.
                if (dataSourceType == HybridWebRoutingParamBean.BrowserSourceDataType.URL) {
                    sourceData?.takeIf { it.isNotBlank() }?.let {
                        forumParams = ShareActionParams.createShareWebPageParams(it)
                    }
                }
            }

            // Always asks for the panel to be shown, passing the title, two empty strings and the
            // page URL positionally.
            outerDelegate?.onShareAction(
                true, SharePayload(
                    title,
                    "",
                    "",
                    pageUrl,
                    reportParams = forumParams?.toReportParams
                )
            )

        }
    }

    @JvmField
    val headerBar: HybridWebHeaderBar = HybridWebHeaderBar(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
    }

    @JvmField
    val progressBar: SnailBar = SnailBar(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true, heightPX = 4.dp.toInt())
    }

    @JvmField
    val requestPermissionTipView: RequestPermissionFloatingTipView = RequestPermissionFloatingTipView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true)
        ObnotroUIUtil.hide(this)     // 默认不显示
    }

    @JvmField
    val webView: ObnotroWebView = ObnotroWebView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true, true)
    }

    @JvmField
    val failedView: UIFailedView = UIFailedView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true, true)
        visibility = GONE
    }

    /**
     * Added last, so it draws above every other child; it covers the area under the header and
     * hosts the title menu.
     */
    private val wrapper = SimpleAnimatedCollapseContainer(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true, true)
    }

    // 容器生命周期观察者
    private val containerLifecycleObserver = object : DefaultLifecycleObserver {
        // Detaches the web view from its parent before destroying it, each step in its own try so
        // a failure in one still lets the later ones run; the bus is unregistered only if
        // setUseEventBus turned it on.
        override fun onDestroy(owner: LifecycleOwner) {
            if (webView == null) return
            try {
                val viewGroup = webView.parent as? ViewGroup
                viewGroup?.removeView(webView)
            } catch (ignore: Exception) {

            }

            try {
                webView.destroy()
            } catch (ignore: Exception) {

            }

            if (getUseEventBus()) {
                try {
                    EventBus.getDefault().unregister(this@HybridWebView)
                } catch (ignore: Exception) {

                }
            }
        }
    }

    @JvmField
    val webpageLifecycleEventCallbackJsObserver = WebpageLifecycleEventCallbackJsObserver(this)

    init {
        // Child order fixes drawing order: web view, then progress bar, tip, failure view and
        // finally the menu overlay on top.
        addAll(headerBar, webView, progressBar, requestPermissionTipView, failedView, wrapper)
        ConstraintSet().apply {
            // Cloning first keeps the layout params already given to the children before the
            // constraints below are added.
            clone(this@HybridWebView)

            top_to_top_of_parent(headerBar)
            fill_horizontal_of_parent(headerBar)

            top_to_bottom_of(progressBar, headerBar)
            fill_horizontal_of_parent(progressBar)

            top_to_bottom_of(requestPermissionTipView, headerBar)
            fill_horizontal_of_parent(requestPermissionTipView)

            top_to_bottom_of(webView, headerBar)
            bottom_to_bottom_of_parent(webView)
            fill_horizontal_of_parent(webView)

            // Centered on the web view rather than the parent, so the failure view stays below the
            // header.
            center_horizontal_of(failedView, webView)
            center_vertical_of(failedView, webView)

            top_to_bottom_of(wrapper, headerBar)
            bottom_to_bottom_of_parent(wrapper)
            fill_horizontal_of_parent(wrapper)

            applyTo(this@HybridWebView)
        }
    }

    /**
     * Meant to run once per host before use; calling it again replaces the bean and delegate, and
     * it registers another address-event observer on the owner.
     */
    fun doInit(hybridInfo: HybridWebRoutingParamBean, callback: Callback) {
        this.hybridInfo = hybridInfo
        this.outerDelegate = callback

        outerDelegate?.lifecycleOwner?.apply {
            lifecycle.apply {
                // Removing before adding means repeated doInit calls with the same owner keep one
                // registration of the teardown observer.
                removeObserver(containerLifecycleObserver)
                addObserver(containerLifecycleObserver)
            }
        }

        // Falls back to fresh params if the current ones are not ConstraintLayout params, and
        // reassigns only when the height actually changes, avoiding an extra layout pass.
        when (callback.viewParentScenes) {
            ViewParentScenes.ACTIVITY_AS_PARENT, ViewParentScenes.FRAGMENT_AS_PARENT, ViewParentScenes.NON_SCROLLABLE_AS_PARENT -> {
                ((webView.layoutParams as? ConstraintLayout.LayoutParams) ?: ConstraintParams(true, true)).apply {
                    if (height != 0) {
                        height = 0
                        try {
                            webView.layoutParams = this
                        } catch (ignore: Exception) {

                        }
                    }
                }
            }
            ViewParentScenes.SCROLLABLE_AS_PARENT -> {
                ((webView.layoutParams as? ConstraintLayout.LayoutParams) ?: ConstraintParams(true)).apply {
                    if (height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        try {
                            webView.layoutParams = this
                        } catch (ignore: Exception) {

                        }
                    }
                }
            }
        }

        hybridInfo.presetTitle?.let { title ->
            headerBar.displayTitle(title)
        }

        // The header reads its buttons from uiConfig and reports clicks to headerBarCallback.
        headerBar.registerCallback(hybridInfo.uiConfig, headerBarCallback)
        headerBar.isVisible = hybridInfo.uiConfig.needHeaderBar

        progressBar.isVisible = hybridInfo.uiConfig.needProgressBar

        // A single retry button, which is the only action failedViewCallback handles.
        failedView.inflate(
            actionBtn = arrayOf(IUIStateView.ActionBtn(IUIStateView.ActionBtnType.FAILED_TO_RETRY)),
            callback = failedViewCallback
        )

        webView.initSettings(handler, hybridInfo)

        // Without a lifecycle owner no observer exists, so address events posted by the bus never
        // reach the page; with addressId 42 the page receives onAddressChanged(42), and with null
        // it receives onAddressChanged().
        if (null != outerDelegate?.lifecycleOwner) {
            webViewRNEvent.observe(outerDelegate!!.lifecycleOwner!!) {
                if (webView == null) return@observe
                when (it.eventAction) {
                    "event_action_select_address" -> {
                        try {
                            webView.evaluateJavascript(
                                "javascript:onAddressChanged(${it.addressId ?: ""})",
                                null
                            )
                        } catch (e: Exception) {
                            
                        }
                    }
                }
            }
        }
    }

    fun display() {
        webView.display()
    }

    fun reload() {
        webView.reloadPage()
    }

    /**
     * A cookie change forces a full page reload so the page picks up the new cookies.
     */
    fun onCookieUpdated() {
        reload()
    }

    /**
     * Returns true when the back press was consumed, either by closing the menu or by stepping
     * back in web history; false tells the caller to leave the page.
     */
    fun goBack(): Boolean {
        if (isMenuDialogShowing()) {
            setMenuDialogShowing(false)
        } else {
            if (!webView.handleGoBack()) return false
        }
        return true
    }

    fun goForward() = webView.handleGoForward()

    /**
     * Returns early when there is no context; the menu view is built and attached only on the
     * first open, and later opens just show the existing wrapper content.
     */
    private fun setMenuDialogShowing(value: Boolean) {
        val ctx = context ?: return
        if (value) {
            if (menuView == null) {
                menuView = TitleMenuView(ctx).apply {
                    id = generateViewId()
                    layoutParams = LinearParams(true)
                    display(optionMenuCallback)
                }.also {
                    wrapper.setContentView(it)
                }
            }
            wrapper.show { }
        } else {
            wrapper.dismiss()
        }
    }

    private fun isMenuDialogShowing() = wrapper.isContentShowing()

    /**
     * The class-wide lock serializes this read with setUseEventBus across all instances.
     */
    private fun getUseEventBus() = synchronized(HybridWebView::class.java) {
        return@synchronized useEventBus
    }

    /**
     * Registration happens only on a false-to-true change, so repeated true calls register once;
     * JvmName keeps a plain Java name for this internal function.
     */
    @JvmName("setUseEventBus")
    internal fun setUseEventBus(value: Boolean) {
        synchronized(HybridWebView::class.java) {
            val originVal = useEventBus
            useEventBus = value
            if (value && !originVal) {
                try {
                    EventBus.getDefault().register(this)
                } catch (ignore: Exception) {

                }
            }
        }
    }

    /**
     * Stops unless shareCode is non-blank and the clipboard copy succeeds; the toast is optional,
     * and an app is opened only when targetApp parses to a supported share type.
     */
    fun handleShareCodeAction(payloadMap: Map<String, Any?>) {
        val shareCode = (payloadMap["shareCode"] as? String)?.takeIf { it.isNotBlank() } ?: return

        if (!StringUtils.tryCopyToClipboard(context, shareCode)) {
            return
        }

        ((payloadMap["toastStr"] as? String)?.takeIf { it.isNotBlank() })?.let {
            try {
                ToastUtil.showToast(context, it)
            } catch (ignore: Exception) {

            }
        }

        val itemKey = (payloadMap["targetApp"] as? String)?.takeIf { it.isNotBlank() } ?: return
        val spite = SharePanelItemTypeEnum.parseByItemKey(itemKey) ?: return
        // Two share types map to each of the first two package and scheme pairs and one type maps
        // to the last; any other type yields null and nothing is launched.
        when (spite) {
            SharePanelItemTypeEnum.SHARE_WECHAT, SharePanelItemTypeEnum.SHARE_WECHAT_MOMENT -> {
                "com.tencent.mm" to "weixin://"
            }
            SharePanelItemTypeEnum.SHARE_QQ, SharePanelItemTypeEnum.SHARE_QZONE -> {
                "com.tencent.mobileqq" to "mqq://"
            }
            SharePanelItemTypeEnum.SHARE_SINA_WEIBO -> {
                "com.sina.weibo" to "sinaweibo://gotohome"
            }
            else -> null
        }?.let { (pkg, scheme) ->
            runUI {
                // Opens the app by its launcher intent when the package is installed, otherwise by
                // viewing the scheme URI; a missing handler throws and is swallowed.
                try {
                    val intent = context.packageManager.getLaunchIntentForPackage(pkg)
                        ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (intent != null) {
                        context.startActivity(intent)
                    } else {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(scheme)
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                } catch (ignore: Exception) {

                }
            }
        }
    }

    /**
     * Runs block in the host's lifecycleScope, which is cancelled when the host is destroyed; with
     * no delegate or no lifecycle owner the block is silently dropped.
     */
    fun runUI(block: CoroutineScope.() -> Unit) {
        outerDelegate?.apply {
            lifecycleOwner?.apply {
                lifecycleScope.launch { block() }
            }
        }
    }

    /**
     * The bus calls this on the main thread; the event is handed to webViewRNEvent, whose observer
     * from doInit forwards it into the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewRnEvent(event: WebViewActionRNEvent) {
        this.webViewRNEvent.postValue(event)
    }


}
