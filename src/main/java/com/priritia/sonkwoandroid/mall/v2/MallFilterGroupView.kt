/*
 * A ConstraintLayout that shows one mall filter group, either as a price-range picker or as a
 * flowing set of selectable text chips. inflate binds a MallFilterGroupUIData and a Callback, and
 * the view then writes selection flags and price bounds straight into that data object, so the
 * data and the chip views' selected states are kept in step by hand. Price results from the range
 * view are stored through priceRangeStart and priceRangeEnd and echoed into the orange text beside
 * the title. syncUIStatus replays inflate with the stored data to rebuild the UI. The child views
 * and their constraints are built once in init.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.view.FlowLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.mall.MallParamsV3

class MallFilterGroupView(context: Context) :
    ConstraintLayout(context) {
    private var groupData: MallFilterGroupUIData? = null
    private var outerDelegate: Callback? = null
    private val titleView: TextView
    private val titleExtView: TextView
    private val priceRangeFilterView: MallFilterPriceRangeView
    private val tipsView: TextView
    private val filterItemContainer: FlowLayout
    /**
     * Subtracts twice 20 dp and three times 8 dp from the screen width and divides by four; at
     * density 3 on a 1080 px screen that is (1080 - 120 - 72) / 4 = 222 px. A width of zero or
     * less falls back to 77 dp.
     */
    private val itemMinWidth = ((ScreenUtils.getAppScreenWidth()
        .takeIf { it > 0 }?.let { (it - 20.dp.toInt() * 2 - (8.dp.toInt() * 3)) / 4f }
        ?: 77.dp)).toInt() // 设置成四等份屏幕

    /**
     * Every method has an empty default body, so a caller overrides only the events it needs.
     */
    interface Callback {
        fun onFilterItemClicked(item: MallFilterItemUIData, group: MallFilterGroupUIData, view: View) {}
        // Fires only when an item is about to become selected, after any single-selection reset
        // and before the item's own flag is set.
        fun onPreFilterItemSelected(item: MallFilterItemUIData, group: MallFilterGroupUIData, view: View) {}
        fun onPriceRangeChanged(startPrice: Int, endPrice: Int, view: View){}
    }

    val isPriceRange: Boolean
        get() = groupData?.isPriceRange() == true

    /**
     * Before inflate there is no group, so the setter does nothing and the getter returns
     * MallParamsV3.PRICE_FILTER_MIN; priceRangeEnd behaves the same with PRICE_FILTER_MAX.
     */
    var priceRangeStart: Int
        set(value) {
            groupData?.apply {
                filterPriceMin = value
            }
        }
        get() {
            return groupData?.filterPriceMin ?: MallParamsV3.PRICE_FILTER_MIN
        }

    var priceRangeEnd: Int
        set(value) {
            groupData?.apply {
                filterPriceMax = value
            }
        }
        get() {
            return groupData?.filterPriceMax ?: MallParamsV3.PRICE_FILTER_MAX
        }

    /**
     * Read from the data flags rather than the chip views; empty for a price group or before
     * inflate.
     */
    val selectedFilterItems: List<MallFilterItemUIData>
        get() {
            if (isPriceRange) {
                return emptyList()
            }
            return groupData?.filterItems?.filter { it.isSelected } ?: emptyList()
        }

    /**
     * Replaces the bound group and callback on every call, so a reused view follows the latest
     * data.
     */
    fun inflate(filterGroup: MallFilterGroupUIData, callback: Callback?) {
        groupData = filterGroup
        outerDelegate = callback
        tipsView.isVisible = filterGroup.showCrossSingleSelectionTip
        titleView.text = filterGroup.title
        when (filterGroup.filterType) {
            MallGameFilterType.PRICE_RANGE -> {
                // The plain title is set first and only the price branch appends the unit suffix.
                titleView.text = "${filterGroup.title}（元）"
                priceRangeFilterView.isGone = false
                // The range view's result is written into groupData through the setters, which is
                // what selectedFilterItems' callers and syncUIStatus later read.
                priceRangeFilterView.inflate(filterGroup, object : MallFilterPriceRangeView.Callback{
                    override fun onPriceSeekBarResult(startPrice: Int, endPrice: Int) {
                        priceRangeStart = startPrice
                        priceRangeEnd = endPrice
                        updatePriceText()
                    }
                })
                filterItemContainer.isGone = true
                // Shows the bounds already stored in the group, before the user moves anything.
                updatePriceText()
            }
            else -> {
                priceRangeFilterView.isGone = true
                filterItemContainer.isVisible = true
                // Clears any price text left from an earlier price binding on this same view.
                clearTitleExt()
                inflateFilterItems(filterGroup.filterItems)
            }
        }
    }

    fun clearTitleExt() {
        titleExtView.text = ""
    }

    fun updatePriceText() {
        // When start exceeds end, for example 200 and 100, the previous text stays as it was.
        if(priceRangeStart <= priceRangeEnd){
            titleExtView.text = "¥$priceRangeStart - ¥$priceRangeEnd"
        }
    }

    /**
     * For an item group this removes and recreates every chip from the data flags, which discards
     * any view state not mirrored in the data.
     */
    fun syncUIStatus(){
        val groupData = groupData
        if(groupData != null) {
            inflate(groupData, outerDelegate)
        }
    }

    /**
     * Resets both the data flags and the chip views so they stay consistent; no callback is fired
     * for this reset.
     */
    fun clearSelectionIfEqualFilterType(targetFilterType: MallGameFilterType) {
        if (groupData?.filterType != targetFilterType) {
            return
        }
        groupData?.filterItems?.onEach { it.isSelected = false }
        filterItemContainer.children.onEach { it.isSelected = false }
    }

    private fun inflateFilterItems(filterItems: List<MallFilterItemUIData>) {
        // Removing first keeps repeated inflate calls from stacking duplicate chips.
        filterItemContainer.removeAllViews()
        filterItems.onEach {
            filterItemContainer.addView(fabricateFilterItemView(it))
        }
    }

    private fun fabricateFilterItemView(filterItem: MallFilterItemUIData): TextView {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(
                heightPX = 30.dp.toInt(),
                horizontalMargin = 4.dp.toInt(),
                verticalMargin = 5.dp.toInt()
            )
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = filterItem.title ?: ""
            gravity = Gravity.CENTER
            updatePaddings(8.dp.toInt())
            // Background and text colour both follow isSelected through selectors, so toggling
            // isSelected is the only step needed to restyle a chip; this setTextColor replaces the
            // plain colour set above.
            background = buildShapeRectSelector(
                solidColorOnId = com.priritia.R.color.color_ED7C48,
                solidColorOffId = com.priritia.R.color.bsc_color_white,
                cornersRadiusPx = 4.dp
            )
            setTextColor(buildColorSelector(
                colorOn = resources.getCompatColor(com.priritia.R.color.bsc_color_white),
                colorOff = resources.getCompatColor(com.priritia.R.color.color_585865)
            ))
            minWidth = itemMinWidth
            maxWidth = ITEM_MAX_WIDTH
            isSelected = filterItem.isSelected
            setOnClickListener { view ->
                val groupData = groupData ?: return@setOnClickListener
                val newAnimatorState = !filterItem.isSelected
                if (newAnimatorState) {
                    // 新Item对外触发，外部决定是否设置原Item未选中
                    if (!groupData.supportMultipleSelection) {
                        groupData.filterItems.onEach { it.isSelected = false }
                        filterItemContainer.children.onEach { it.isSelected = false }
                    }
                    outerDelegate?.onPreFilterItemSelected(filterItem, groupData, view)
                }
                // Clicking a selected chip deselects it, so even a single-selection group can end
                // up with nothing selected.
                filterItem.isSelected = newAnimatorState
                view.isSelected = filterItem.isSelected
                // Fires on both select and deselect, after the data and the view already hold the
                // new state.
                outerDelegate?.onFilterItemClicked(filterItem, groupData, view)
            }
        }
    }

    companion object {
        /**
         * Lazy, so the dp conversion runs only when the first chip is built.
         */
        private val ITEM_MAX_WIDTH: Int by lazy { 102.dp.toInt() }
    }

    init {
        tipsView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            text = "以下内容仅可单选"
            setDrawableEnd(
                resources.getCompatDrawable(com.priritia.R.drawable.ic_mall_filters_tip),
                padding = 3.dp.toInt()
            )
            // Stays hidden until inflate shows it for groups that request the tip.
            isGone = true
        }
        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        titleExtView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        priceRangeFilterView = MallFilterPriceRangeView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            isGone = true
        }
        filterItemContainer = FlowLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            isGone = true
        }
        // The children must be added before clone, because the ConstraintSet copies constraints
        // only for views already in this layout.
        addAll(tipsView, titleView, titleExtView, priceRangeFilterView, filterItemContainer)
        ConstraintSet().apply {
            clone(this@MallFilterGroupView)
            top_to_top_of_parent(tipsView)
            end_to_end_of_parent(tipsView, 20.dp.toInt())

            top_to_bottom_of(titleView, tipsView)
            start_to_start_of_parent(titleView, 20.dp.toInt())

            center_vertical_of(titleExtView, titleView)
            start_to_end_of(titleExtView, titleView, 5.dp.toInt())

            // The price view and the chip container hang under the title from the same anchor with
            // different gaps; inflate keeps only one of them visible.
            top_to_bottom_of(priceRangeFilterView, titleView, 20.dp.toInt())
            fill_horizontal_of_parent(priceRangeFilterView, 16.dp.toInt())

            top_to_bottom_of(filterItemContainer, titleView, 5.dp.toInt())
            fill_horizontal_of_parent(filterItemContainer, 16.dp.toInt())
        }.applyTo(this)
    }
}
