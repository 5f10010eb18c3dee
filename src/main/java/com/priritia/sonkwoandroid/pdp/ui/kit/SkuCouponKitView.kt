/*
 * A tappable product-detail row with a fixed description on the left and a bold coupon label with
 * an end arrow on the right. It stays hidden until display gets a gift pack list that has entries.
 * A tap anywhere on the row goes to the Callback stored by display, so taps before the first
 * display call do nothing. Both labels sit in one FrameLayout and are placed only by layout
 * gravity: one at the start edge, one at the end edge, both centred vertically.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuGiftPackUIData

class SkuCouponKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    /**
     * Receives row taps; the view keeps only the callback from the latest display call.
     */
    interface Callback {
        fun clickMoreCoupon()
    }

    private val descText: TextView
    private val getCouponTv: TextView

    /**
     * Null until display runs, and replaced on each later call, so the row listener always reaches
     * the most recent callback.
     */
    private var outerDelegate: Callback? = null

    init {

        // Hidden at first so the row takes no space before data arrives; display alone decides
        // whether it appears.
        visibility = GONE
        updatePaddings(horizontal = 15.dp.toInt(), vertical = 15.dp.toInt())

        // The listener is on the FrameLayout itself, not on a label, so the whole padded row is
        // the touch target.
        setOnClickListener {
            outerDelegate?.clickMoreCoupon()
        }

        descText = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // The fixed 18dp height is the figure KIT_VIEW_HEIGHT builds on, so changing it
            // without updating that constant puts the two out of step.
            layoutParams = FrameParams(
                heightPX = 18.dp.toInt(),
                layoutGravity = Gravity.START or Gravity.CENTER_VERTICAL
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "领券更优惠"
        }
        getCouponTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Only the end gravity is set here, which keeps this label on the side opposite
            // descText within the same frame.
            layoutParams = FrameParams(
                layoutGravity = Gravity.END or Gravity.CENTER_VERTICAL
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_E75459))
            text = "领券"
            textBold()
            setDrawableEnd(drawable = resources.getCompatDrawable(R.drawable.ic_arrow_right), padding = 3.dp.toInt(), fillColorId = R.color.color_ED7C48)
            try {
                compoundDrawableTintList = resources.getCompatColorStateList(R.color.color_E75459)
            } catch (e: Exception) {
            }
        }

        addAll(descText, getCouponTv)
    }

    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.COUPONS
    }

    override fun isShowing(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * An empty giftPackList sets GONE even if the row was visible before, so a later call with new
     * data can collapse it. The callback is stored in both cases.
     */
    fun display(data: SkuGiftPackUIData, callback: Callback) {
        visibility = if (data.giftPackList.isNotEmpty()) VISIBLE else GONE
        outerDelegate = callback
    }

    companion object {
        /**
         * Fixed row height: 15dp padding above and below plus the 18dp description line gives
         * 48dp.
         */
        val KIT_VIEW_HEIGHT = 48.dp.toInt()
    }
}
