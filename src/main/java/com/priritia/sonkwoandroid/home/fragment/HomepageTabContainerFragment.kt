/*
 * Hosts one homepage tab. It reads the tab description from the fragment arguments, and when the
 * base class fires its lazy-load hook it picks a child fragment by tab type and adds it to the
 * container layout. The child is a reused activities or ranking fragment, a React Native fragment
 * built from the routed URL, or a web view fragment. Scroll-to-top and ranking-tab switch requests
 * are passed on to that child. On resume it records the container's window Y position in dp in a
 * companion field that all instances share.
 */
package com.priritia.sonkwoandroid.home.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.facebook.react.ReactFragment
import com.obnotro.base.router.BrowserLinkType
import com.obnotro.base.router.RoutingParams
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.base.router.bean.RNRoutingParamBean
import com.obnotro.base.router.handler.RNPageMatchingHandler
import com.obnotro.base.router.intent.RNPageRoutingIntent
import com.obnotro.base.router.intent.ObnotroRoutingIntent
import com.obnotro.base.router.intent.WebPageRoutingIntent
import com.obnotro.base.utils.px2dp
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.HomepageTabContainerFragmentBinding
import com.priritia.hybrid.fragment.WebViewFragment
import com.priritia.rnmodule.RnCommonModule
import com.priritia.sonkwoandroid.home.IHomepageTabPage
import com.priritia.sonkwoandroid.home.model.HomeViewModel
import com.priritia.sonkwoandroid.home.tab.HomepageTabUIData

