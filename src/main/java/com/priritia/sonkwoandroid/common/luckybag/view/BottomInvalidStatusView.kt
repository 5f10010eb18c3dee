/*
 * A grey bottom bar with one centered message saying why the item cannot be bought. It stays
 * hidden until display picks the message from a PriceStatus. The text view gets a generated id and
 * is added before the ConstraintSet is cloned, which lets the set center it on both axes.
 */
package com.priritia.sonkwoandroid.common.luckybag.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

class BottomInvalidStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val textView: TextView

    init {
        visibility = GONE
        background = context.resources.getCompatDrawable(R.color.color_C9C7CF)
        textView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = ""
        }
        this.addAll(textView)
        ConstraintSet().apply {
            clone(this@BottomInvalidStatusView)
            center_horizontal_of_parent(textView)
            center_vertical_of_parent(textView)
            applyTo(this@BottomInvalidStatusView)
        }
    }

    /**
     * COMING_SOON, SUPPORT_NOT_PAY, SELL_OUT and UN_SALE each map to a message. Any other status
     * leaves the text empty but still makes the bar visible.
     */
    fun display(status: PriceStatus) {
        visibility = VISIBLE
        textView.text = when (status) {
            PriceStatus.COMING_SOON -> "敬请期待"
            PriceStatus.SUPPORT_NOT_PAY -> "当前商品不可购买"
            PriceStatus.SELL_OUT -> "已售罄"
            PriceStatus.UN_SALE -> "已下架"
            else -> ""
        }
    }
}
