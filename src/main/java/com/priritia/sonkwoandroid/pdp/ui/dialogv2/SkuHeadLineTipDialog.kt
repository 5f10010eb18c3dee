/*
 * Shows a bottom-sheet dialog of headline tips, with each headline's HTML rendered in a web view
 * on its own ViewPager2 page. The constructor builds the content view once and wraps it in a
 * BottomUIDialog. Each display call picks one of two modes. With one headline it shows a plain
 * title and turns swiping off. With several it shows a MagicIndicator tab strip, which is kept in
 * step with the pager by a page-change callback. The starting page is set in a post after the
 * dialog is shown.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialogv2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.isSingle
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.appScreenHeightPx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.library_common.R
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.common.kit.HtmlUtils
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * description: sku页面，查看标题内容提示对话框
 */
class SkuHeadLineTipDialog(private val ctx: Context) {

    companion object {
        /**
         * Used as the fragment tag passed to dialog.show.
         */
        private val TAG by lazy {
            "SkuHeadLineTipDialog"
        }
    }

    /**
     * Assigned in the init block from fabricateContentView, which also sets the lateinit views
     * below, so all of them exist before any public method can run.
     */
    private val dialog: BottomUIDialog
    private val dialogParams: UiDialogParams
    private lateinit var closeBtn: View
    private lateinit var titleView: TextView
    private lateinit var tabIndicator: MagicIndicator
    private lateinit var richViewPager: ViewPager2

    /**
     * Forwards every pager event to the tab strip so the strip follows swipes; it is registered
     * only in multi-headline mode.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            tabIndicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            tabIndicator.onPageScrollStateChanged(state)
        }
    }

    /**
     * Upper bound for the pager height: 75% of the screen, for example 2000px gives 1500px; falls
     * back to 500dp when the screen height is not positive.
     */
    private fun getRichAreaMaxHeightPx(): Int {
        return (appScreenHeightPx.takeIf { it > 0 }
            ?.let { it * 0.75f }
            ?: 500.dp).toInt()
    }

    /**
     * Lower bound for the pager height: 30% of the screen, for example 2000px gives 600px; falls
     * back to 200dp when the screen height is not positive.
     */
    private fun getRichAreaMinHeightPx(): Int {
        return (appScreenHeightPx.takeIf { it > 0 }
            ?.let { it * 0.3f }
            ?: 200.dp).toInt()
    }

    /**
     * 在[display]之前设置基础属性
     */
    fun setDialogConfig(value: UiDialogParams) {
        // dialogParams is the object returned by dialog.params in init, so the update goes into
        // the dialog's own configuration.
        dialogParams.update(value)
    }

