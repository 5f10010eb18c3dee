package com.priritia.sonkwoandroid.mall.give.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.mall.give.data.ReceivedSkuUIData
import com.priritia.sonkwoandroid.slot.layout.BreakPointRecomLayout
import com.priritia.sonkwoandroid.slot.scenes.BreakPointRetainUIData

/**
 * Page shown once the give-away was received: the hall banner, the received game with its
 * activation actions, and below it the break-point recommendation slots.
 */
class GiveAwayHasReceivedPageUI : LinearLayout {

    private val headImg: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        // Starts empty until inflateGiveAway loads the banner.
        setImageDrawable(null)
    }
    private val headLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        // Same banner ratio as the un-received page
        setAspectRatio(1.9736842f, requestLayout = false)
        addView(headImg)
    }

    private val receivedSkuView = GiveAwayReceivedSkuView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true).apply {
            // The negative top margin pulls the game view 10 dp up so it overlaps the bottom of
            // the banner.
            updateMargins(top = (-10).dp.toInt())
        }
    }

    private val recomLayout = BreakPointRecomLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        // Stays hidden until recommendation data arrives
        ObnotroUIUtil.hide(this)
    }

    /**
     * One instance is reused; updateBy refreshes it from each new data before the view reads it.
     */
    private val receivedSkuUIData = ReceivedSkuUIData()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Children are stacked top to bottom as banner, received game, recommendations.
        orientation = VERTICAL
        addAll(headLayout, receivedSkuView, recomLayout)
    }

    /**
     * Shows the banner and the received game; the game view picks its actions from the received
     * status held in the data.
     */
    fun inflateGiveAway(data: GiveAwayBizData, callback: Callback) {
        // Falls back to the hall background drawable when the banner image fails to load.
        headImg.displayImage(data.hallTopBannerImage, onFailed = R.drawable.free_gift_hall_bg)
        // Must run before inflate, so the view reads the refreshed data.
        receivedSkuUIData.updateBy(data)
        receivedSkuView.inflate(receivedSkuUIData, callback)
    }

    /**
     * Shows the recommendation slots; the game part is refreshed from the same data so both parts
     * agree.
     */
    fun inflateSkuRecom(recomData: BreakPointRetainUIData, data: GiveAwayBizData, callback: Callback) {
        // Shown before inflating, so repeated calls keep the slots visible.
        ObnotroUIUtil.visible(recomLayout)
        recomLayout.inflate(recomData, callback)
        // Refreshes the game part too, so a caller of this method need not call inflateGiveAway as
        // well.
        inflateGiveAway(data, callback)
    }

    /**
     * One callback serves the game view, the recommendation slots and web content, so a host
     * implements all three.
     */
    interface Callback : GiveAwayReceivedSkuView.Callback, BreakPointRecomLayout.Callback, HybridWebView.Callback
}
