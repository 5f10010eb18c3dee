/*
 * Builds a light-grey rounded row with a demo SKU's title on the left and a price with an optional
 * "券后价" label on the right. The three text views are created and constrained once in init. inflate
 * fills them from PLPItemUIData and routes taps to PLPCallback, and setItemExpand switches the
 * background between fully rounded and top-only rounded.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSingleLine
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SkuDemoVersionItemKitView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val salePrice: TextView
    private val couponPrice: TextView

    init {
        setPadding(10.dp.toInt(), 14.dp.toInt(), 10.dp.toInt(), 14.dp.toInt())
        background = bgWithCorner(R.color.color_F9F9F9, 4.dp.toFloat())
        title = AppCompatTextView(context).apply {
            // Each child needs a generated id because ConstraintSet addresses views by id, so
            // without it the constraints below could not target them.
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            // The title has no end constraint, so this 210dp cap and single-line mode are the only
            // limits on how far it extends toward the price.
            maxWidth = 210.dp.toInt()
            textSingleLine()
        }
        salePrice = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
        }
        couponPrice = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "券后价"
            // Starts GONE, and inflate shows it only when a post-coupon price exists.
            isVisible = false
        }
        addAll(title, salePrice, couponPrice)
        ConstraintSet().apply {
            // clone must run after addAll so it copies the children's current layout params, and
            // applyTo then writes the edited constraints back.
            clone(this@SkuDemoVersionItemKitView)
            start_to_start_of_parent(title)
            center_vertical_of_parent(title)
            center_vertical_of_parent(salePrice)
            // salePrice has no other horizontal constraint, so it is placed only by this 1dp
            // end-to-start link to couponPrice, which is pinned to the parent end. When
            // couponPrice is GONE, ConstraintLayout collapses it to a point at the parent end, so
            // the price then sits flush right.
            end_to_start_of(salePrice, couponPrice, 1.dp.toInt())
            center_vertical_of_parent(couponPrice)
            end_to_end_of_parent(couponPrice)
            applyTo(this@SkuDemoVersionItemKitView)
        }
    }

    fun inflate(data: PLPItemUIData, callback: PLPCallback) {
        title.text = data.skuTitle
        // Null and empty both hide the label. For example, postCouponPrice = "88" shows it and the
        // price reads "￥88", while null falls back to salePrice.
        couponPrice.isVisible = !data.postCouponPrice.isNullOrEmpty()
        salePrice.text = "￥${data.postCouponPrice ?: data.salePrice}"
        // Each call replaces the earlier listener, so a rebound view reports the latest data
        // together with this view.
        setOnClickListener {
            callback.onItemClicked(data, this)
        }
    }

    /**
     * Called with no argument, it restores the same 4dp all-corner background set in init.
     */
    fun setItemExpand(isItemExpand: Boolean = false){
        background = if (isItemExpand) {
            // only the top corners are rounded while expanded
            buildShapeRect(
                R.color.color_F9F9F9,
                cornersEachRadiusPx = floatArrayOf(4.dp.toFloat(), 4.dp.toFloat(), 0f, 0f),
            )
        } else {
            bgWithCorner(R.color.color_F9F9F9, 4.dp.toFloat())
        }
    }

}
