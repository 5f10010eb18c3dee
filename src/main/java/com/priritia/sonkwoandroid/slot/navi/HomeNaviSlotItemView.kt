/*
 * Shows one navigation item as a 40dp icon at the top and a single-line centered title at the
 * bottom of a ConstraintLayout. The constructor builds the views and their constraints once.
 * inflate binds an ItemData and a Callback, and a tap on the whole view reports both back to the
 * callback along with the tapped view.
 */
package com.priritia.sonkwoandroid.slot.navi

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.displayImage_25
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R

class HomeNaviSlotItemView : ConstraintLayout {
    interface Callback {
        fun onHomeNaviSlotItemClicked(data: HomeNaviRecomSlotUIData.ItemData, view: View)
    }

    private val iconView: ImageView
    private val titleView: TextView

    /**
     * These are kept in fields so the click listener reads whatever was bound by the latest
     * inflate.
     */
    private var itemData: HomeNaviRecomSlotUIData.ItemData? = null
    private var outerDelegate: Callback? = null

    constructor(context: Context): super(context) {
        iconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(
                false, false, 40.dp.toInt(), 40.dp.toInt()
            )
            // FIT_XY stretches the image to fill the 40dp square without keeping its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }

        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            textLinesLimit(1)
            setText("")
            // This later assignment overrides the START gravity set above, so the title is
            // centered.
            gravity = Gravity.CENTER
        }

        addAll(iconView, titleView)

        // clone must run after addAll, because it copies the constraints of the children already
        // added. applyTo then writes the edited set back onto this layout.
        ConstraintSet().apply {
            clone(this@HomeNaviSlotItemView)
            top_to_top_of_parent(iconView)
            center_horizontal_of_parent(iconView)
            // The title sits 2dp above the bottom edge and spans the full width. The icon is
            // pinned to the top and centered horizontally.
            bottom_to_bottom_of_parent(titleView, 2.dp.toInt())
            fill_horizontal_of_parent(titleView)
            applyTo(this@HomeNaviSlotItemView)
        }
    }

    fun inflate(data: HomeNaviRecomSlotUIData.ItemData, callback: Callback) {
        itemData = data
        outerDelegate = callback

        iconView.displayImage_25(data.iconUrl)
        titleView.text = data.title

        // Rebinding replaces the previous listener, so only one click handler is ever attached.
        this.setOnClickListener {
            // If no data has been bound, a tap does nothing.
            val targetData = itemData ?: return@setOnClickListener
            outerDelegate?.onHomeNaviSlotItemClicked(targetData, it)
        }
    }
}
