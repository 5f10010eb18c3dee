/*
 * Shows a publisher recommendation slot as a vertical LinearLayout: a one-pixel white divider
 * above a banner image with clipped corners and a fixed aspect ratio. The image wrapper stays
 * hidden until inflate stores the slot data and the callback, reveals the wrapper, reports a show
 * event and then loads the image. A tap on the wrapper passes the stored slot data to the
 * callback.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPublisherRecommendSlotUIData

class SkuPublisherRecommendSlotKitView : LinearLayout, IProductDetailKitView {
    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.PUBLISHER_RECOMMEND_SLOT
    }

    override fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }
    interface Callback {
        fun onPublisherRecommendSlotClicked(slotData: SkuPublisherRecommendSlotUIData)

        fun onPublisherRecommendSlotShow(slotData: SkuPublisherRecommendSlotUIData)
    }

    private val divider: View

    private val imageWrapper: AspectRatioLayout

    private val slotImgView: ImageView

    /**
     * Set by inflate and read by the click listener. While it is still null, taps are ignored.
     */
    private var slotData: SkuPublisherRecommendSlotUIData? = null

    private var outerDelegate: Callback? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        orientation = LinearLayout.VERTICAL
        divider = View(context).apply {
            id = generateViewId()
            // The height is given as one raw pixel, so the divider stays a hairline on every
            // screen density.
            layoutParams = LinearParams(true, heightPX = 1)
            background = ColorDrawable(resources.getCompatColor(R.color.white))
        }
        imageWrapper = AspectRatioLayout(context).apply {
            id = generateViewId()
            withCornerByClip(4.dp)
            layoutParams = LinearParams(true).apply {
                updateMargins(15.dp.toInt(), end = 5.dp.toInt(), bottom = 1.dp.toInt())
            }
            // The ratio is width to height. For example, a 345 px wide wrapper lays out 80 px tall
            // (345 / 4.3125).
            setAspectRatio(4.3125f, requestLayout = false)
        }
        slotImgView = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            // No drawable is shown until inflate loads slotImage.
            setImageDrawable(null)
        }
        imageWrapper.addView(slotImgView)
        imageWrapper.withCornerByClip()
        imageWrapper.setOnClickListener {
            slotData?.also {
                outerDelegate?.onPublisherRecommendSlotClicked(it)
            }
        }
        // Only the wrapper is hidden. The divider is still added and laid out.
        ObnotroUIUtil.hide(imageWrapper)
        addAll(divider, imageWrapper)
    }

    /**
     * Each call fires onPublisherRecommendSlotShow again, before the image starts loading. The
     * view's own visibility, which isShowing reads, is left unchanged; only the image wrapper is
     * revealed.
     */
    fun inflate(data: SkuPublisherRecommendSlotUIData, callback: Callback) {
        slotData = data
        outerDelegate = callback
        ObnotroUIUtil.visible(imageWrapper)
        callback.onPublisherRecommendSlotShow(data)
        slotImgView.displayImage_70(data.slotImage)
    }
}
