/*
 * Base fragment for give-away status pages: it builds a floating header that starts transparent,
 * with back and share icons, fades that header in while a registered view scrolls, and drives a
 * SmartRefreshLayout for pull-to-refresh. Subclasses call commonBuildHeader while building the
 * header and registerPageCommonHandle once their views exist; until then the scroll listener is
 * not attached and the refresh calls do nothing, because refreshView is still null. Refresh and
 * routing requests go to the hosting GiveAwayHallActivity. The share button opens a reused share
 * panel filled from the view model's give-away data and tracks which platform was picked.
 */
package com.priritia.sonkwoandroid.mall.give.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.core.standard.ObnotroBaseUIFragment
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.GradientColorWightView
import com.priritia.sonkwoandroid.mall.give.GiveAwayHallActivity
import com.priritia.sonkwoandroid.mall.give.GiveAwayViewModel
import com.priritia.sonkwoandroid.mall.give.track.trackHeaderShareClickEvent
import com.priritia.sonkwoandroid.mall.give.track.trackShareTargetClickEvent
import com.priritia.sonkwoandroid.share.v2.BaseSharePlatformItem
import com.priritia.sonkwoandroid.share.v2.SharePanelDialogV2
import com.priritia.sonkwoandroid.share.v2.SharePanelItemTypeEnum
import com.priritia.sonkwoandroid.share.v2.SharePayload
import com.priritia.sonkwoandroid.share.v2.SharePlatformItem
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs
import kotlin.math.min

