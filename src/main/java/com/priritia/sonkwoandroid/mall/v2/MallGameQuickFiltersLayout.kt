/*
 * Shows a horizontally scrolling row of quick-filter chips, with a narrow gradient view over each
 * edge. inflateFilters must be called first: it stores the given list and builds one chip per
 * group or item entry. The query methods then read selection state from that stored list. Clicking
 * a standalone item toggles it in place before the callback runs. A group click is only passed on
 * to the callback, so views reflect changes made elsewhere only after syncUIStatus.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

class MallGameQuickFiltersLayout(
    context: Context
) : ConstraintLayout(context) {

    /**
     * Holds the whole list last passed to inflateFilters, including entries of other types that
     * get no chip. Every query method searches this list, not the views.
     */
    private val filtersData: MutableList<UIBeanObject> by lazy { mutableListOf() }

    private var callback: Callback? = null

    // 左侧渐隐遮罩
    private val startShadowView: View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchHeight = true, widthPX = 5.dp.toInt())
        background = buildShapeRectGradient(
            R.color.transparent_3,
            R.color.transparent
        )
    }

    private val filtersContainerWrapper: HorizontalScrollView = HorizontalScrollView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)
        // Keeps the framework from saving or restoring this view's scroll state with the
        // hierarchy.
        isSaveEnabled = false
        // disable horizontal scroll bar
        isHorizontalScrollBarEnabled = false
    }

    private val filtersContainer: LinearLayout = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.HORIZONTAL
        layoutParams = viewGroupParams(matchHeight = true)
    }

    // 右侧渐隐遮罩
    private val endShadowView: View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchHeight = true, widthPX = 5.dp.toInt())
        background = buildShapeRectGradient(
            R.color.transparent,
            R.color.transparent_3
        )
    }

    /**
     * Takes the first group whose type is PRICE_RANGE and pairs its min and max. Returns null when
     * the stored list has no such group, including before the first inflateFilters call.
     */
    fun getSelectedPriceRange(): Pair<Int, Int>? {
        val priceRangeFilterGroup = filtersData.find {
            it is MallFilterGroupUIData && it.filterType == MallGameFilterType.PRICE_RANGE
        } as? MallFilterGroupUIData
        return priceRangeFilterGroup?.let {
            it.filterPriceMin to it.filterPriceMax
        }
    }

    fun getPriceRangeFilter(): MallFilterGroupUIData? {
        val priceRangeFilterGroup = filtersData.find {
            it is MallFilterGroupUIData && it.filterType == MallGameFilterType.PRICE_RANGE
        } as? MallFilterGroupUIData
        return priceRangeFilterGroup
    }

    /**
     * Groups add only their selected children, and only when their type has itemRequired, so the
     * price-range group adds nothing. Standalone items are added when selected. For example, a
     * PRICE_STATUS group with A selected and B not, a selected standalone C and a PRICE_RANGE
     * group give [A, C]. Order follows the stored list, and a group whose filterItems is null adds
     * nothing.
     */
    fun getAllSelectedFilterItems(): MutableList<MallFilterItemUIData> {
        val filterItems = mutableListOf<MallFilterItemUIData>()
        filtersData.forEach {
            when (it) {
                is MallFilterGroupUIData -> {
                    it.takeIf { it2 -> it2.filterType.itemRequired }?.let { filterGroup ->
                        filterItems.addAll(filterGroup.filterItems?.filter { filterItem -> filterItem.isSelected }
                            ?: emptyList())
                    }
                }

                is MallFilterItemUIData -> {
                    it.takeIf { filterItem -> filterItem.isSelected }?.let { filterItem ->
                        filterItems.add(filterItem)
                    }
                }

                else -> {}
            }
        }
        return filterItems
    }

    /**
     * Uses the same rules as getAllSelectedFilterItems but ignores selection, so every child of an
     * itemRequired group and every standalone item is returned.
     */
    fun getAllFilterItems(): MutableList<MallFilterItemUIData> {
        val filterItems = mutableListOf<MallFilterItemUIData>()
        filtersData.forEach {
            when (it) {
                is MallFilterGroupUIData -> {
                    it.takeIf { it2 -> it2.filterType.itemRequired }?.let { filterGroup ->
                        filterItems.addAll(filterGroup.filterItems ?: emptyList())
                    }
                }

                is MallFilterItemUIData -> {
                    filterItems.add(it)
                }

                else -> {}
            }
        }

        return filterItems
    }

    /**
     * Finds the PRICE_STATUS group, then the first child whose itemId parses to PRICE_TYPE_FREE,
     * and returns that child's isSelected. It is false when the group, its items or that child is
     * missing.
     */
    fun isPriceStatusFreeSelected(): Boolean {
        val priceStatusFilterGroup = filtersData.find {
            it is MallFilterGroupUIData && it.filterType == MallGameFilterType.PRICE_STATUS
        } as? MallFilterGroupUIData
        return priceStatusFilterGroup?.filterItems?.find {
            MallGamePriceStatusFilterSubType.parseId(it.itemId) == MallGamePriceStatusFilterSubType.PRICE_TYPE_FREE
        }?.isSelected == true
    }

    /**
     * Replaces both the stored data and all chips. Entries that are neither a group nor an item
     * stay in filtersData but get no view.
     */
    fun inflateFilters(filters: List<UIBeanObject>, callback: Callback) {
        this.callback = callback
        filtersData.clear()
        filtersData.addAll(filters)
        filtersContainer.run {
            removeAllViews()
            filters.forEachIndexed { index, item ->
                val itemView = when (item) {
                    is MallFilterGroupUIData -> {
                        QuickFiltersItemView(context).apply { inflate(item) }
                    }

                    is MallFilterItemUIData -> {
                        QuickFiltersItemView(context).apply { inflate(item) }
                    }

                    else -> null
                }
                // The listener calls the callback parameter captured here, not the callback
                // property.
                itemView?.setOnClickListener {
                    when (item) {
                        is MallFilterGroupUIData -> {
                            callback.onFilterGroupClicked(item, it)
                        }

                        is MallFilterItemUIData -> {
                            // The model is toggled and the view's selected flag is flipped to
                            // match before the callback, so the callback sees the new state in
                            // both.
                            item.toggleSelected()
                            it.isSelected = !it.isSelected
                            callback.onFilterItemClicked(item, it)
                        }

                        else -> {}
                    }
                }
                itemView?.let { view ->
                    addView(view, viewGroupParams(matchHeight = true).apply {
                        // The margin depends on the index in filters, not the chip count. Index 0
                        // gets 0 and every later chip gets 10dp, so if the first entry has no
                        // view, the first chip still gets 10dp.
                        updateMargins(start = 10.dp.toInt().takeIf { index > 0 } ?: 0)
                    })
                }
            }
        }
    }

    /**
     * Asks every chip to refresh itself from its data. Group selections changed through
     * onFilterGroupClicked, and resets from resetPriceRangeIfNeeded, reach the views only through
     * this call.
     */
    fun syncUIStatus() {
        filtersContainer.children.forEach {
            (it as? QuickFiltersItemView)?.sync()
        }
    }

    /**
     * Finds the group through isPriceRange() rather than by comparing filterType. It resets the
     * group only when priceRangeIsNonDefault, and returns true only in that case, so the caller
     * knows whether state changed. Chips are not refreshed here.
     */
    fun resetPriceRangeIfNeeded(): Boolean {
        val priceRangeFilterGroup = filtersData.find {
            it is MallFilterGroupUIData && it.isPriceRange()
        } as? MallFilterGroupUIData

        priceRangeFilterGroup?.takeIf { it.priceRangeIsNonDefault }?.let {
            it.reset()
            return true
        }

        return false
    }

    /**
     * The owner of the layout supplies this through inflateFilters. Item clicks arrive already
     * toggled; group clicks arrive unchanged.
     */
    interface Callback {
        fun onFilterGroupClicked(filterGroup: MallFilterGroupUIData, view: View)
        fun onFilterItemClicked(item: MallFilterItemUIData, view: View)
    }

    init {
        filtersContainerWrapper.addView(filtersContainer)

        // The scroll view is added first, so both edge views are drawn over it.
        this@MallGameQuickFiltersLayout.addAll(
            filtersContainerWrapper,
            startShadowView,
            endShadowView
        )

        ConstraintSet().apply {
            // The clone runs after the children are added, so their generated ids are already
            // known to the set. The scroll view fills the parent, and each 5dp edge view is pinned
            // to its side at full height, overlaying the scroll content.
            clone(this@MallGameQuickFiltersLayout)
            start_to_start_of_parent(startShadowView)
            fill_vertical_of_parent(startShadowView)
            fill_horizontal_of_parent(filtersContainerWrapper)
            fill_vertical_of_parent(filtersContainerWrapper)
            end_to_end_of_parent(endShadowView)
            fill_vertical_of_parent(endShadowView)
            applyTo(this@MallGameQuickFiltersLayout)
        }
    }
}
