/*
 * Builds, in code, a white rounded card with a bold one-line title and, below it, a fixed-height
 * scrolling box of body text. All views are created and constrained once in init. After that,
 * inflate only replaces the body text, so calling it again refreshes the contents without
 * rebuilding the layout.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData

/**
 * 虚拟商品下单弹窗 skuContains 卡片
 */
class VirtualSkuSubmitOrderSkuContainsCard(context: Context) : ConstraintLayout(context) {

    private var skuData: PLPItemUIData? = null
    private var selectCountData: SkuCountUIData? = null

    private val titleView: TextView
    private val skuContainsScroller: ViewGroup
    private val skuContainsView: TextView

    init {
        background = bgWithCorner(R.color.bsc_color_white, 6.dp)
        this.updatePaddings(10.dp.toInt(), 10.dp.toInt())

        titleView = AppCompatTextView(context).apply {
            // Each child gets a generated id because ConstraintSet addresses views by id; a view
            // without one could not receive the constraints set below.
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

        skuContainsScroller = ScrollView(context).apply {
            id = View.generateViewId()
            // The 100dp height is fixed, so long contents scroll inside this box instead of
            // stretching the card; the gray rounded background marks the scroll area.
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
            // The padding sits inside the scroll child, so it scrolls along with the text rather
            // than framing the viewport.
            updatePaddings(10.dp.toInt(), 10.dp.toInt())
            setLineSpacing(5.dp, 1.0f)
        }
        // A ScrollView holds a single direct child; this text view is that child and the only view
        // whose content changes later.
        skuContainsScroller.addView(skuContainsView)
        addAll(titleView, skuContainsScroller)

        val set = ConstraintSet()
        // clone reads the children that are attached at this moment, so addAll must run first; a
        // view added afterwards would get no constraints from this set.
        set.clone(this)
        //标题
        set.top_to_top_of_parent(titleView, 5.dp.toInt())
        set.start_to_start_of_parent(titleView)
        //skuContain
        set.top_to_bottom_of(skuContainsScroller, titleView, 10.dp.toInt())
        set.fill_horizontal_of_parent(skuContainsScroller)
        // applyTo writes the constraints onto the children; until then they carry only the plain
        // layout params given above.
        set.applyTo(this)
    }

    fun inflate(data: SkuBasicInfoUIData){
        // The string comes already formatted from the data object. An empty result still leaves
        // the gray box visible at its fixed 100dp height.
        skuContainsView.text = data.getSkuContainsFmtStrInDialog()
    }
}
