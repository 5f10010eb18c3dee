/*
 * Renders one quick-filter chip: a single-line label whose background and text color switch with
 * isSelected. inflate accepts either a filter group or a single filter item. A group shows its
 * title with its selected items plus a down arrow that turns white in the selected state; an item
 * shows its plain title. The last data passed in is kept, so sync can redraw the chip after that
 * object has been changed elsewhere.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

internal class QuickFiltersItemView(context: Context) : FrameLayout(context) {
    /**
     * Later assignments of gravity and text color replace the earlier ones, so the label ends up
     * centered and colored by the selector.
     */
    private val titleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textLinesLimit(1)
        text = ""
        gravity = Gravity.CENTER
        updatePaddings(6.dp.toInt())
        background = buildShapeRectSelector(
            com.obnotro.library_common.R.color.color_ED7C48,
            com.obnotro.library_common.R.color.color_F5F5F5,
            2.dp
        )
        setTextColor(
            buildColorSelector(
                resources.getCompatColor(com.obnotro.library_common.R.color.bsc_color_white),
                resources.getCompatColor(com.obnotro.library_common.R.color.color_585865)
            )
        )
        // Width stays between 70dp and 93dp, so short titles keep a uniform chip size.
        minWidth = 70.dp.toInt()
        maxWidth = 93.dp.toInt()
    }

    /**
     * Kept only so that sync can rebuild from the same object.
     */
    private var filterData: UIBeanObject? = null

    init {
        addView(titleView)
    }

    fun inflate(filter: UIBeanObject) {
        filterData = filter
        // Other UIBeanObject types change nothing visible here, although they are still stored in
        // filterData.
        when(filter) {
            is MallFilterGroupUIData -> {
                titleView.text = filter.getTitleWithSelectedItems()
                // Two separately mutated copies let the white tint apply only to the
                // selected-state image and leave the unselected arrow untinted.
                val drawable = resources.getCompatDrawable(R.drawable.ic_arrow_down)?.apply {
                    mutate()
                    setTint(Color.WHITE)
                }
                val drawable2 = resources.getCompatDrawable(R.drawable.ic_arrow_down)?.apply {
                    mutate()
                }
                titleView.setDrawableEnd(
                    buildImgSelector(
                        imageOn = drawable,
                        imageOff = drawable2
                    ),
                    2.dp.toInt()
                )
                // Group selection is derived from the group itself, not stored on the chip.
                titleView.isSelected = filter.isGroupSelected()
            }
            is MallFilterItemUIData -> {
                titleView.text = filter.title
                titleView.isSelected = filter.isSelected
            }
        }
    }

    fun sync() {
        // Does nothing if inflate has never been called.
        filterData?.let(::inflate)
    }
}