class HomepageTabContainerFragment : BaseFragment<HomeViewModel, HomepageTabContainerFragmentBinding>(
    R.layout.fragment_homepage_tab_container
), IHomepageTabPage {

    companion object {
        private const val KEY_TAB_DATA = "key_tab_data"

        /**
         * Shared by every instance. -1 means not yet measured. onResume writes it only while it is
         * negative, so the first successful measurement stays.
         */
        var containerTopY_dp = -1

        /**
         * Tab data is passed as a Serializable argument so that it survives fragment recreation.
         * initView reads it back.
         */
        fun newInstance(tabData: HomepageTabUIData) = HomepageTabContainerFragment().apply {
            arguments = bundleOf(
                KEY_TAB_DATA to tabData,
            )
        }
    }

    // 依据 tabData 类型放入对应页面的 Fragment
    private var fragmentIns: Fragment? = null

    // 可用于 activities tab 的 fragment，复用
    private val activeFragment: HomeActiveFragment by lazy { HomeActiveFragment.newInstance() }

    // 复用榜单
    private val rankingFragment: HomeRankingContainerFragment2 by lazy { HomeRankingContainerFragment2.newInstance() }

    /**
     * Stays null if the arguments lack a HomepageTabUIData. pageType then reports UNKNOWN and
     * initPage does nothing.
     */
    private var tabData: HomepageTabUIData? = null

    /**
     * Assigned only in the WEB_PAGE branch of initPage, so reading it on any other path would
     * throw.
     */
    private lateinit var webFragment: WebViewFragment

    // 页签为 rn 页面 或 未知的 冗余页 用
    private lateinit var centerWebFragment: ReactFragment

    override val pageType: HomepageTabUIData.TabTypeEnum
        get() = tabData?.tabTypeEnum ?: HomepageTabUIData.TabTypeEnum.UNKNOWN

    /**
     * Does nothing until initPage has set a child, or if that child does not implement
     * IHomepageTabPage.
     */
    override fun notifyScrollToTop() {
        (fragmentIns as? IHomepageTabPage)?.notifyScrollToTop()
    }

    override fun initView() {
        // The safe cast turns a missing or wrongly typed argument into null instead of throwing.
        tabData = arguments?.getSerializable(KEY_TAB_DATA) as? HomepageTabUIData
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Creating the child here rather than in initView delays its construction until the base
        // class decides the tab should load.
        initPage()
    }

    override fun onResume() {
        super.onResume()
        mBinding.run {
            // Posting waits until layout has run, so the measured position is the laid-out one.
            // Any exception just skips this attempt and leaves -1, so a later resume tries again.
            root.post {
                try {
                    if (flTabPageContainer.parent != null && containerTopY_dp < 0) {
                        val tabLocation = intArrayOf(0, 0)
                        flTabPageContainer.getLocationInWindow(tabLocation)
                        // Index 1 is the Y coordinate in pixels, converted here to dp.
                        containerTopY_dp = tabLocation[1].px2dp().toInt()
                    }
                } catch (e: Exception) {
                    return@post
                }
            }
        }
    }

    private fun initPage() {
        val td = tabData ?: return
        // 防止意外突发情况，下面统一使用 tabData 时的空安全校验变量
        var vtd2 = td
        // Gives the child that should fill the container. Other tab types give null and nothing is
        // added.
        val fragmentTargetShouldHas = when (vtd2.tabTypeEnum) {
            // 活动
            HomepageTabUIData.TabTypeEnum.ACTIVITIES -> activeFragment
            // 榜单
            HomepageTabUIData.TabTypeEnum.RANKING -> rankingFragment
            HomepageTabUIData.TabTypeEnum.RN_PAGE -> {
                // A configured React fragment is built only when routing returns an
                // RNPageRoutingIntent that carries an RNRoutingParamBean under this key. Page
                // params fall back to dataParams when rnPageParams is null.
                val rnRoutingParamBean = (ObnotroRouter.handleUrl(vtd2.pageUrl, true) as? RNPageRoutingIntent)?.getSerializableExtra("key_rn_page_param_info") as? RNRoutingParamBean
                if (rnRoutingParamBean != null) {
                    centerWebFragment = RnCommonModule.getBuilder().setLaunchOptions(
                        RnCommonModule.getLaunchOptions(
                            RNName = rnRoutingParamBean.rnPageName,
                            pageParams = rnRoutingParamBean.rnPageParams ?: rnRoutingParamBean.dataParams,
                            rawDeeplink = rnRoutingParamBean.rawDeeplink,
                            disableNavHeader = false,
                        ),
                    ).build()
                } else {
                    // 不认识的 rn 页面，随便弄个空白占位
                    centerWebFragment = ReactFragment()
                }
                centerWebFragment
            }

            HomepageTabUIData.TabTypeEnum.WEB_PAGE -> {
                // 预处理 URL
                vtd2.pageUrl?.takeIf { it.isNotBlank() }?.let { urlStr ->
                    val routingParams = RoutingParams.create(urlStr)
                    when (routingParams.browserLinkType) {
                        BrowserLinkType.INNER -> Unit
                        else -> {
                            // For any link type other than INNER, the URL's scheme and host are
                            // registered as a white domain before the URL is routed below.
                            RNPageMatchingHandler.runtimeManuallyInsertWhiteDomain("${routingParams.scheme}://${routingParams.host}")
                        }
                    }
                }

                // Only a WebPageRoutingIntent yields a parameterised WebViewFragment. Any other
                // result gets a bare instance with no parameters.
                val webRoutingIntent = (ObnotroRouter.handleUrl(vtd2.pageUrl, true) as? WebPageRoutingIntent)

                // 外链在内部打开，浏览器打开时走默认逻辑
                if (webRoutingIntent != null) {
                    val routingParams = RoutingParams.create(vtd2.pageUrl)
                    // A null pageUrl is passed as an empty link.
                    val webParamBean = HybridWebRoutingParamBean.createByHomepageTabWebPage(
                        link = vtd2.pageUrl ?: "",
                        obnotroHostType = routingParams.obnotroHostType,
                        browserLinkType = routingParams.browserLinkType,
                    )
                    webFragment = WebViewFragment.newInstance(webParamBean)
                } else {
                    webFragment = WebViewFragment()
                }
                webFragment
            }

            else -> null
        }
        // The isAdded check stops the reused lazy fragments from being added twice if lazyLoadData
        // runs again. commitAllowingStateLoss lets the add go through even after state has been
        // saved, though it may then be lost on restore.
        if (fragmentTargetShouldHas != null && !fragmentTargetShouldHas.isAdded) {
            fragmentIns = fragmentTargetShouldHas
            childFragmentManager.beginTransaction()
                .add(
                    mBinding.flTabPageContainer.id,
                    fragmentTargetShouldHas,
                    fragmentTargetShouldHas::class.java.simpleName,
                )
                .show(fragmentTargetShouldHas)
                .commitAllowingStateLoss()
        }
    }

    fun trySwitchToRankingTab(targetTabId: String?) {
        // The check also keeps the lazy ranking fragment from being created for non-ranking tabs.
        if (pageType == HomepageTabUIData.TabTypeEnum.RANKING) {
            rankingFragment.trySwitchToRankingTab(targetTabId)
        }
    }
}
