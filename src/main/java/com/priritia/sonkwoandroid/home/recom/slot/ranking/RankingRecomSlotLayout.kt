/*
 * Builds a rounded ranking card in code: a horizontally scrolling row of ranking tabs with an
 * arrow, a highlighted top SKU card over a gradient and background image, a list of further SKUs,
 * and a "view more" button. display stores the tracking params and callback, rebuilds one tab per
 * ranking, then clicks the first tab. Each tab click goes through performSwitchTab, which moves
 * the selection and fills the SKU views from that ranking. Every click handler reads the selected
 * tab at click time and writes its id and name into the shared tracking params before calling the
 * outer callback.
 */
package com.priritia.sonkwoandroid.home.recom.slot.ranking

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.home.HomeRecomUICallback
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.TrackingExtParams
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * Every child view and all constraints are created once in the init blocks; later calls only
 * change the tabs, the selection, the content and the visibility.
 */
class RankingRecomSlotLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Caps how many SKUs one ranking shows: one on the top card and SKU_COUNT - 1 (4) in the
         * list below.
         */
        const val SKU_COUNT = 5
    }

    /**
     * 外层代理
     */
    private var outerDelegate: HomeRecomUICallback? = null

    /**
     * 外部传入的埋点参数
     */
    private var trackingExtParams: TrackingExtParams? = null

    init {
        // Clipping to the 8dp corners also cuts off the background image and gradient at the
        // rounded edges.
        withCornerByClip(8.dp)
    }

    /**
     * 第一个SKU的背景图
     */
    private val firstSkuBgView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()

        // 布局参数区域
        layoutParams = RelativeParams(true, true)

        // 常量区域
        scaleType = ImageView.ScaleType.CENTER_CROP
        // Starts with no image; performSwitchTab loads the first SKU's image into this view.
        setImageDrawable(null)
    }

    /**
     * 第一个SKU背景图的包裹层，按固定宽高比展示
     */
    private val firstSkuBgViewWrapper = AspectRatioLayout(context).apply {
        id = View.generateViewId()

        // 布局参数区域
        layoutParams = ConstraintParams(true)

        // 常量区域
        setAspectRatio(1.6923077f, requestLayout = false)
    }

    /**
     * 顶部区域的渐变背景，底部与 topSkuView 对齐
     */
    private val topAreaBgView: View = FrameLayout(context).apply {
        // It is added after the background image, so the gradient draws over the image; its bottom
        // is tied to topSkuView, so its height follows the top card.
        id = View.generateViewId()

        // 布局参数区域
        layoutParams = ConstraintParams(true, true)

        // 常量区域
        background = buildShapeRectGradient(
            R.color.ranking_first_bg_start,
            R.color.bsc_color_white,
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
    }

    /**
     * 榜单 tab 序列
     */
    private val rankingTabLayout: LinearLayout = LinearLayout(context).apply {
        id = View.generateViewId()

        // 常量区域
        orientation = LinearLayout.HORIZONTAL
        // Keeps tabs of different heights centred in the 54dp strip.
        gravity = Gravity.CENTER_VERTICAL

        // 布局参数区域
        layoutParams = viewGroupParams(false, true)
    }

    /**
     * ranking tab layout的包裹层，用于横向滚动
     */
    private val rankingTabLayoutWrapper = HorizontalScrollView(context).apply {
        // The wrapper fixes the strip height, and the tab row inside can be wider than the screen
        // and scroll.
        id = View.generateViewId()

        // 布局参数区域
        layoutParams = ConstraintParams(true, heightPX = 54.dp.toInt())
    }

    /**
     * 榜单 tab 右侧的查看更多箭头
     */
    private val tabMoreRankingBtn: View = AppCompatImageView(context).apply {
        id = View.generateViewId()

        // 布局参数
        layoutParams = ConstraintParams()

        // 常量区域
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(R.drawable.ic_arrow_right))
        imageTintList = resources.getCompatColorStateList(R.color.bsc_color_white)

        // The padding enlarges the touch area around the small arrow icon.
        updatePaddings(15.dp.toInt(), 15.dp.toInt())

        // 初始状态
        visibility = View.INVISIBLE

        // 事件区域
        setOnClickListener { view ->
            outerDelegate?.onClickedRankingRecomSlotToMore(
                getCurrentRankingId(),
                trackingExtParams?.also {
                    // This mutates the params object passed to display in place, so the selected
                    // tab at click time decides the id and name; if display was never called,
                    // createNon() is passed instead.
                    it.rankingId = getCurrentRankingId().orEmpty()
                    it.rankingName = getCurrentRankingName().orEmpty()
                } ?: TrackingExtParams.createNon(),
                false,
                view
            )
        }
    }

    /**
     * top sku的卡片
     */
    private val topSkuView = RankingRecomSlotTopSkuView(context).apply {
        // Stays invisible until a selected ranking has at least one SKU.
        id = View.generateViewId()

        // 布局参数区域
        layoutParams = ConstraintParams(true)

        // 初始状态
        visibility = View.INVISIBLE
    }

    /**
     * 次序的 sku列表
     */
    private val skuListContainer: ViewGroup = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.VERTICAL

        // 布局参数区域
        layoutParams = ConstraintParams(true)

        // 常量区域
        updatePaddings(9.dp.toInt())
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))

        // 视图添加区域：除置顶 sku 外的其余 sku 项
        repeat(SKU_COUNT - 1) {
            // Adds four fixed rows, so the SKU at list index i (i ≥ 1) always goes into child i -
            // 1.
            addView(
                RankingRecomSlotItemView(context).apply {
                    // 初始状态
                    visibility = View.INVISIBLE
                },
                LinearParams(true).apply {
                    topMargin = 15.dp.toInt()
                }
            )
        }
    }

    /**
     * 点击之后到对应榜单的全屏页
     */
    private val clickToMoreBtn: View = AppCompatTextView(context).apply {
        id = View.generateViewId()

        // 布局参数区域
        layoutParams = ConstraintParams(true, heightPX = 40.dp.toInt())

        // 常量区域
        includeFontPadding = false
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        text = "查看更多"
        gravity = Gravity.CENTER
        // The pill background is drawn with 4dp corners inside the 10dp side margins set in the
        // constraints.
        background = buildShapeRect(R.color.color_F5F5F5, cornersRadiusPx = 4.dp)

        // 事件区域
        setOnClickListener { view ->
            outerDelegate?.onClickedRankingRecomSlotToMore(
                getCurrentRankingId(),
                trackingExtParams?.also {
                    // Same call as the arrow except that the third argument is true, which lets
                    // the callback tell this button apart from the arrow.
                    it.rankingId = getCurrentRankingId().orEmpty()
                    it.rankingName = getCurrentRankingName().orEmpty()
                } ?: TrackingExtParams.createNon(),
                true,
                view
            )
        }

        // 初始状态
        visibility = View.INVISIBLE
    }

    /**
     * 添加视图
     */
    init {
        // The order in addAll sets the drawing order, with later views on top, and the views must
        // be children before the ConstraintSet clone below.
        firstSkuBgViewWrapper.addView(firstSkuBgView)
        rankingTabLayoutWrapper.addView(rankingTabLayout)
        addAll(
            firstSkuBgViewWrapper,
            topAreaBgView,
            rankingTabLayoutWrapper,
            tabMoreRankingBtn,
            topSkuView,
            skuListContainer,
            clickToMoreBtn
        )
    }

    /**
     * 约束
     */
    init {
        val set = ConstraintSet()
        // clone copies the params of the children already added; any child added after this would
        // get no constraints.
        set.clone(this)

        set.top_to_top_of_parent(firstSkuBgViewWrapper)
        set.fill_horizontal_of_parent(firstSkuBgViewWrapper)

        // top sku的背景区域
        set.top_to_top_of_parent(topAreaBgView)
        // Because the bottom follows topSkuView, the gradient covers the tab strip and the top
        // card together.
        set.bottom_to_bottom_of(topAreaBgView, topSkuView)
        set.fill_horizontal_of_parent(topAreaBgView)

        // 顶部的榜单 tab
        set.top_to_top_of_parent(rankingTabLayoutWrapper)
        set.start_to_start_of_parent(rankingTabLayoutWrapper)
        // The tab strip stops 10dp before the arrow, so long tab rows scroll instead of running
        // under it.
        set.end_to_start_of(rankingTabLayoutWrapper, tabMoreRankingBtn, 10.dp.toInt())
        // 箭头与榜单 tab 垂直居中对齐
        set.center_vertical_of(tabMoreRankingBtn, rankingTabLayoutWrapper)
        set.end_to_end_of_parent(tabMoreRankingBtn)

        // top level 1的sku
        set.top_to_bottom_of(topSkuView, rankingTabLayoutWrapper)
        // The top card is inset 9dp on each side, to line up with the 9dp padding of the list
        // below.
        set.fill_horizontal_of_parent(topSkuView, 9.dp.toInt())

        // 次序的 sku列表
        set.top_to_bottom_of(skuListContainer, topSkuView)
        set.fill_horizontal_of_parent(skuListContainer)

        // 查看更多
        set.top_to_bottom_of(clickToMoreBtn, skuListContainer, 15.dp.toInt())
        set.fill_horizontal_of_parent(clickToMoreBtn, 10.dp.toInt())
        // This bottom constraint closes the vertical chain, so the parent's height wraps the whole
        // column plus 15dp.
        set.bottom_to_bottom_of_parent(clickToMoreBtn, 15.dp.toInt())

        // applyTo writes the constraints back to the children, so until this call they are still
        // unplaced.
        set.applyTo(this)
    }

    /**
     * Finds the one selected tab; returns null when none is selected, when it has no rankingData,
     * or when its tabId is blank.
     */
    private fun getCurrentRankingId(): String? = rankingTabLayout.children.firstOrNull {
        it is RankingRecomSlotTabView && it.isSelected
    }?.let {
        (it as? RankingRecomSlotTabView)?.rankingData?.tabId?.ifBlank { null }
    }

    private fun getCurrentRankingName(): String? = rankingTabLayout.children.firstOrNull {
        it is RankingRecomSlotTabView && it.isSelected
    }?.let {
        (it as? RankingRecomSlotTabView)?.rankingData?.tabName?.ifBlank { null }
    }

    /**
     * The params and callback are stored first, because the performClick below already runs
     * performSwitchTab. With an empty list no tab exists, so the SKU views keep their last state,
     * yet both "more" buttons are still made visible.
     */
    fun display(
        rankings: List<RankingUIData>,
        trackingExtParams: TrackingExtParams,
        callback: HomeRecomUICallback
    ) {
        this@RankingRecomSlotLayout.trackingExtParams = trackingExtParams
        this@RankingRecomSlotLayout.outerDelegate = callback

        // 加载榜单 tab
        inflateRankingTabs(rankings)

        // 默认选中第一个榜单
        rankingTabLayout.children.firstOrNull()?.performClick()

        clickToMoreBtn.visibility = View.VISIBLE
        tabMoreRankingBtn.visibility = View.VISIBLE
    }

    /**
     * Clearing first keeps repeated display calls from stacking duplicate tabs; the old selection
     * is dropped along with them.
     */
    private fun inflateRankingTabs(rankings: List<RankingUIData>) {
        // 移除原有的全部 tab
        rankingTabLayout.removeAllViews()

        rankings.forEach {
            rankingTabLayout.addView(
                buildRankingTab(it),
                LinearParams(false, true).apply {
                    updateMargins(10.dp.toInt())
                }
            )
        }
    }

    /**
     * 构建榜单 tab 视图
     */
    private fun buildRankingTab(ranking: RankingUIData): RankingRecomSlotTabView {
        // Each tab holds its own RankingUIData, which getCurrentRankingId, getCurrentRankingName
        // and performSwitchTab read back.
        return RankingRecomSlotTabView(context).apply {
            // 常量区域
            inflate(ranking)

            // 事件区域
            setOnClickListener {
                // Clicks on anything other than a tab view are ignored.
                performSwitchTab(it as? RankingRecomSlotTabView ?: return@setOnClickListener)
            }
        }
    }

    /**
     * 切换到指定的榜单 tab，并刷新该榜单下的 sku
     */
    private fun performSwitchTab(targetTabView: RankingRecomSlotTabView) {

        // 被点击的已是选中的 tab，直接返回
        if (targetTabView.isSelected) return

        // A tab without data is not selected at all, so the previous ranking stays shown.
        val rankingData = targetTabView.rankingData ?: return

        // 埋点：点击榜单 tab
        val targetRankingTabName: String = rankingData.tabName.orEmpty()
        // The tab-click event is posted before the selection changes, even when the ranking turns
        // out to have no SKUs.
        Tracker.postTrackTryDirectly(
            "in_lita_click",
            mapOf(
                "page_name" to "inlire",
                "pa01" to targetRankingTabName
            )
        )

        // 切换选中状态
        rankingTabLayout.children.firstOrNull { it is RankingRecomSlotTabView && it.isSelected }?.isSelected = false
        // At most one tab is selected at a time, which the two getCurrent lookups rely on.
        targetTabView.isSelected = true

        // Every SKU view is hidden before filling, so a shorter ranking leaves no stale rows. For
        // example, 3 SKUs show the top card and rows 0 and 1, while rows 2 and 3 stay hidden.
        topSkuView.visibility = View.INVISIBLE

        // 先隐藏全部 item，有内容的再显示
        skuListContainer.children.forEach { (it as? RankingRecomSlotItemView)?.visibility = View.INVISIBLE }

        // 至多 SKU_COUNT 个 sku：第一个置顶，其余放入列表
        rankingData.skuList?.take(SKU_COUNT)?.forEachIndexed { index, sku ->
            sku.listPosition = index
            // listPosition is set on the SKU data from its index before display, so the top SKU
            // carries 0; it is the only one that also drives the background image.
            if (index == 0) {
                // topSkuView
                topSkuView.display(sku, object : PLPCallback {
                    override fun onItemClicked(item: PLPItemUIData, view: View) {
                        outerDelegate?.onClickedRankingRecomSlotSku(
                            sku,
                            true,
                            trackingExtParams?.also {
                                it.rankingId = getCurrentRankingId().orEmpty()
                                it.rankingName = getCurrentRankingName().orEmpty()
                            } ?: TrackingExtParams.createNon(),
                            view
                        )
                    }
                })
                // Shown only after display has filled it, so old content is not visible
                // mid-update.
                topSkuView.visibility = View.VISIBLE

                // 设置背景图
                firstSkuBgView.displayImage(sku.skuImgUrl.orEmpty())
            } else {
                // item view
                skuListContainer.children.elementAtOrNull(index - 1)?.let {
                    (it as? RankingRecomSlotItemView)?.apply {
                        display(sku, object : PLPCallback {
                            override fun onItemClicked(item: PLPItemUIData, view: View) {
                                // The this@ labels make the delegate and params resolve to the
                                // layout's fields and not to anything on the item view inside
                                // apply.
                                this@RankingRecomSlotLayout.outerDelegate?.onClickedRankingRecomSlotSku(
                                    sku,
                                    false,
                                    this@RankingRecomSlotLayout.trackingExtParams?.also { params ->
                                        params.rankingId = getCurrentRankingId().orEmpty()
                                        // As in the other handlers, the ranking id and name are
                                        // read when the click happens, not when the row was
                                        // filled.
                                        params.rankingName = getCurrentRankingName().orEmpty()
                                    } ?: TrackingExtParams.createNon(),
                                    view
                                )
                            }
                        })
                    }?.visibility = View.VISIBLE
                }
            }
        }
    }
}
