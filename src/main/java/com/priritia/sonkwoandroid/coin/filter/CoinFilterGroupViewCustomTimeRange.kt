/*
 * Builds a row of two rounded buttons for the start and the end of a custom time range, joined by
 * a short horizontal bar, and binds them to a CoinFilterGroupUIData. The dialog passes a group and
 * a callback to inflate, which shows each item's formatted date or a placeholder and copies its
 * selected flag onto the button. Each click sends the matching item, the group and the clicked
 * view back through the callback. syncUIStatus re-runs inflate with the stored group, so inflate
 * must run first. When another group with the same mutex id is selected,
 * clearSelectionIfCrossSingle resets this group.
 */
package com.priritia.sonkwoandroid.coin.filter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.library_common.R

//自定义时间范围 View（起始时间 + 终止时间两个按钮 + 中间分隔线）;
internal class CoinFilterGroupViewCustomTimeRange @JvmOverloads constructor(
    context: Context,
    override val filterType: CoinFilterType = CoinFilterType.CUSTOM_TIME_RANGE
) : ConstraintLayout(context), CoinDetailsFiltersDialog.IFilterGroupView {

    companion object {
        /**
         * Both buttons use this height. It is converted from dp once, in the companion.
         */
        private val filterItemHeight = 30.dp.toInt()
    }

    /**
     * Stays null until inflate runs. The click handlers and syncUIStatus both read these two
     * fields.
     */
    private var filterGroup: CoinFilterGroupUIData? = null
    private var outerDelegate: CoinDetailsFiltersDialog.FilterGroupViewCallback? = null

    private val timeRangeStartBtn: TextView
    private val timeRangeEndBtn: TextView

    init {
        timeRangeStartBtn = AppCompatTextView(context).apply {
            // ConstraintSet refers to children by id, so each child needs a generated id before
            // its constraints are set.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = filterItemHeight)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "起始时间"
            gravity = Gravity.CENTER
            background = bgWithCorner(R.color.bsc_color_white, 4.dp)
            // Replaces the plain color set above with a selector built from two colors, so the
            // text color can follow the isSelected state that inflate sets.
            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(com.priritia.R.color.color_101012),
                    resources.getCompatColor(com.priritia.R.color.color_999999),
                    false
                )
            )
            // Returns early if the group or its start item is null. A click before inflate, or on
            // a group with no start item, therefore reports nothing.
            setOnClickListener { view ->
                outerDelegate?.onFilterItemClicked(filterGroup?.customTimeRangeStartItem ?: return@setOnClickListener, filterGroup ?: return@setOnClickListener, view)
            }
        }

        // 两个按钮之间的短横线
        val separatorParams = ConstraintParams(widthPX = 10.dp.toInt(), heightPX = 2.dp.toInt())
        val separatorColor = resources.getCompatColor(com.priritia.R.color.color_E7E7E7)
        // A plain FrameLayout filled with a solid color serves as the bar.
        val separator = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = separatorParams
            background = ColorDrawable(separatorColor)
        }

        timeRangeEndBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = filterItemHeight)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "终止时间"
            gravity = Gravity.CENTER
            background = bgWithCorner(R.color.bsc_color_white, 4.dp)
            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(com.priritia.R.color.color_101012),
                    resources.getCompatColor(com.priritia.R.color.color_999999),
                    false
                )
            )
            setOnClickListener { view ->
                outerDelegate?.onFilterItemClicked(filterGroup?.customTimeRangeEndItem ?: return@setOnClickListener, filterGroup ?: return@setOnClickListener, view)
            }
        }

        // The children must be added before the clone below, because clone only copies the
        // children already present.
        addAll(timeRangeStartBtn, separator, timeRangeEndBtn)

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        //时间范围起始按钮和横线的约束定义
        constraintSet.top_to_top_of_parent(timeRangeStartBtn)
        constraintSet.start_to_start_of_parent(timeRangeStartBtn, 15.dp.toInt())
        // Together with the bar's constraints and the end button's start constraint, this links
        // the three views to each other on both sides. The outer edges keep 15dp margins and the
        // bar keeps 5dp gaps.
        constraintSet.end_to_start_of(timeRangeStartBtn, separator)

        // The bar is centred on the start button rather than on the parent, and the end button
        // shares the start button's top.
        constraintSet.center_vertical_of(separator, timeRangeStartBtn)
        constraintSet.start_to_end_of(separator, timeRangeStartBtn, 5.dp.toInt())
        constraintSet.end_to_start_of(separator, timeRangeEndBtn, 5.dp.toInt())

        constraintSet.top_to_top_of(timeRangeEndBtn, timeRangeStartBtn)
        constraintSet.end_to_end_of_parent(timeRangeEndBtn, 15.dp.toInt())
        constraintSet.start_to_end_of(timeRangeEndBtn, separator)

        // Nothing moves until applyTo writes the edited constraints back onto this layout.
        constraintSet.applyTo(this)
    }

    override fun inflate(
        filterGroup: CoinFilterGroupUIData,
        callback: CoinDetailsFiltersDialog.FilterGroupViewCallback?
    ) {
        this.filterGroup = filterGroup
        this.outerDelegate = callback
        // If an item is null, its button shows the placeholder text and is left unselected.
        timeRangeStartBtn.text = filterGroup.customTimeRangeStartItem?.startTimeAsYMD ?: "起始时间"
        timeRangeStartBtn.isSelected = filterGroup.customTimeRangeStartItem?.isSelected == true
        timeRangeEndBtn.text = filterGroup.customTimeRangeEndItem?.endTimeAsYMD ?: "终止时间"
        timeRangeEndBtn.isSelected = filterGroup.customTimeRangeEndItem?.isSelected == true
    }

    override fun syncUIStatus() {
        // Returns without doing anything if inflate never ran. Otherwise it reuses the stored
        // callback.
        inflate(filterGroup ?: return, outerDelegate)
    }

    override fun clearSelectionIfCrossSingle(crossSingleFilterGroup: CoinFilterGroupUIData) {
        // A selection from a group of this same custom time range type never clears this view.
        if (crossSingleFilterGroup.filterType == CoinFilterType.CUSTOM_TIME_RANGE) return
        // A null mutex id never matches, so only groups that share a non-null id reset this
        // group's selection before the buttons are redrawn.
        if (this.filterGroup?.mutexGroupId != null && this.filterGroup?.mutexGroupId == crossSingleFilterGroup.mutexGroupId) {
            this.filterGroup?.resetItemSelection()

            syncUIStatus()
        }
    }
}
