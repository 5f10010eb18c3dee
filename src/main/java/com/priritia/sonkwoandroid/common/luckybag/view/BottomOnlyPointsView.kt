/*
 * A red bottom bar for items that can only be bought with points. It stacks a bold amount above a
 * fixed exchange label and stays hidden until display is called. Layout follows the same steps as
 * the buy-now bar: generated ids, addAll, then a ConstraintSet cloned from the layout. The set
 * centers both views horizontally and puts the label under the amount, 6dp from the top.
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

/**
 * 仅积分兑换bottom
 */
class BottomOnlyPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val price: TextView

    init {
        visibility = GONE
        background = context.resources.getCompatDrawable(R.color.color_E75459)

        price = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_secondary))
            setTextColor(resources.getCompatColor(R.color.white))
            textBold()
            text = ""
        }
        // Kept local rather than as a field, because its text is fixed in init and never changes.
        val points: TextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "果豆兑换"
        }
        addAll(price, points)
        ConstraintSet().apply {
            clone(this@BottomOnlyPointsView)
            center_horizontal_of_parent(price)
            center_horizontal_of_parent(points)
            top_to_top_of_parent(price, 6.dp.toInt())
            top_to_bottom_of(points, price)
            applyTo(this@BottomOnlyPointsView)
        }
    }

    fun display(bean: DetailBottomBean, callBack: CashPayCallBack) {
        visibility = VISIBLE
        // This shows bean.point, not bean.price. Each call replaces the click listener with one
        // bound to the new bean and callback.
        price.text = bean.point
        setOnClickListener {
            // The whole bar is clickable. pointId is passed in its string form together with the
            // sku area.
            callBack.toPointsPay(bean.pointId.toString(),bean.skuArea)
        }

    }


}
