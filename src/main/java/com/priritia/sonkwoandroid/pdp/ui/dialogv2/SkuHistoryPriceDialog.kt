/*
 * Builds and shows a bottom-sheet dialog with a product's price history: a title bar, a row of
 * time-range tabs, a price chart and a two-row price summary box. The whole view tree and its
 * constraints are built in code once, when the object is constructed. Each call to show receives a
 * list of tab/data pairs, rebuilds the tabs and selects the half-year tab. Selecting a tab, in
 * code or by a click, goes through the currentTab setter, which looks up that tab's data, marks
 * the matching tab view and calls displayByTab to refill the subtitle, the chart and both summary
 * rows.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialogv2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIDataV2
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIDataV2.TimeRangeTabEnum
import com.priritia.sonkwoandroid.pdp.ui.kit.game.HistoryPriceChartView

/**
 * One instance can be shown many times; the views are created once and only their content and tabs
 * change between calls to show.
 */
class SkuHistoryPriceDialog(private val ctx: Context) {

    companion object {
        private val TAG by lazy {
            "GameDLCListDialog"
        }

        /**
         * Bottom padding of the content view; it is computed on first use and that value is kept.
         */
        private val BOTTOM_SPACE by lazy {
            20.dp.toInt()
        }
    }

    /**
     * Assigned in init after the content view exists, because BottomUIDialog takes the finished
     * view as its argument.
     */
    private val dialog: BottomUIDialog

    /**
     * Holds the same object as dialog.params, so later changes made through dialogConfig reach the
     * dialog itself.
     */
    private val dialogParams: UiDialogParams

    private lateinit var titleView: TextView
    private lateinit var closeBtn: View

    private lateinit var subTitleView: TextView

    private lateinit var tabContainer: ViewGroup
    private lateinit var priceChartView: HistoryPriceChartView

    private lateinit var priceInfoBgView: View

    private lateinit var steamNowPriceInfoView: TextView
    private lateinit var steamMinPriceInfoView: TextView
    private lateinit var obnotroNowPriceInfoView: TextView
    private lateinit var obnotroMinPriceInfoView: TextView

    /**
     * Both lists are filled by fabricateContentView during init. Their delegates are declared
     * above the init block, so they already exist when init runs; a delegated property declared
     * below init would not be set up yet at that point.
     */
    private val obnotroViews by lazy { mutableListOf<View>() }
    private val steamViews by lazy { mutableListOf<View>() }

