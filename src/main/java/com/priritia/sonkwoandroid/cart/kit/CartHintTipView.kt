/*
 * Draws a light-grey bar holding one line of notice text with an icon before it, filled with a
 * default message when built. The constructor adds the text view first and then constrains it with
 * a ConstraintSet. inflate later swaps the text and shows or hides the whole bar, depending on
 * whether the text is blank.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R

class CartHintTipView : ConstraintLayout {

    constructor(
        context: Context
    ) : this(context = context, attrs = null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(
        context = context,
        attrs = attrs,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        setBackgroundColor(
            context.resources.getCompatColor(R.color.color_EBEBEB)
        )

        tipText = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START

            textSizePx(
                resources.getDimensionPixelSize(
                    com.obnotro.library_common.R.dimen.bsc_content_simple
                )
            )
            setTextColor(
                resources.getCompatColor(R.color.color_101012)
            )
            // Limited to one line with END ellipsizing, so longer notices are cut short with an
            // ellipsis instead of making the bar taller.
            textLinesLimit(1)
            text = "本订单内包含商品仅限中国大陆地区购买使用。简中"
            gravity = Gravity.START
            ellipsize = TextUtils.TruncateAt.END
            setDrawableStart(
                resources.getCompatDrawable(R.mipmap.cart_notice),
                4.dp.toInt()
            )

        }
        addView(tipText)

        // The set clones this layout after addView so that tipText is part of it, then applyTo
        // writes the result back: 15dp from each side and centred vertically.
        ConstraintSet().apply {
            clone(this@CartHintTipView)
            start_to_start_of_parent(tipText, 15.dp.toInt())
            end_to_end_of_parent(tipText, 15.dp.toInt())
            center_vertical_of_parent(tipText)
            applyTo(this@CartHintTipView)
        }

    }

    /**
     * Assigned once in the constructor and never replaced; inflate only changes its text.
     */
    private val tipText : TextView

    /**
     * A blank string, including an empty or whitespace-only one, hides the view through
     * ObnotroUIUtil.inVisible, and any other text shows it again.
     */
    fun inflate(
        data: String
    ){

        // The text is stored even when blank, so a hidden bar still holds the last string passed
        // in.
        tipText.text = data

        if(data.isBlank()){
            ObnotroUIUtil.inVisible(this)
        }else{
            ObnotroUIUtil.visible(this)
        }
    }

}
