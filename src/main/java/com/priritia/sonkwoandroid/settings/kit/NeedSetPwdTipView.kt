/*
 * A full-white panel telling the user to set a password first, with a dark rounded button below
 * the grey prompt text; both child views are built in code and placed with a ConstraintSet. A tap
 * on the button is forwarded to whatever Callback was last passed to inflate. The text is pinned
 * to both the top and the bottom of the panel, so its vertical bias places it, and the button
 * hangs a fixed distance below it with side margins.
 */
package com.priritia.sonkwoandroid.settings.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

class NeedSetPwdTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    /**
     * Receives the button view itself whenever the button is tapped.
     */
    interface Callback {
        fun onToSetPwdBtnClicked(view: View)
    }
    
    private val tipView: TextView
    
    private val actionBtn: View
    
    /**
     * Stays null until inflate is called, so taps before that are ignored.
     */
    private var outerDelegate: Callback? = null
    
    init {
        background = ColorDrawable(
            resources.getCompatColor(R.color.bsc_color_white)
        )
        // A clickable view consumes touch events, so taps on the panel do not reach views behind
        // it.
        isClickable = true
        tipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // This bias only takes effect because the text is constrained to both the top and
                // the bottom of the parent; 0.35 puts 35% of the free space above it.
                verticalBias = 0.35f
            }
            includeFontPadding = false
            gravity = Gravity.NO_GRAVITY.or(Gravity.START)
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "请先设置密码，再进行相关操作"
        }
        val btnTextSize = resources.getDimensionPixelSize(R.dimen.bsc_content_5XL)
        actionBtn = AppCompatButton(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt(),
            )
            includeFontPadding = false
            gravity = Gravity.NO_GRAVITY.or(Gravity.CENTER)
            updatePaddings(0, 0)
            // A size of zero or less is skipped, leaving the button's default text size.
            btnTextSize.takeIf { it > 0 }?.let { textSizePx(it) }
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = "去设置"
            // If no drawable is returned, the button keeps its default background.
            bgWithCorner(R.color.color_101012, 4.dp)?.let { background = it }
            setOnClickListener {
                outerDelegate?.onToSetPwdBtnClicked(it)
            }
        }
        addAll(
            tipView,
            actionBtn
        )
        ConstraintSet().apply {
            // Clone reads the children's current params, so the children must already be added.
            clone(this@NeedSetPwdTipView)
            top_to_top_of_parent(tipView)
            bottom_to_bottom_of_parent(tipView)
            center_horizontal_of_parent(tipView)
            // The button's position follows the text's, so moving the bias moves both.
            top_to_bottom_of(actionBtn, tipView, 40.dp.toInt())
            fill_horizontal_of_parent(actionBtn, 30.dp.toInt())
        }.applyTo(this)
    }
    
    /**
     * Only stores the callback, replacing any earlier one; it inflates nothing.
     */
    fun inflate(callback: Callback) {
        outerDelegate = callback
    }

}
