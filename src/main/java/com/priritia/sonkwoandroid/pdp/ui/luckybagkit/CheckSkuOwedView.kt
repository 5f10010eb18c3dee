/*
 * Shows a 40dp full-width row with a rounded, bordered background, holding a tip image, a fixed
 * prompt label and a details button that has an end icon. The row starts hidden; init only builds
 * and lays out the children. A caller must call display to show the row and to route button taps
 * to its callback's checkOwed. The layout is done with one ConstraintSet pass: all three children
 * are centred vertically, the image and label are chained from the start edge and the button is
 * pinned to the end edge.
 */
package com.priritia.sonkwoandroid.pdp.ui.luckybagkit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.*
import com.priritia.R

class CheckSkuOwedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val text: TextView
    private val seeBtn: TextView

    init {
        // The row stays hidden until display is called, and nothing in this class hides it again.
        isVisible = false

        // The fixed 40dp height is the band the three vertically centred children share.
        layoutParams = LinearParams(
            matchWidth = true,
            heightPX = 40.dp.toInt()
        )
        background = buildShapeRect(
            R.color.white,
            cornersRadiusPx = 6.dp,
            strokeWidthPx = 0.5f.dp.toInt(),
            strokeColorId = R.color.color_B9B195
        )

        text = AppCompatTextView(context).apply {
            // ConstraintSet finds children by id, so each child needs a generated id before it is
            // added, or its constraints would not attach.
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            setText("查看是否拥有福袋中游戏")
        }
        seeBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            setText("查看详情")
            setDrawableEnd(context.resources.getCompatDrawable(R.drawable.check_owe_see))
        }
        // The image stays a local because nothing after init reads or changes it.
        val tipImage = ImageView(context).apply {
            id = View.generateViewId()
            background = context.resources.getCompatDrawable(R.drawable.lucky_bag_tip_img)
        }
        addAll(tipImage, text, seeBtn)

        // The set is cloned only after addAll so that it already holds all three children; applyTo
        // then writes the constraints back onto this layout.
        ConstraintSet().run {
            clone(this@CheckSkuOwedView)
            center_vertical_of_parent(tipImage)
            center_vertical_of_parent(text)
            center_vertical_of_parent(seeBtn)

            start_to_start_of_parent(tipImage, 10.dp.toInt())
            start_to_end_of(text, tipImage, 6.dp.toInt())
            end_to_end_of_parent(seeBtn, 10.dp.toInt())
            applyTo(this@CheckSkuOwedView)
        }
    }

    /**
     * Each call sets a new click listener that replaces the old one, so only the callback from the
     * latest call fires when the button is tapped.
     */
    fun display(callback: LuckyBagCheckOwedCallback) {
        isVisible = true
        seeBtn.setOnClickListener { callback.checkOwed() }
    }

    interface LuckyBagCheckOwedCallback {
        fun checkOwed()
    }
}
