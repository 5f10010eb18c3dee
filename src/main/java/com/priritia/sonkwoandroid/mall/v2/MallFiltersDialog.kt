/*
 * Builds a bottom-sheet dialog that lists filter groups, lets the user change their selections,
 * and reports the result through a Callback. The whole view tree is built once, while the `dialog`
 * field is initialized, and that step assigns the lateinit container and button fields. Each
 * show() call stores the callback and rebuilds the group views from copies of the given groups, so
 * edits stay in filterGroupData until the user confirms. The reset button resets the copies,
 * re-syncs the group views and notifies the callback. The confirm button first normalizes the
 * price range and then sends the price pair, items, groups and a scene flag.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

@Suppress("PropertyName")
class MallFiltersDialog(
    private val ctx: Context
) {
    /**
     * Receiver for dialog events; the shown code calls onFilterDialogResult from the confirm
     * button and onPostFiltersReset from the reset button.
     */
    interface Callback {
        fun onFilterDialogResult(
            filterPriceRange: Pair<Int, Int>?,
            allFilterItems: List<MallFilterItemUIData>,
            allFilterGroups: List<MallFilterGroupUIData>,
            extScenes: MalFilterResultScenes
        )
        fun onPostFiltersReset(view: View)
        fun onConfirmClicked(view: View)
    }

    /**
     * Set by show() and replaced on each later call; while null, reset and confirm still change
     * the local state but report nothing.
     */
    private var outerDelegate: Callback? = null

    companion object{
        private val TAG: String by lazy { "MallFiltersDialog" }
        private val ITEM_HEIGHT: Int by lazy { 50.dp.toInt() }
    }

    /**
     * Assigned inside fabricateContentView(), which runs during construction through the `dialog`
     * initializer, so it is ready before any public method can be called.
     */
    private lateinit var filterGroupContainer: ViewGroup

    /**
     * Working copies of the groups passed to show(); this list is what the views edit and what
     * confirm reports.
     */
    private val filterGroupData: MutableList<MallFilterGroupUIData> by lazy { mutableListOf() }

    private val dialog: BottomUIDialog = BottomUIDialog(
        content = fabricateContentView()
    )

    /**
     * Changes the dialog's own params object in place, and show() assigns it back before each
     * display.
     */
    private val dialogParams: UiDialogParams = dialog.params.apply {
        cancelable = true
        cancelableOutside = true
        isMatchWidth = true
        // only the top corners are rounded
        backgroundDrawable = buildShapeRect(
            R.color.color_F5F5F5,
            cornersEachRadiusPx = floatArrayOf(8.dp, 8.dp, 0f, 0f)
        )
    }

    /**
     * The getter returns a copy, so changing the returned object has no effect; the setter merges
     * its values into the live params.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) { dialogParams.update(value) }

    /**
     * Flattens the items of groups whose type has itemRequired set, keeping group order; the
     * result is empty when no group qualifies.
     */
    fun getAllFilterItems(): List<MallFilterItemUIData>{
        val allFilterItems = mutableListOf<MallFilterItemUIData>()
            .apply {
                filterGroupData
                    .filter { it.filterType.itemRequired }
                    .forEach { addAll(elements = it.filterItems) }
            }
        return allFilterItems
    }

    /**
     * True only if a PRICE_STATUS group exists and its item whose id parses to PRICE_TYPE_FREE is
     * selected; a missing group or item gives false.
     */
    fun isPriceStatusFreeSelected(): Boolean {
        return filterGroupData.find {
            it.filterType == MallGameFilterType.PRICE_STATUS
        }?.filterItems?.find { item ->
            MallGamePriceStatusFilterSubType.parseId(item.itemId) ==
                    MallGamePriceStatusFilterSubType.PRICE_TYPE_FREE
        }?.isSelected == true
    }

    fun isShowing(): Boolean{ return dialog.isShowing() }

    /**
     * Order matters: the callback is stored before the views are built, and the params are
     * reapplied before showing.
     */
    fun show(fm: FragmentManager, filterGroups: List<MallFilterGroupUIData>, callback: Callback){
        outerDelegate = callback
        inflateFilterGroup(groupList = filterGroups)
        dialog.params = dialogParams
        dialog.show(fm, TAG)
    }

    fun dismiss(){ dialog.dismissDialog() }

    /**
     * Clears the earlier working set and the earlier views, so repeated show() calls never pile up
     * duplicate groups.
     */
    private fun inflateFilterGroup(groupList: List<MallFilterGroupUIData>){
        // work on copies so that edits in the dialog don't touch the caller's data
        filterGroupData.clear()
        groupList.forEach {
            val _initialGroup = it
            val items = mutableListOf<MallFilterItemUIData>()
            it.filterItems.forEach {
                val _initialItem = it
                val copied = it.copy()
                // isSelected is copied explicitly after copy(), so each working item starts with
                // the caller's selection.
                copied.isSelected = _initialItem.isSelected
                items.add(copied)
            }
            // The group copy is given the new item list, so group and items both differ from the
            // caller's objects.
            filterGroupData.add(
                _initialGroup.copy(filterItems = items)
            )
        }

        filterGroupContainer.removeAllViews()
        filterGroupData.forEach { data ->
            filterGroupContainer.addView(
                MallFilterGroupView(ctx).apply {
                    inflate(
                        filterGroup = data,
                        callback = object : MallFilterGroupView.Callback {
                            override fun onPreFilterItemSelected(
                                item: MallFilterItemUIData,
                                group: MallFilterGroupUIData,
                                view: View
                            ) {
                                // Runs before an item is selected. For cross-single-selection
                                // types, every group view of that type is cleared first, so across
                                // all such groups at most the new item stays selected.
                                if (group.filterType.isCrossSingleSelection){
                                    this@MallFiltersDialog.filterGroupClearSelectionWithType(
                                        targetFilterType = group.filterType
                                    )
                                }
                            }
                        }
                    )
                },
                LinearParams(true).apply {
                    // Each group view is added with a 20dp top margin.
                    topMargin = 20.dp.toInt()
                }
            )
        }
    }

    /**
     * Resets the data first and then asks each group view to redraw from it; the reverse order
     * would show stale selections. It does not send onFilterDialogResult.
     */
    private fun resetAllFilters(){
        filterGroupData.forEach {
            it.reset()
        }

        for (i in 0 until filterGroupContainer.childCount){
            filterGroupContainer.getChildAt(i)
                .takeIf { it is MallFilterGroupView }
                ?.let {
                    (it as MallFilterGroupView).syncUIStatus()
                }
        }

        outerDelegate?.onPostFiltersReset(resetBtn)
    }

    /**
     * Returns true only if a price-range group existed with non-default bounds and was reset;
     * otherwise nothing changes.
     */
    private fun resetPriceRangeIfNeeded(): Boolean{
        filterGroupData.find { it.isPriceRange() }?.run {
            if (priceRangeIsNonDefault){
                reset()
                return true
            }
        }
        return false
    }

    private lateinit var closeBtn: View
    private lateinit var resetBtn: View
    private lateinit var confirmBtn: View

    /**
     * The price range is corrected first so the free check sees final bounds. Because of `&&`, the
     * range is reset only when "free" is selected. Example: free selected with a custom range
     * gives PRICE_RANGE_RESTED_BY_FREE and the default range.
     */
    private fun onPreNotifyFiltersResult(): MalFilterResultScenes {
        filterGroupData.find { it.isPriceRange() }?.run {
            checkPriceRangeCorrected()
        }

        if (isPriceStatusFreeSelected() && resetPriceRangeIfNeeded())
            return MalFilterResultScenes.PRICE_RANGE_RESTED_BY_FREE

        return MalFilterResultScenes.SIMPLE
    }

    /**
     * The scene is computed before the price pair is read, so the callback receives the bounds
     * after any correction or reset. The pair is null when there is no price-range group. This
     * method does not dismiss the dialog.
     */
    private fun notifyFiltersResult(){
        val extScenes = onPreNotifyFiltersResult()
        outerDelegate?.onFilterDialogResult(
            filterPriceRange = filterGroupData.find { it.isPriceRange() }
                ?.let { range ->
                    Pair(
                        first = range.filterPriceMin,
                        second = range.filterPriceMax
                    )
                },
            allFilterItems = getAllFilterItems(),
            allFilterGroups = filterGroupData,
            extScenes = extScenes
        )
        onPostNotifyFiltersResult()
    }

    /**
     * Checks every child of the container, skips any view that is not a MallFilterGroupView, and
     * lets each group view decide whether the type matches.
     */
    private fun filterGroupClearSelectionWithType(targetFilterType: MallGameFilterType){
        for (i in 0 until filterGroupContainer.childCount){
            filterGroupContainer.getChildAt(i)
                .takeIf { it is MallFilterGroupView }
                ?.let {
                    (it as MallFilterGroupView).clearSelectionIfEqualFilterType(targetFilterType)
                }
        }
    }

    private fun onPostNotifyFiltersResult() {

    }

    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(matchWidth = true)
            // This vertical list holds the group views that inflateFilterGroup adds, and it is
            // placed inside the ScrollView below.
            filterGroupContainer = LinearLayout(ctx).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = viewGroupParams(matchWidth = true)
                updatePaddings(bottom = 10.dp.toInt(), end = 16.dp.toInt())
            }
            val scrollView = ScrollView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(matchWidth = true).apply {
                    // Caps the scroll area at 516dp, so a long filter list scrolls instead of
                    // pushing the buttons off screen.
                    matchConstraintMaxHeight = 516.dp.toInt()
                }
            }
            closeBtn = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = 44.dp.toInt(),
                    heightPX = 44.dp.toInt()
                )
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative))
                // Closing only dismisses the dialog; unconfirmed edits stay in filterGroupData
                // until the next show() replaces them.
                setOnClickListener { this@MallFiltersDialog.dismiss() }
            }
            resetBtn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    matchWidth = true,
                    heightPX = 52.dp.toInt()
                )
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = resources.getString(R.string.reset)
                background = buildShapeRect()
                setOnClickListener { this@MallFiltersDialog.resetAllFilters() }
            }
            confirmBtn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    matchWidth = true,
                    heightPX = 52.dp.toInt()
                )
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.color_ED7C48))
                textBold()
                textLinesLimit(1)
                text = resources.getString(R.string.confirm)
                background = buildShapeRect()
                setOnClickListener { this@MallFiltersDialog.notifyFiltersResult() }
            }

            scrollView.addView(filterGroupContainer)
            // The views must be added before ConstraintSet.clone, because clone captures the
            // children that already exist by id.
            addAll(scrollView, closeBtn, resetBtn, confirmBtn)

            ConstraintSet().also { set ->
                set.clone(this)
                // The scroll area ends where the buttons begin; the close button overlays its
                // top-right corner.
                set.bottom_to_top_of(scrollView, resetBtn)
                set.fill_horizontal_of_parent(scrollView)
                set.top_to_top_of(closeBtn, scrollView)
                set.end_to_end_of_parent(closeBtn)
                set.top_to_bottom_of(resetBtn, scrollView)
                set.start_to_start_of_parent(resetBtn)
                // Reset and confirm are linked start-to-end into a horizontal row pinned to the
                // parent's bottom, sharing the width between the parent's edges.
                set.end_to_start_of(resetBtn, confirmBtn)
                set.bottom_to_bottom_of_parent(resetBtn)
                set.top_to_top_of(confirmBtn, resetBtn)
                set.start_to_end_of(confirmBtn, resetBtn)
                set.end_to_end_of_parent(confirmBtn)
                // applyTo writes the collected constraints back onto the children, and none of
                // them take effect without this call.
                set.applyTo(this)
            }
        }
    }
}
