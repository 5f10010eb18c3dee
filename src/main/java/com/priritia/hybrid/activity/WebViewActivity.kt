/*
 * Hosts a HybridWebView page whose routing parameters arrive as a serializable intent extra; when
 * the extra is missing or reports required parameters unavailable, the activity finishes at once.
 * initView hands the web view hybridWebCallback, which supplies lifecycle, fragment manager,
 * immersion and share handling back to the view. The activity also registers for EventBus cookie
 * updates, relays them to the web view, and unregisters in onDestroy. Share requests open a single
 * SharePanelDialogV2 kept for the activity's life, and back presses walk web history before
 * closing.
 */
package com.priritia.hybrid.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.common.bean.busbean.WebCookieUpdatedBean
import com.obnotro.common.module.WebModel
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityWebviewBinding
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.share.v2.BaseExtItem
import com.priritia.sonkwoandroid.share.v2.SharePanelDialogV2
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.SharePlatformItem
import com.priritia.sonkwoandroid.share.v2.WebExtItem
import com.priritia.sonkwoandroid.share.v2.gallery.GalleryFrameData
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebViewActivity : BaseActivity<WebModel, ActivityWebviewBinding>(R.layout.activity_webview) {

    companion object

    /**
     * Set only in initView; url and presetTitle read it, so touching them before initView accepted
     * the parameters throws.
     */
    private lateinit var hybridRoutingParams: HybridWebRoutingParamBean

    private val url: String
        get() {
            return hybridRoutingParams.sourceData.orEmpty()
        }

    private val presetTitle: String
        get() {
            return hybridRoutingParams.presetTitle.orEmpty()
        }

    private lateinit var sharePanelDialog: SharePanelDialogV2

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (intent?.getSerializableExtra("key_hybrid_web_param_info") as? HybridWebRoutingParamBean?)
            ?.takeIf {
                it.requiredParamAvailable
            }?.also {
                hybridRoutingParams = it
            } ?: run {
                finish()
                return
            }
        try {
            // 状态栏使用深色图标
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } catch (e: Exception) { }

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // A key_title extra overwrites presetTitle on the stored bean itself before the view is
        // initialised.
        mBinding.webView.doInit(
            hybridRoutingParams
                .also { paramBean ->
                    intent?.getStringExtra("key_title")?.let {
                        paramBean.presetTitle = it
                    }
                },
            hybridWebCallback,
        )
        mBinding.webView.display()
        // The dialog is created once and reused by both share callbacks.
        if (!this::sharePanelDialog.isInitialized) {
            sharePanelDialog = SharePanelDialogV2(this@WebViewActivity)
        }
    }

    override fun createObserve() {
        // An activity already finishing, such as one that rejected its parameters, sets up no
        // observers.
        if (isFinishing) {
            return
        }
        super.createObserve()
    }

    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the handler touches the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCookieUpdated(bean: WebCookieUpdatedBean) {
        mBinding.webView.onCookieUpdated()
    }

    private val hybridWebCallback = object : HybridWebView.Callback {

        override val lifecycleOwner: LifecycleOwner get() {
            return this@WebViewActivity
        }

        override val viewParentScenes: HybridWebView.ViewParentScenes get() {
            return HybridWebView.ViewParentScenes.ACTIVITY_AS_PARENT
        }

        // No fragment manager is offered once getPageContext returns null.
        override val pageFM: FragmentManager? get() {
            return supportFragmentManager
                .takeIf {
                    this@WebViewActivity.getPageContext() != null
                }
        }

        // fitsSystemWindows is the inverse of the flag: immersion lets content draw under the
        // status bar, otherwise the layout is padded below it.
        override fun requestImmersionBar(immersion: Boolean) {
            if (this@WebViewActivity.getPageContext() == null) {
                return
            }
            try {
                ImmersionBar.with(this@WebViewActivity)?.also {
                    it.navigationBarColor(R.color.bsc_color_white)
                    it.keyboardEnable(true)
                    it.fitsSystemWindows(!immersion)
                    // 设置状态字体为黑色
                    it.statusBarDarkFont(true)
                    it.init()
                }
            } catch (e: Exception) { }
        }

        override fun onClosePageClicked(view: View) {
            finish()
        }

        override fun onShareAction(showPanel: Boolean, sharePayload: SharePayload) {
            sharePanelDialog.showSharePanel(
                sharePayload = sharePayload,
                platformItemList = SharePlatformItem.buildPlatformList(),
                callback = object : SharePanelDialogV2.PanelDefCallback() {
                    override fun getActivityIns(): Activity? {
                        // Returns null when the activity status check fails, so the panel does not
                        // act on a dead activity.
                        return this@WebViewActivity.takeIf { it.getCheckActivityStatus() }
                    }

                    override fun getFragmentManagerIns(): FragmentManager? {
                        // Returns null instead of throwing if the fragment manager cannot be
                        // reached.
                        return kotlin.runCatching { this@WebViewActivity.supportFragmentManager }.getOrNull()
                    }

                    override fun getCoroutineScopeIns(): CoroutineScope {
                        // Share work runs in the view model's scope and is cancelled when that
                        // view model is cleared.
                        return this@WebViewActivity.mViewModel.viewModelScope
                    }
                },
            )
        }

        override fun onShareActionV3(
            showPanel: Boolean,
            sharePayload: SharePayload,
            extItemList: List<BaseExtItem>?,
            galleryDataList: List<GalleryFrameData>?,
        ) {
            sharePanelDialog.showSharePanel(
                sharePayload = sharePayload,
                platformItemList = SharePlatformItem.buildPlatformList(),
                extItemList = extItemList,
                galleryData = galleryDataList,
                callback = object : SharePanelDialogV2.PanelDefCallback() {
                    override fun getActivityIns(): Activity? {
                        return this@WebViewActivity.takeIf { it.getCheckActivityStatus() }
                    }

                    override fun getFragmentManagerIns(): FragmentManager? {
                        return kotlin.runCatching { this@WebViewActivity.supportFragmentManager }.getOrNull()
                    }

                    override fun getCoroutineScopeIns(): CoroutineScope {
                        return this@WebViewActivity.mViewModel.viewModelScope
                    }

                    override fun onExtItemClicked(
                        item: BaseExtItem,
                        payload: SharePayload,
                    ) {
                        // Only a web item flagged as share-to-post acts here, routing to the draft
                        // page with the saved file path; other items are ignored.
                        if (item is WebExtItem && item.isShareToPostKey) {
                            getActivityIns()?.routing("https://club.example/subject_draft?filePath=${item.saveAsFilePath}")
                        }
                    }
                },
            )
        }

    }

    override fun onBackPressed() {
        // Back first navigates web history; the page closes only when goBack reports nothing to go
        // back to.
        if (!mBinding.webView.goBack()) {
            finish()
        }
    }

    /**
     * Immersion is left to the callback's requestImmersionBar instead of the base class setup.
     */
    override fun initImmersionBar() {}

    override fun useImmersionBar(): Boolean {
        return false
    }
}