    fun getDialogConfig(): UiDialogParams {
        // Returns a copy, so changing the result does not affect the dialog unless it is passed
        // back through setDialogConfig.
        return dialogParams.copy()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun display(
        headLineTipData: SkuHeadlineTipUIData,
        selectedIndex: Int,
        fragmentManager: FragmentManager,
        callback: HybridWebView.Callback
    ) {
        //validate
        val headlineList = headLineTipData.headlineList
        // An empty list returns early, so no dialog is shown at all.
        if (headlineList.isEmpty()) {
            return
        }

        // Single-headline mode: the plain title replaces the tab strip.
        if (headlineList.isSingle()) {
            ObnotroUIUtil.visible(titleView)
            ObnotroUIUtil.hide(tabIndicator)
            //单一标题下设置标题信息，但不显示标题点位区
            titleView.text = headlineList.first().title.let {
                // A blank title is shown as empty text rather than as whitespace.
                if (it.isBlank()) {
                    ""
                } else {
                    it
                }
            }
            //禁止页间滑动切换
            richViewPager.isUserInputEnabled = false
            // Removes the callback a previous multi-headline display may have registered, so the
            // hidden tab strip is no longer driven.
            richViewPager.unregisterOnPageChangeCallback(pageChangedCallback)
            // Each display creates a new adapter, so every page and its web view is rebuilt.
            richViewPager.adapter = HeadlinePagerAdapter(ctx, headlineList, callback)
        } else {
            //多个标题时不显示标题
            ObnotroUIUtil.inVisible(titleView)
            ObnotroUIUtil.visible(tabIndicator)
            //多个标题时设置标题点位区，点击标题切换页面
            val navigator = CommonNavigator(ctx).apply {
                isFollowTouch = false
                isEnablePivotScroll = true
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return headlineList.size
                    }

                    override fun getTitleView(
                        context: Context,
                        index: Int
                    ): IPagerTitleView {
                        // The first tab gets a wider end padding, as set in HeadlineTabTitleView's
                        // init.
                        return HeadlineTabTitleView(context, index == 0).apply {
                            text = headlineList.getOrNull(index)?.title ?: ""
                            setOnClickListener {
                                // Tapping the tab that is already current does nothing; otherwise
                                // the pager moves and its callback then updates the strip.
                                if (richViewPager.currentItem != index) {
                                    richViewPager.currentItem = index
                                }
                            }
                        }

                    }

                    // No indicator is drawn, so only the selected tab's background shows which
                    // page is selected.
                    override fun getIndicator(context: Context): IPagerIndicator? {
                        return null
                    }
                }
            }
            tabIndicator.navigator = navigator
            //设置允许页间滑动切换
            richViewPager.isUserInputEnabled = true
            // Unregistering before registering keeps repeated display calls from adding the
            // callback twice, which would forward each event twice.
            richViewPager.unregisterOnPageChangeCallback(pageChangedCallback)
            richViewPager.adapter = HeadlinePagerAdapter(ctx, headlineList, callback)
            // Keeps the neighbouring page created, so its web view starts loading before the user
            // swipes to it.
            richViewPager.offscreenPageLimit = 1
            richViewPager.registerOnPageChangeCallback(pageChangedCallback)
        }
        dialog.show(fragmentManager, TAG)
        // Runs after the show request and after the adapter is set, so setCurrentItem acts on the
        // new pages.
        richViewPager.post {
            if (headlineList.isSingle()) {
                richViewPager.setCurrentItem(0, false)
            } else {
                // Clamps an out-of-range request: with 3 headlines, 5 becomes 2 and -1 becomes 0.
                val index = selectedIndex.coerceIn(0, headlineList.lastIndex)
                richViewPager.setCurrentItem(index, false)
                // Called directly so the tab is marked even when the pager is already on that
                // index and reports no change.
                tabIndicator.onPageSelected(index)
            }
        }
    }

    /**
     * Creates the title, close button, tab strip and pager, stores them in the lateinit fields and
     * constrains them; called once, from init.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(true)
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            setIncludeFontPadding(false)
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            this.text = ""
            // This overrides the CENTER set above, so the title ends up vertically centred and
            // aligned to the start.
            gravity = Gravity.CENTER_VERTICAL
        }
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                dialog.dismiss()
            }
        }
        tabIndicator = MagicIndicator(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            // Hidden until display picks multi-headline mode.
            visibility = View.GONE
        }
        richViewPager = ViewPager2(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                // The pager's height stays between the min and max helpers above, whatever the
                // page content.
                matchConstraintMaxHeight = getRichAreaMaxHeightPx()
                matchConstraintMinHeight = getRichAreaMinHeightPx()
            }
            (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        }
        layout.addAll(titleView, tabIndicator, closeBtn, richViewPager)
        // 标题与标签区同处顶部，右侧留出关闭按钮的位置，内容区位于标题下方
        val set = ConstraintSet()
        // The set is cloned after the views are added, so it holds their generated ids.
        set.clone(layout)
        set.top_to_top_of_parent(titleView)
        set.start_to_start_of_parent(titleView, 15.dp.toInt())
        // The 44dp end margin matches the close button width, so the title never runs under the
        // button; the tab strip below uses the same margin.
        set.end_to_end_of_parent(titleView, 44.dp.toInt())
        set.top_to_top_of_parent(tabIndicator)
        set.start_to_start_of_parent(tabIndicator)
        set.end_to_end_of_parent(tabIndicator, 44.dp.toInt())
        set.top_to_top_of_parent(closeBtn)
        set.end_to_end_of_parent(closeBtn)
        // In multi-headline mode the title is made invisible rather than gone, so it keeps its
        // 44dp height and the pager still starts below the tab strip, which has the same height.
        set.top_to_bottom_of(richViewPager, titleView)
        set.fill_horizontal_of_parent(richViewPager, 10.dp.toInt())
        set.applyTo(layout)
        return layout
    }

    init {
        // The dialog can be cancelled with back or by tapping outside, fills the width, and has a
        // white background in which only the first two per-corner radii, 10dp each, are rounded.
        dialog = BottomUIDialog(fabricateContentView())
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            backgroundDrawable = buildShapeRect(
                R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }
    }

    /**
     * Supplies one page per headline; each bind builds a new HybridWebView for that headline's
     * HTML.
     */
    private class HeadlinePagerAdapter(
        private val ctx: Context,
        private val headlineList: List<SkuHeadlineTipUIData.HeadlineTip>,
        private val callback: HybridWebView.Callback
    ) :
        RecyclerView.Adapter<HeadlinePagerAdapter.HeadlineViewHolder>() {
        class HeadlineViewHolder(val container: FrameLayout) :
            RecyclerView.ViewHolder(container)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HeadlineViewHolder {
            /**
             * The page container fills the pager, as ViewPager2 requires of its pages.
             */
            val container = FrameLayout(ctx).apply {
                layoutParams = FrameParams(true, true)
            }
            return HeadlineViewHolder(container)
        }

        override fun onBindViewHolder(
            holder: HeadlineViewHolder,
            position: Int
        ) {
            // A position with no matching entry, or HTML that addHtmlBody turns into null, leaves
            // the page as it is.
            val headlineHtml = headlineList.getOrNull(position)
                ?: return
            val htmlStr = HtmlUtils.addHtmlBody(headlineHtml.htmlStr, 14.dp)
                ?: return
            val webview = HybridWebView(ctx)
            // Clears any web view left from an earlier bind of this recycled holder before the new
            // one is added.
            holder.container.removeAllViews()
            holder.container.addView(webview, FrameParams(true, layoutGravity = Gravity.TOP))
            val params = HybridWebRoutingParamBean.createByLoadHTMLString(htmlStr)
            // doInit must run with the load-HTML params before display renders the content.
            webview.doInit(params, callback)
            webview.display()
        }

        override fun getItemCount(): Int {
            return headlineList.size
        }
    }

    /**
     * Tab view for the strip: a fixed-height frame that wraps a text view whose selector
     * background shows selection.
     */
    private class HeadlineTabTitleView(
        ctx: Context,
        isFirst: Boolean
    ) :
        FrameLayout(ctx), IPagerTitleView {
        private val titleView: TextView
        var text: String
            get() {
                return titleView.text.toString()
            }
            set(value) {
                titleView.text = value
            }

        override fun setSelected(selected: Boolean) {
            // Skips unchanged states, so repeated onSelected or onDeselected calls do no extra
            // work.
            if (selected == isSelected) {
                return
            }
            super.setSelected(selected)
            // The state is passed to the inner text view so its selector background changes
            // colour.
            titleView.isSelected = selected
        }

        override fun onSelected(
            index: Int,
            totalCount: Int
        ) {
            setSelected(true)
        }

        override fun onDeselected(
            index: Int,
            totalCount: Int
        ) {
            setSelected(false)
        }

        /**
         * Left empty: tabs change look only when a page is selected, not while swiping.
         */
        override fun onEnter(
            index: Int,
            totalCount: Int,
            enterPercent: Float,
            leftToRight: Boolean
        ) {
        }

        override fun onLeave(
            index: Int,
            totalCount: Int,
            leavePercent: Float,
            leftToRight: Boolean
        ) {
        }

        init {
            titleView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = FrameParams(heightPX = 32.dp.toInt())
                setIncludeFontPadding(false)
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(limit = 1)
                this.text = ""
                maxWidth = 100.dp.toInt()
                // The background switches between the two colours according to the selected state
                // set in setSelected.
                background = buildShapeRectSelector(R.color.color_FEF3EE, R.color.color_F7F7F7, 6.dp)
                updatePaddings(start = 6.dp.toInt())
            }
            layoutParams = FrameParams(heightPX = 32.dp.toInt())
            // The end padding spaces the tabs apart: 15dp after the first tab, 10dp after the
            // others.
            updatePaddings(end = (if (isFirst) {
                15
            } else {
                10
            }).dp.toInt())
            addView(titleView)
        }
    }
}
