/*
 * A bottom bar with an orange background that shows a price above a fixed buy label. It stays
 * hidden until display is called. In init, both text views get generated ids and are added to the
 * layout before a ConstraintSet is cloned from it. The set then centers them horizontally and
 * stacks them. Tapping anywhere on the bar passes the bean's sku id and area to
 * CashPayCallBack.toPay.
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
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.luckybag.callback.CashPayCallBack

class BottomBuyNowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val price: TextView
    private val buyNow: TextView

    init {
        visibility = GONE
        background = context.resources.getCompatDrawable(R.color.color_ED7C48)
        price = AppCompatTextView(context).apply {
            // ConstraintSet keys its constraints by view id, so every child needs a real id before
            // the set is cloned.
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.white))
            textBold()
            text = ""
        }
        buyNow = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "立即购买"
        }
        addAll(price, buyNow)
        // The clone must come after addAll, or the set would hold no entries for the two children.
        // applyTo then writes the constraints back.
        ConstraintSet().apply {
            clone(this@BottomBuyNowView)
            center_horizontal_of_parent(price)
            center_horizontal_of_parent(buyNow)
            top_to_top_of_parent(price, 6.dp.toInt())
            // buyNow hangs directly below price, and price is held 6dp from the top.
            top_to_bottom_of(buyNow, price)
            applyTo(this@BottomBuyNowView)
        }
    }

    /**
     * Each call replaces the click listener, so taps use only the latest bean and callback.
     */
    fun display(bean: DetailBottomBean, callBack: CashPayCallBack) {
        visibility = VISIBLE
        price.text = bean.price
        // The listener is on the whole layout, not on buyNow, so the price area also triggers
        // payment.
        setOnClickListener {
            callBack.toPay(bean.skuId, bean.skuArea)
        }
    }

}
