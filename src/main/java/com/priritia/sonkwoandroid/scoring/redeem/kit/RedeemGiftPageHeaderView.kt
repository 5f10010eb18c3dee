/*
 * Builds the top of the redeem-gift page: a backdrop whose size is set by an aspect ratio, with a
 * gradient background and a centre-cropped image, and a redeem-code card laid out over the
 * backdrop's lower edge. Constraints are applied once in the constructor, after both children are
 * added. The public methods pass straight through to the card, so the entered code and keyboard
 * state live only there. inflate must run before the card's events can reach a caller.
 */
package com.priritia.sonkwoandroid.scoring.redeem.kit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R

class RedeemGiftPageHeaderView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){
    /**
     * This field is written by inflate, and the card also receives the same callback.
     */
    private var outerDelegate : Callback? = null
    //兑换码卡片
    private val redeemCodeCardView : RedeemGiftPageCodeCardView

    /**
     * It adds nothing to the card's Callback, so the object given to inflate can be passed to the
     * card unchanged.
     */
    interface Callback : RedeemGiftPageCodeCardView.Callback{
    }

    init {
        val headLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            // requestLayout is false because nothing has been measured yet during construction.
            setAspectRatio(1.4423077f, requestLayout = false)
            //填充渐变颜色
            background = buildShapeRectGradient(
                R.color.color_FDDDDC,
                R.color.transparent,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
        val headImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(resources.getCompatDrawable(R.drawable.bg_redeem_gift_header))
        }

        // The card is kept as a field because every public method forwards to it.
        redeemCodeCardView = RedeemGiftPageCodeCardView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        // The image goes inside the backdrop, so it is sized by the backdrop's ratio and not by
        // the ConstraintLayout.
        headLayout.addView(headImageView)
        addAll(
            headLayout,
            redeemCodeCardView
        )
        // clone runs after addAll so the cloned set already holds both children; constraints for
        // views not yet added would not be applied.
        ConstraintSet().apply {
            clone(this@RedeemGiftPageHeaderView)
            top_to_top_of_parent(headLayout)
            fill_horizontal_of_parent(headLayout)
            // A margin of -80dp places the card's top 80dp above the backdrop's bottom, so the two
            // overlap.
            top_to_bottom_of(redeemCodeCardView, headLayout, -80.dp.toInt())
            // With these margins, the layout's height ends 16dp below the card.
            bottom_to_bottom_of_parent(redeemCodeCardView, 16.dp.toInt())
            fill_horizontal_of_parent(redeemCodeCardView, 15.dp.toInt())
            applyTo(this@RedeemGiftPageHeaderView)
        }
    }

    /**
     * The same callback is kept here and passed to the card, so the card's events go to the caller
     * without any wrapping.
     */
    fun inflate(callback : Callback) {
        outerDelegate = callback
        redeemCodeCardView.inflate(callback)
    }

    /**
     * This assigns an empty string to the card's inputtingRedeemCode property; any further effect
     * depends on that property's setter.
     */
    fun clearInputtingRedeemCode() {
        redeemCodeCardView.inputtingRedeemCode = ""
    }

    /**
     * The header keeps no copy, so the value read here is always the card's current value.
     */
    fun getInputtingRedeemCode(): String {
        return redeemCodeCardView.inputtingRedeemCode
    }

    fun setKeyboardVisible(value : Boolean) {
        redeemCodeCardView.setKeyboardVisible(value)
    }

    fun getKeyboardVisible() : Boolean{
        return false
    }
}
