/*
 * Shows a tinted strip with a countdown at the start and a price followed by a fixed label at the
 * end. The init block creates the three children and chains them with a ConstraintSet. inflate
 * stores the caller's callback, sets the price from SecKilUIData and starts the countdown with an
 * inner listener. When the timer finishes, that listener forwards the event to whichever callback
 * is stored at that moment. Until inflate runs, the price and countdown hold no data and no
 * callback is set.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilCountDownViewV2

@SuppressLint("ViewConstructor")
class SkuSecKilOnPreTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until inflate, and replaced on every inflate. The anonymous listener reads this field
     * when the timer finishes, so only the most recent callback is notified.
     */
    private var outerDelegate: Callback? = null

    private val countDownView: SecKilCountDownViewV2
    private val secKilPriceView: PriceView
    private val secKilPriceLabelView: TextView //秒杀价

    init {

        background = ColorDrawable(resources.getCompatColor(R.color.color_FEF3EE))

        countDownView = SecKilCountDownViewV2(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            // Style setup comes from SecKilCountDownViewV2 itself; this view only positions the
            // result.
            pdpSecKilPreviewStyle()
        }

        secKilPriceView = PriceView(
            context, PriceView.Style.SALE_RED_14
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        secKilPriceLabelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            // The size is read from a dimension resource in pixels and applied with textSizePx, so
            // it is not rescaled a second time.
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = "秒杀价"
        }

        addAll(countDownView, secKilPriceView, secKilPriceLabelView)
        // The label is anchored 15dp from the end, and the price ends 2dp before the label's
        // start. A wider label therefore pushes the price toward the countdown, which is anchored
        // 15dp from the start. All three are centred vertically.
        ConstraintSet().apply {
            clone(this@SkuSecKilOnPreTipView)
            start_to_start_of_parent(countDownView, 15.dp.toInt())
            center_vertical_of_parent(countDownView)
            end_to_start_of(secKilPriceView, secKilPriceLabelView, 2.dp.toInt())
            center_vertical_of_parent(secKilPriceView)
            end_to_end_of_parent(secKilPriceLabelView, 15.dp.toInt())
            center_vertical_of_parent(secKilPriceLabelView)
            applyTo(this@SkuSecKilOnPreTipView)
        }

    }

    fun inflate(secKilInfo: SecKilUIData, callback: Callback) {
        outerDelegate = callback
        // Only secKilPrice reaches the price view; setDataAndType is called with a single
        // argument.
        secKilPriceView.setDataAndType(
            secKilInfo.secKilPrice
        )
        countDownView.display(secKilInfo,
            object : SecKilCountDownViewV2.Callback {
                // The toStart and toEnd flags are ignored, so every kind of timer finish produces
                // the same single notification.
                override fun onSecKilTimerFinish(toStart: Boolean, toEnd: Boolean) {
                    outerDelegate?.skuSecKilOnPreTipOnCountDownFinish()
                }
            }
        )
    }

    interface Callback {
        fun skuSecKilOnPreTipOnCountDownFinish()
    }

}
