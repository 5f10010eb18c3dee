/*
 * Hosts a hybrid web view inside a fragment and connects it to a share panel and to cookie-change
 * notifications. newInstance stores the routing parameter bean in the arguments. initView reads it
 * back and rejects it unless requiredParamAvailable holds; it then registers on the default
 * EventBus, initialises and displays the web view with the callback object, and creates the share
 * dialog. The callback answers the web view's share requests by opening that dialog with platform
 * items, optional extension items and gallery frames. Cookie updates posted on the bus reach
 * onCookieUpdated on the main thread, and the bus registration is removed in onDestroy.
 */
package com.priritia.hybrid.fragment

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.base.router.routing
import com.obnotro.common.bean.busbean.WebCookieUpdatedBean
import com.obnotro.common.module.WebModel
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentWebViewBinding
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

class WebViewFragment : BaseFragment<WebModel, FragmentWebViewBinding>(R.layout.fragment_web_view) {

    companion object {

        /**
         * The key must match the one initView reads back with getSerializable.
         */
        fun newInstance(hybridInfo: HybridWebRoutingParamBean) = WebViewFragment().apply {
            arguments = bundleOf(
                "key_hybrid_web_param_info" to hybridInfo
            )
        }

    }

    /**
     * Set only in initView after validation; reading it before a successful initView throws.
     */
    private lateinit var hybridRoutingParams: HybridWebRoutingParamBean

    /**
     * Created once per fragment instance in initView and shared by both share paths.
     */
    private lateinit var sharePanelDialog: SharePanelDialogV2


    private val hybridWebCallback = object : HybridWebView.DefaultCallback() {

        // viewLifecycleOwner throws when the fragment has no view, so the getter returns null
        // instead of failing.
        override val lifecycleOwner: LifecycleOwner? get() {
            return try {
                this@WebViewFragment.viewLifecycleOwner
            } catch (e: Exception) {
                null
            }
        }

        override val viewParentScenes get() =
            HybridWebView.ViewParentScenes.FRAGMENT_AS_PARENT

        override fun onShareAction(showPanel: Boolean, sharePayload: SharePayload) {
            sharePanelDialog.showSharePanel(
                sharePayload = sharePayload,
                platformItemList = SharePlatformItem.buildPlatformList(),
                callback = object : SharePanelDialogV2.PanelDefCallback() {
                    override fun getActivityIns(): Activity? {
                        // Gives the host activity only when getCheckActivityStatus accepts it,
                        // otherwise null.
                        return activity?.takeIf { it.getCheckActivityStatus() }
                    }

                    override fun getFragmentManagerIns(): FragmentManager? {
                        // childFragmentManager throws if the fragment is not attached; null is
                        // returned in that case.
                        return try {
                            childFragmentManager
                        } catch (e: Exception) {
                            null
                        }
                    }

                    override fun getCoroutineScopeIns(): CoroutineScope {
                        // Share work runs in the ViewModel scope, so it is cancelled when the
                        // ViewModel is cleared, not when the view is destroyed.
                        return mViewModel.viewModelScope
                    }
                })
        }

        override fun onShareActionV3(
            showPanel: Boolean,
            sharePayload: SharePayload,
            extItemList: List<BaseExtItem>?,
            galleryDataList: List<GalleryFrameData>?
        ) {
            // Same as onShareAction plus extension items and gallery frames; here the activity
            // comes from getPageContext without the status check.
            sharePanelDialog.showSharePanel(
                sharePayload = sharePayload,
                platformItemList = SharePlatformItem.buildPlatformList(),
                extItemList = extItemList,
                galleryData = galleryDataList,
                callback = object : SharePanelDialogV2.PanelDefCallback() {
                    override fun getActivityIns(): Activity? {
                        return getPageContext() as? Activity
                    }

                    override fun getFragmentManagerIns(): FragmentManager? {
                        return try {
                            childFragmentManager
                        } catch (e: Exception) {
                            null
                        }
                    }

                    override fun getCoroutineScopeIns(): CoroutineScope {
                        return mViewModel.viewModelScope
                    }

                    //处理 点击 扩展项目 web 发帖处理
                    override fun onExtItemClicked(item: BaseExtItem, payload: SharePayload) {
                        // Only share-to-post web items are handled: they open the draft page with
                        // the saved file path as the filePath query value, and any other item is
                        // ignored.
                        if (item is WebExtItem && item.isShareToPostKey) {
                            getActivityIns()?.routing(
                                "https://club.shop-cn.example/subject_draft" +
                                        "?filePath=" + item.saveAsFilePath
                            )
                        }
                    }
                })
        }

    }

    override fun initView() {
        val tempInfo = arguments?.getSerializable("key_hybrid_web_param_info")
        // A missing, wrongly typed or incomplete bean ends initialisation here, so the fragment is
        // not registered on the bus and the web view is not set up.
        hybridRoutingParams = (tempInfo as? HybridWebRoutingParamBean)
            ?.takeIf { it.requiredParamAvailable } ?: run {
            //不符合要求木有必须参数直接退出
            return
        }
        // The guard avoids a second registration when initView runs again, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        with(mBinding) {
            with(webView) {
                doInit(
                    hybridInfo = hybridRoutingParams,
                    callback = hybridWebCallback
                )
                display()
            }
        }
        // Keeps an existing dialog when initView runs again for a new view.
        if (!::sharePanelDialog.isInitialized) {
            sharePanelDialog = SharePanelDialogV2(requireContext())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the guarded registration, so a fragment that left initView early does not try to
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    /**
     * Receives the event posted after cookies are synced or cleared; MAIN delivers it on the UI
     * thread so the web view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onCookieUpdated(bean: WebCookieUpdatedBean) {
        mBinding.webView.onCookieUpdated()
    }



}
