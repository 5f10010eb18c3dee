/*
 * Shows a full-width grey banner with one centred line of white text saying the seckill stock is
 * sold out. It has no data or callbacks; the text is fixed when the view is built.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R

class SkuSecKilSaleOutTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tipTextView: TextView

    init {
        background = ColorDrawable(resources.getCompatColor(R.color.color_C9C7CF))

        tipTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // layoutGravity CENTER centres the text view inside the frame. The gravity START below
            // only aligns text within the view's own bounds.
            layoutParams = FrameParams(layoutGravity = Gravity.CENTER)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "很遗憾，该商品秒杀库存已售罄"
        }

        // addAll attaches the single child created above.
        addAll(tipTextView)
    }
}