abstract class BaseGiveAwayStatusPage<VM : GiveAwayViewModel, B : ViewDataBinding>(
    @LayoutRes private val contentLayoutId: Int,
    sharedViewModel: Boolean = true
) : ObnotroBaseUIFragment<GiveAwayViewModel, B>(contentLayoutId, sharedViewModel),
    IGiveAwayStatusPage {

    /**
     * Null until registerPageCommonHandle runs; every use goes through ?., so refresh calls made
     * before registration are no-ops.
     */
    private var refreshView: SmartRefreshLayout? = null

    /**
     * Created on the first share click and kept, so later clicks reuse the same panel.
     */
    private var sharePanelDialog : SharePanelDialogV2? = null

    /**
     * Header UI效果: 透明->带渐变的黑色图标、实色-> 白色图标
     */
    protected val headerGradientIcons: MutableList<View> by lazy { mutableListOf() }

    companion object {
        /**
         * Scroll distance over which the header goes from transparent to opaque, converted from
         * 190 dp to pixels once.
         */
        private val defHeaderOpaqueVerticalPx = 190.dp.toFloat()
    }

    /**
     * Header background 变化、键正(黑色)/反(白色)
     */
    private val pageScrollCallback = View.OnScrollChangeListener { _, _, scrollY, _, _ ->
        try {
            // Overscroll gives a negative scrollY, so the absolute value is used. If the distance
            // is 380 px, scrollY 190 or -190 gives 0.5, and scrollY 760 gives 2.0, which the next
            // line caps at 1 for the background alpha.
            val percent =
                (if (scrollY < 0) abs(scrollY) else scrollY) / defHeaderOpaqueVerticalPx

            // 不透明、实色
            pageUIHeader.setHeaderBackgroundAlpha(min(percent, 1f))
            headerGradientIcons.forEach { it.alpha = percent }
            // The status bar text colour flips once scrolling passes half the distance. For
            // example, 0.6 passes true, reversing the false set when the header was built.
            pageUIHeader.switchStatusBarTextColor(percent > 0.5f)
        } catch (_: Exception) {
        }
    }

    /**
     * Returns null when the fragment has no activity, the intent lacks "key_sku_info", or the
     * extra is another type.
     */
    protected fun getSrcRoutingParam() =
        activity?.intent?.getSerializableExtra("key_sku_info") as? SkuRoutingParamBean

    /**
     * Header 图标: 居中显示的资源图片、可选着色
     */
    private fun buildHeaderIconView(
        ctx: Context,
        drawableResId: Int,
        colorTintResId: Int? = null
    ): ImageView {
        val imgFrameParams: ViewGroup.MarginLayoutParams? =
            FrameParams(true, true)
        return AppCompatImageView(ctx).apply {
            // Each icon gets a fresh generated id, so the two icons inside one widget never share
            // an id.
            id = View.generateViewId()
            // Falls back to viewGroupParams() if the frame params come back null.
            layoutParams = imgFrameParams ?: viewGroupParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(drawableResId))
            if (colorTintResId != null) {
                imageTintList = resources.getCompatColorStateList(colorTintResId)
            }
        }
    }

    /**
     * Clears headerGradientIcons first, so rebuilding the header does not leave stale icons for
     * the scroll callback to fade. Each widget pairs a plain icon with a white-tinted copy and
     * starts with colorState false.
     */
    protected fun UIHeaderBuilder.commonBuildHeader() {
        val ctx = uiHeaderIns.context
        headerGradientIcons.clear()
        this.left_1_Widget(
            showType = HeaderWidgetView.ShowType.CUSTOM_VIEW,
            data = GradientColorWightView(ctx).apply {
                this.setViews(
                    buildHeaderIconView(
                        ctx,
                        drawableResId = R.drawable.bsc_ic_back_black_18,
                    ),
                    buildHeaderIconView(
                        ctx,
                        drawableResId = R.drawable.bsc_ic_back_white_18,
                        colorTintResId = R.color.bsc_color_white,
                    )
                )
                this.colorState = false
            }.also { headerGradientIcons.add(it) }
        )

        // This widget sits in the RIGHT_1 slot, which onUIHeaderEvent matches to open the share
        // panel.
        this.right_1_Widget(
            showType = HeaderWidgetView.ShowType.CUSTOM_VIEW,
            data = GradientColorWightView(ctx).apply {
                this.setViews(
                    buildHeaderIconView(
                        ctx,
                        drawableResId = R.drawable.sku_lucky_bag_share,
                    ),
                    buildHeaderIconView(
                        ctx,
                        drawableResId = R.drawable.sku_lucky_bag_share,
                        colorTintResId = R.color.bsc_color_white,
                    )
                )
                this.colorState = false
            }.also { headerGradientIcons.add(it) }
        )

        // A white background is set and then made transparent, so the scroll callback's alpha
        // fades the header toward white.
        this.headerBackground(colorResId = R.color.bsc_color_white)
        this.headerBackgroundTransparent()
        this@BaseGiveAwayStatusPage.headerFloating = true

        // 初始进入为透明、统一为黑色图标
        uiHeaderIns.switchStatusBarTextColor(false)
    }

    /**
     * Consumes only a click on RIGHT_1 by returning true. Every other event goes to the
     * superclass.
     */
    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        // 右边分享按钮
        if (widgetName == UIHeaderView.WidgetName.RIGHT_1 && event == UIHeaderView.Event.CLICKED) {

            trackHeaderShareClickEvent()
            handleShowShareAction()
            return true
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    /**
     * Returns false so back presses and page results are not consumed here.
     */
    override fun handleBackPressed(byManually: Boolean): Boolean = false

    override fun onPageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    /**
     * 结束页面下拉刷新
     */
    override fun hidePullRefresh() {
        // Calls finishRefresh only while a refresh is running; in any other state nothing is
        // changed.
        when (refreshView?.state) {
            RefreshState.Refreshing -> {
                refreshView?.finishRefresh()
            }

            else -> {
            }
        }
    }

    /**
     * On each primary-data emission, pull-to-refresh is enabled only while seemUnReceived holds,
     * and any refresh in progress is ended the same way hidePullRefresh does it.
     */
    override fun initObserver() {
        // 首次数据更新
        viewModel.onPrimaryDataFound.observe(viewLifecycleOwner) {
            refreshView?.run {
                // 除了已领取的、其它都允许下拉刷新
                setEnableRefresh(viewModel.giveAwayBizData.seemUnReceived)

                when (state) {
                    RefreshState.Refreshing -> {
                        this.finishRefresh()
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 注册公共的事件
     */
    fun registerPageCommonHandle(
        pageScrollView: View,
        pageRefreshView: SmartRefreshLayout
    ) {
        // Clearing and then setting the listener replaces any earlier one, so registering twice
        // does not run the fade logic against an old listener.
        pageScrollView.run {
            this.setOnScrollChangeListener(null)
            this.setOnScrollChangeListener(pageScrollCallback)
        }

        this.refreshView = pageRefreshView
        refreshView?.run {
            // 初始不允许下拉刷新、待有了结果再做调整
            this.setEnableRefresh(false)
            // Load-more stays off. Refresh stays off until initObserver enables it from the first
            // data.
            this.setEnableLoadMore(false)

            // 下拉刷新
            this.setOnRefreshListener { requestStatusPageRefresh(false) }
        }
    }

    /**
     * 页面回到顶部、页面主动下拉刷新数据
     */
    fun requestPullToRefresh() {
        // Scrolls to the top first, so the header is back in its transparent state when
        // autoRefresh starts the pull animation.
        backToPageTop()
        refreshView?.autoRefresh()
    }

    /**
     * 请求页面刷新
     */
    protected fun requestStatusPageRefresh(showLoading: Boolean = true) {
        (activity as? GiveAwayHallActivity)?.refreshStatusPage(showLoading)
    }

    /**
     * 页面跳转
     */
    protected fun requestStartPageForResult(path: String, params: Bundle, requestCode: Int) {
        (activity as? GiveAwayHallActivity)?.requestRoutingForResult(path, params, requestCode)
    }


    /**
     * Returns without showing anything when there is no context, share title or share link. The
     * dialog is created before the title and link checks, so it may exist even if it was never
     * shown.
     */
    protected fun handleShowShareAction() {

        if (sharePanelDialog == null) {
            // This return leaves handleShowShareAction, not just the assignment.
            sharePanelDialog = SharePanelDialogV2(context ?: return)
        }

        val title = viewModel.giveAwayBizData.giveAwayShareTitle
        ?: return
        // The description is fixed text and the thumbnail URL becomes an empty string.
        val description = "名额有限，千万不要错过呦~"
        val imgUrl: String? = null
        val land = viewModel.giveAwayBizData.giveAwayShareLink
        ?: return

        val payload = SharePayload(
            shareTitle = title,
            shareDesc = description,
            thumbnailUrl = imgUrl ?: "",
            shareLink = land
        )
        // sharePanelDialog is non-null here because it was assigned above, or the function already
        // returned.
        sharePanelDialog!!.showSharePanel(
            sharePayload = payload,
            platformItemList = SharePlatformItem.buildPlatformList(),
            callback = object : SharePanelDialogV2.PanelDefCallback() {
                // Both return null when the page context is not an Activity, or not a
                // FragmentActivity for the fragment manager.
                override fun getActivityIns(): Activity? = this@BaseGiveAwayStatusPage.getPageContext() as? Activity
                override fun getFragmentManagerIns(): FragmentManager? = (this@BaseGiveAwayStatusPage.getPageContext() as? FragmentActivity)?.supportFragmentManager
                override fun getCoroutineScopeIns(): CoroutineScope = viewModel.viewModelScope
                // The super call keeps the default share handling. The five tracking flags are, in
                // order, WeChat, Moments, QQ, Qzone and Weibo, and other item types are not
                // tracked.
                override fun onSharePlatformItemClicked(item: BaseSharePlatformItem, payload: SharePayload) {
                    super.onSharePlatformItemClicked(item, payload)
                    when (item.itemType) {
                        SharePanelItemTypeEnum.SHARE_WECHAT -> {
                            trackShareTargetClickEvent(true, false, false, false, false)
                        }
                        SharePanelItemTypeEnum.SHARE_WECHAT_MOMENT -> {
                            trackShareTargetClickEvent(false, true, false, false, false)
                        }
                        SharePanelItemTypeEnum.SHARE_QQ -> {
                            trackShareTargetClickEvent(false, false, true, false, false)
                        }
                        SharePanelItemTypeEnum.SHARE_QZONE -> {
                            trackShareTargetClickEvent(false, false, false, true, false)
                        }
                        SharePanelItemTypeEnum.SHARE_SINA_WEIBO -> {
                            trackShareTargetClickEvent(false, false, false, false, true)
                        }
                        else -> {}
                    }
                }
            }
        )
    }
}
