/*
 * A white rounded card that shows a bold one-line title above a grey, fixed-height scrolling box
 * that holds a text of what the SKU contains. Everything is built in code in init: each child gets
 * a generated id and is added, and then a ConstraintSet cloned from this layout positions the
 * children. inflate only swaps the box's text, so the layout stays unchanged after construction.
 */
package com.priritia.sonkwoandroid.order.kit.virtual

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData

class SubmitOrderSkuContainsInfoCard(context: Context) : ConstraintLayout(context) {

    private val titleView: TextView
    private val skuContainsScroller: ViewGroup
    private val skuContainsView: TextView

    private var skuData: PLPItemUIData? = null
    private var selectCountData: SkuCountUIData? = null

    init {
        background = bgWithCorner(R.color.bsc_color_white, 6.dp)
        updatePaddings(10.dp.toInt(), 10.dp.toInt())

        titleView = AppCompatTextView(context).apply {
            // The ConstraintSet calls below refer to children by id, so every constrained child
            // needs an id before set.clone runs.
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "包含"
        }

        skuContainsScroller = NestedScrollView(context).apply {
            id = View.generateViewId()
            // The height is fixed at 100dp, so long contents scroll inside the box instead of
            // making the card taller.
            layoutParams = ConstraintParams(true, heightPX = 100.dp.toInt())
            background = bgWithCorner(com.obnotro.library_common.R.color.color_F5F5F5, 4.dp)
        }

        skuContainsView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
            // The extra 5dp between lines keeps multi-line contents readable inside the narrow
            // box.
            setLineSpacing(5.dp, 1.0f)
        }
        // NestedScrollView allows one direct child, so the text view is its only content and is
        // not added to the ConstraintLayout itself.
        skuContainsScroller.addView(skuContainsView)

        addAll(titleView, skuContainsScroller)
        // The clone has to come after addAll so that the set holds entries for both children;
        // constraints for children added later would not be in it.
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(titleView, 5.dp.toInt())
        set.start_to_start_of_parent(titleView)
        // This places the scroller 10dp below the title.
        set.top_to_bottom_of(skuContainsScroller, titleView, 10.dp.toInt())
        // The scroller spans the card's width inside the 10dp padding, while the title keeps its
        // own width at the start edge.
        set.fill_horizontal_of_parent(skuContainsScroller)
        set.applyTo(this)
    }

    fun inflate(data: SkuBasicInfoUIData) {
        // Each call replaces the whole text. Until the first call, the box shows the empty text
        // set in init.
        skuContainsView.text = data.getSkuContainsFmtStrInDialog()
    }

}
