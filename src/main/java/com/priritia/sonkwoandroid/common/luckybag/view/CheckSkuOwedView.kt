/*
 * Builds a 40dp-high white banner with rounded corners and a thin stroke, holding an icon, a label
 * and a trailing "see" text with an end drawable. The constructor creates the three children,
 * gives each a generated id, adds them, then clones the layout into a ConstraintSet and applies
 * the constraints back.
 */
package com.priritia.sonkwoandroid.common.luckybag.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.priritia.R

class CheckSkuOwedView : ConstraintLayout {

    /**
     * Label text view; it is only read or changed inside this constructor.
     */
    private val text: TextView
    private val seeBtn: TextView


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        layoutParams = LinearParams(true, heightPX = 40.dp.toInt())
        background = buildShapeRect(
            solidColorId = R.color.white, cornersRadiusPx = 6.dp, strokeWidthPx = 0.5f.dp.toInt(), strokeColorId = R.color.color_B9B195
        )
        val logo = ImageView(context).apply {
            // ConstraintSet keys constraints by view id, so each child needs an id before the
            // clone below.
            id = View.generateViewId()
            this.background = context.resources.getCompatDrawable(R.drawable.lucky_bag_tip_img)
        }

        text = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            // Inside apply, text resolves to the new TextView's own property, not the outer field
            // still being initialized, so this sets the label's string.
            text = "\u67e5\u770b\u662f\u5426\u62e5\u6709\u798f\u888b\u4e2d\u6e38\u620f"
        }

        seeBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            this.text = "\u67e5\u770b\u8be6\u60c5"
        }.apply {
            this.setDrawableEnd(context.resources.getCompatDrawable(R.drawable.check_owe_see))
        }

        addAll(logo, text, seeBtn)
        ConstraintSet().apply {
            // Clone reads the current children, so it must run after addAll.
            clone(this@CheckSkuOwedView)
            // All three children are centered vertically within the 40dp row.
            center_vertical_of_parent(logo)
            center_vertical_of_parent(text)
            center_vertical_of_parent(seeBtn)
            start_to_start_of_parent(logo, 10.dp.toInt())
            // The label starts 6dp after the logo's end, so it shifts with the logo's width.
            start_to_end_of(text, logo, 6.dp.toInt())
            // The button is pinned 10dp from the end, independently of the label.
            end_to_end_of_parent(seeBtn, 10.dp.toInt())
            applyTo(this@CheckSkuOwedView)
        }


    }
}