    /**
     * Reads return a copy, so editing the returned object alone does not change the dialog;
     * assigning it back copies its values into the live params through update.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(src = value)
        }

    /**
     * The views are built before the dialog is created. The close button's click handler reads
     * dialog only when it is clicked, so it does not matter that dialog is still unset while its
     * view is being built.
     */
    init {
        val contentView = fabricateContentView()
        dialog = BottomUIDialog(contentView)
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            // only the top corners are rounded
            backgroundDrawable = buildShapeRect(
                R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
            )
        }
    }

    /**
     * Set by show and read by the currentTab setter to find the data for a tab.
     */
    private var allPriceData: List<Pair<TimeRangeTabEnum, SkuHistoryPriceUIDataV2>>? = null

    /**
     * Changing the tab is what redraws the dialog. Assigning the current value again does nothing,
     * and null only clears the field. A tab with no entry in allPriceData leaves both the field
     * and the display unchanged.
     */
    private var currentTab: TimeRangeTabEnum? = null
        set(value) {
            if (field == value) {
                return
            }
            if (value == null) {
                field = null
                return
            }
            // If the same tab appears in more than one pair, only the first pair's data is used.
            val data = allPriceData?.firstOrNull { it.first == value }
            data?.let { pair ->
                val priceData = pair.second ?: return@let
                field = value
                if (::tabContainer.isInitialized) {
                    // Exactly the tab views whose tab equals the new value become selected, and
                    // all others are cleared, which switches their backgrounds in
                    // TabItemView.setSelected.
                    tabContainer.children.filterIsInstance<TabItemView>().forEach {
                        it.isSelected = value == it.tab
                    }
                }
                // Runs after the field is set, so the field and the display always match.
                this.displayByTab(value, priceData)
            }
        }

    /**
     * The tabs appear in the order of the list, one per pair.
     */
    fun show(allPriceData: List<Pair<TimeRangeTabEnum, SkuHistoryPriceUIDataV2>>, fragmentManager: FragmentManager) {
        // Without this reset, showing again with the same tab as last time would hit the equality
        // guard and skip the redraw. For example, if the previous show ended on HALF_YEAR, the
        // assignment below would then do nothing.
        currentTab = null
        // Removes the tab views from the previous show before new ones are added.
        tabContainer.removeAllViews()
        this.allPriceData = allPriceData
        allPriceData.forEach { pair ->
            val tab = pair.first
            TabItemView(ctx, tab).also {
                // A click makes the clicked view's tab the current one; clicking the tab that is
                // already selected does nothing because of the equality guard.
                it.setOnClickListener {
                    ((it) as? TabItemView)?.let { view ->
                        view.tab?.let { p ->
                            currentTab = p
                        }
                    }
                }
            }.let { tabView ->
                val params = LinearParams(matchHeight = true, widthPX = 50.dp.toInt())
                // Each tab is 50dp wide and takes the full 24dp height of the container.
                tabContainer.addView(tabView, params)
            }
        }
        // If the list has no HALF_YEAR entry, currentTab stays null: no tab is selected, and the
        // subtitle, chart and rows keep whatever they showed before.
        currentTab = TimeRangeTabEnum.HALF_YEAR
        dialog.show(fragmentManager, TAG)
    }

    // write-only: the setter applies the visibility to all obnotro price views
    private var obnotroPriceViewVisible: Boolean
        get() = false
        set(value) {
            // Applies to all five views of the Obnotro row (mark, source, "当前：" label, current
            // price, minimum price) together, so the row never shows half-filled.
            obnotroViews.forEach {
                // Gone rather than invisible, so hidden views take no space in the layout.
                it.visibility = if (value) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

    // write-only: the setter applies the visibility to all steam price views
    private var steamPriceViewVisible: Boolean
        get() = false
        set(value) {
            steamViews.forEach {
                it.visibility = if (value) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

    /**
     * Called only from the currentTab setter. It sets the subtitle to the tab title wrapped in the
     * trend label, passes all the data to the chart, and then decides each summary row on its own.
     */
    private fun displayByTab(tab: TimeRangeTabEnum, priceData: SkuHistoryPriceUIDataV2) {
        subTitleView.text = "价格趋势（${tab.title}内）"
        priceChartView.inflateData(priceData)
        // obnotro price info
        val obnotroMinPrice = priceData.obnotroMinPricePoint
        // The Obnotro row depends only on the minimum point; the current price comes from
        // currentSalePrice and is shown with a "¥" prefix.
        if (obnotroMinPrice != null) {
            // The current price is taken from currentSalePrice and not from a chart point, so it
            // shows whenever a minimum point exists.
            obnotroPriceViewVisible = true
            obnotroNowPriceInfoView.text = "¥${priceData.currentSalePrice}"
            // Uses the format "<title>内最低：<y>（<x>）": the minimum point's y text followed by its x
            // text in full-width brackets.
            obnotroMinPriceInfoView.text = "${tab.title}内最低：${obnotroMinPrice.yShowText}（${obnotroMinPrice.xShowText}）"
        } else {
            obnotroPriceViewVisible = false
        }
        // steam price info
        val steamNowPrice = priceData.steamCurrentPricePoint
        val steamMinPrice = priceData.steamMinPricePoint
        // The steam row needs both points. If steamCurrentPricePoint is null but
        // steamMinPricePoint is set, the whole steam row is hidden.
        if (steamNowPrice != null && steamMinPrice != null) {
            steamPriceViewVisible = true
            // Unlike the obnotro row, no "¥" is added here; the point's own y text is shown as it
            // is.
            steamNowPriceInfoView.text = steamNowPrice.yShowText.toString()
            steamMinPriceInfoView.text = "${tab.title}内最低：${steamMinPrice.yShowText}（${steamMinPrice.xShowText}）"
        } else {
            steamPriceViewVisible = false
        }
    }

    /**
     * Creates every view, adds them all to one ConstraintLayout, and then positions them with a
     * single ConstraintSet. The lateinit fields are assigned here, so this must run before any
     * other method uses them.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val contentView = ConstraintLayout(ctx)
        contentView.layoutParams = viewGroupParams(matchWidth = true)
        contentView.updatePaddings(bottom = BOTTOM_SPACE)
        // title
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "历史价格"
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(horizontal = 15.dp.toInt())
        }
        // close
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            // Only dismisses the dialog; allPriceData and currentTab stay set until the next show
            // resets them.
            setOnClickListener {
                dialog.dismiss()
            }
        }
        // subtitle
        subTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = ""
        }
        // tab container
        tabContainer = LinearLayout(contentView.context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(heightPX = 24.dp.toInt())
            background = buildShapeRect(R.color.color_F7F7F7, cornersRadiusPx = 4.dp)
        }
        // price chart
        priceChartView = HistoryPriceChartView(ctx).also { v ->
            v.id = View.generateViewId()
            // The chart spans the full width at a fixed height of 161dp.
            val params = ConstraintParams(matchWidth = true, heightPX = 161.dp.toInt())
            v.layoutParams = params
        }
        // price info
        priceInfoBgView = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 62.dp.toInt())
            background = buildShapeRect(R.color.color_F7F7F7, cornersRadiusPx = 4.dp)
        }
        // obnotro price
        val obnotroMark = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 12.dp.toInt(), heightPX = 12.dp.toInt()).apply {
                // The Obnotro and Steam marks point at each other top-to-bottom, forming a vertical
                // chain; spread style splits the 62dp box evenly between the two rows.
                verticalChainStyle = ConstraintSet.CHAIN_SPREAD
            }
            background = buildShapeRect(R.color.color_ED7C48, cornersRadiusPx = 2.dp)
            ObnotroUIUtil.hide(this)
        }
        val obnotroSourceTitle = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "Obnotro"
            ObnotroUIUtil.hide(this)
        }
        val currentSourceTitle = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "当前："
            ObnotroUIUtil.hide(this)
        }
        obnotroNowPriceInfoView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
            ObnotroUIUtil.hide(this)
        }
        obnotroMinPriceInfoView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            ObnotroUIUtil.hide(this)
        }
        // Kept in a list so one visibility assignment switches the whole Obnotro row.
        obnotroViews.addAll(
            listOf(
                obnotroMark, obnotroSourceTitle, currentSourceTitle, obnotroNowPriceInfoView,
                obnotroMinPriceInfoView
            )
        )

        // steam price
        val steamMark = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 12.dp.toInt(), heightPX = 12.dp.toInt())
            background = buildShapeRect(R.color.color_CFE9F8, cornersRadiusPx = 2.dp)
            ObnotroUIUtil.hide(this)
        }
        val steamSourceTitle = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "Steam"
            ObnotroUIUtil.hide(this)
        }
        val steamCurrentSourceTitle = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "当前："
            ObnotroUIUtil.hide(this)
        }
        steamNowPriceInfoView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
            ObnotroUIUtil.hide(this)
        }
        steamMinPriceInfoView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            ObnotroUIUtil.hide(this)
        }
        // Same idea as obnotroViews: one assignment to steamPriceViewVisible switches all five
        // steam views.
        steamViews.addAll(
            listOf(
                steamMark, steamSourceTitle, steamCurrentSourceTitle, steamNowPriceInfoView,
                steamMinPriceInfoView
            )
        )
        // Children added later are drawn on top, so the background box must come before the row
        // views for them to show over it.
        contentView.addAll(
            titleView, closeBtn,
            subTitleView, tabContainer, priceChartView,
            priceInfoBgView,
            obnotroMark, obnotroSourceTitle, currentSourceTitle, obnotroNowPriceInfoView,
            obnotroMinPriceInfoView,
            steamMark, steamSourceTitle, steamCurrentSourceTitle, steamNowPriceInfoView,
            steamMinPriceInfoView
        )

        // clone reads the layout params of the children already added, so it must come after
        // addAll; otherwise the views would lose their sizes.
        val set = ConstraintSet()
        set.clone(contentView)
        // layout title
        set.top_to_top_of_parent(titleView)
        set.fill_horizontal_of_parent(titleView)

        // layout close btn
        set.top_to_top_of_parent(closeBtn)
        set.end_to_end_of_parent(closeBtn)

        // layout subtitle
        set.top_to_bottom_of(subTitleView, titleView, 5.dp.toInt())
        set.start_to_start_of_parent(subTitleView, 15.dp.toInt())

        // layout tabs
        set.center_vertical_of(tabContainer, subTitleView)
        // The tab strip shares the subtitle's vertical center and is pinned 15dp from the right
        // edge.
        set.end_to_end_of_parent(tabContainer, 15.dp.toInt())

        // layout chart
        set.fill_horizontal_of_parent(priceChartView)
        set.top_to_bottom_of(priceChartView, subTitleView, 5.dp.toInt())

        // layout price info
        set.fill_horizontal_of_parent(priceInfoBgView, 15.dp.toInt())
        // The price box starts directly below the chart and is inset 15dp on each side.
        set.top_to_bottom_of(priceInfoBgView, priceChartView)

        // layout obnotro price
        set.start_to_start_of(obnotroMark, priceInfoBgView, 10.dp.toInt())
        set.top_to_top_of(obnotroMark, priceInfoBgView)
        set.bottom_to_top_of(obnotroMark, steamMark)

        set.start_to_end_of(obnotroSourceTitle, obnotroMark, 5.dp.toInt())
        set.center_vertical_of(obnotroSourceTitle, obnotroMark)

        // The right side of each row is built from right to left: the minimum text is pinned 6dp
        // from the box edge, the current price ends 5dp before it, and the "当前：" label ends where
        // the price starts. Longer text therefore pushes the label further left.
        set.end_to_end_of(obnotroMinPriceInfoView, priceInfoBgView, 6.dp.toInt())
        set.center_vertical_of(obnotroMinPriceInfoView, obnotroMark)

        set.end_to_start_of(obnotroNowPriceInfoView, obnotroMinPriceInfoView, 5.dp.toInt())
        set.center_vertical_of(obnotroNowPriceInfoView, obnotroMark)

        set.end_to_start_of(currentSourceTitle, obnotroNowPriceInfoView)
        set.center_vertical_of(currentSourceTitle, obnotroMark)
        // layout steam price
        set.start_to_start_of(steamMark, priceInfoBgView, 10.dp.toInt())
        // These two links close the chain begun by the obnotro mark: steam mark top to obnotro
        // mark bottom, and steam mark bottom to the box bottom.
        set.top_to_bottom_of(steamMark, obnotroMark)
        set.bottom_to_bottom_of(steamMark, priceInfoBgView)

        set.start_to_end_of(steamSourceTitle, steamMark, 5.dp.toInt())
        set.center_vertical_of(steamSourceTitle, steamMark)

        set.end_to_end_of(steamMinPriceInfoView, priceInfoBgView, 6.dp.toInt())
        set.center_vertical_of(steamMinPriceInfoView, steamMark)

        // This gap is 6dp, while the obnotro row uses 5dp at the same point.
        set.end_to_start_of(steamNowPriceInfoView, steamMinPriceInfoView, 6.dp.toInt())
        set.center_vertical_of(steamNowPriceInfoView, steamMark)

        set.end_to_start_of(steamCurrentSourceTitle, steamNowPriceInfoView)
        set.center_vertical_of(steamCurrentSourceTitle, steamMark)

        // Writes the collected constraints onto the children; until this runs, none of the set
        // calls above have any effect.
        set.applyTo(contentView)
        return contentView
    }

    /**
     * One tab: a FrameLayout with the tab title centered in it. Which tab is selected is shown by
     * changing the frame's background in setSelected.
     */
    private class TabItemView(context: Context, val tab: TimeRangeTabEnum) : FrameLayout(context) {

        /**
         * A selected tab gets a white rounded box with a 0.5dp grey outline drawn over the
         * container's grey strip; an unselected tab has no background, so the strip shows through.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            if (selected) {
                background = buildShapeRect(
                    R.color.bsc_color_white,
                    cornersRadiusPx = 4.dp,
                    strokeWidthPx = 0.5f.dp.toInt(),
                    strokeColorId = R.color.color_E7E7E7
                )
            } else {
                background = null
            }
        }

        /**
         * The second setTextColor call replaces the first with a two-color selector, so the title
         * color follows the view state.
         */
        private val tabTitleView: TextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(layoutGravity = Gravity.CENTER)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = tab.title
            textBold()
            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(R.color.color_101012),
                    resources.getCompatColor(R.color.color_999999)
                )
            )
        }

        /**
         * tabTitleView is declared above this block, so it has already been created when it is
         * added here.
         */
        init {
            addView(tabTitleView)
        }

    }

}
