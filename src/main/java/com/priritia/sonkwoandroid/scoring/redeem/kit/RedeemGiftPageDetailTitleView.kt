/*
 * Builds a one-row section heading in code: a small rounded accent bar followed by a bold,
 * single-line title with fixed text. Everything is set up in the constructor, and there are no
 * setters, so the view shows the same content every time it is used.
 */
package com.priritia.sonkwoandroid.scoring.redeem.kit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

class RedeemGiftPageDetailTitleView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : LinearLayout(context, attrs, defStyleAttr){
    private val titleView : TextView
    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // A single 15dp value is passed to updatePaddings, so any change to the heading's inset is
        // made here.
        updatePaddings(15.dp.toInt())
        // 3dp x 16dp rounded accent bar in front of the title
        val barBackground : Drawable? = bgWithCorner(R.color.color_ED7C48, 10.dp)
        val barView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, false, 3.dp.toInt(), 16.dp.toInt())
            // If bgWithCorner returns null, the bar keeps no background but still takes its 3dp x
            // 16dp slot, so the title's position does not move.
            if (barBackground != null) {
                background = barBackground
            }
        }
        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams().apply {
                // This margin is the only gap between the bar and the title.
                marginStart = 3.dp.toInt()
            }
            // Turning off font padding makes the text box hug the glyphs, so centre-vertical
            // gravity lines the title up with the 16dp bar.
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            // The title text is fixed here, and no method changes it later.
            text = "兑换明细"
        }
        // The order of children sets the on-screen order: the bar goes at the start and the title
        // after it.
        addAll(
            barView,
            titleView
        )
    }
}
