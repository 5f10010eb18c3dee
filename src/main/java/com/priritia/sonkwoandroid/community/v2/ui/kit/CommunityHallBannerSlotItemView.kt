/*
 * Shows one banner tile: a center-cropped image under a darkening mask, with a title chip at the
 * top start and an active-time strip with a small status dot at the bottom start. The children are
 * built once in property initializers, then stacked and constrained in the second init block.
 * `display` fills them from a `BannerItem` and stores the item and callback that the shared click
 * listener reads. A click does nothing until `display` has supplied both an item and a non-null
 * callback.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeOval
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.slot.CommunityHallBannerSlotUIData.BannerItem

class CommunityHallBannerSlotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by `display` and read only when a click happens; it stays null until the first `display`
     * call.
     */
    private var data: BannerItem? = null
    private var outerDelegate: CommunityHallBannerSlotView.Callback? = null

    /**
     * The listener reads both fields at click time, so calling `display` again changes what a
     * click reports without registering a new listener.
     */
    private val onClick = OnClickListener {
        val callback = this.outerDelegate ?: return@OnClickListener
        val data = this.data ?: return@OnClickListener
        callback.onCommunityHallBannerSlotItemClicked(data)
    }

    /**
     * Initializers and init blocks run in declaration order, so `onClick` already exists here; the
     * overridden `setOnClickListener` installs `onClick` whatever it is passed.
     */
    init {
        withCornerByClip()
        setOnClickListener(onClick)
    }

    private val titleView: TextView = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(heightPX = 20.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_list_item))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        textLinesLimit(1)
        text = ""
        updatePaddings(5.dp.toInt())
        // Two of the four corner radii are 4dp and the other two are square, as given by the array
        // handed to `buildShapeRect`.
        background = buildShapeRect(
            R.color.transparent_15,
            cornersEachRadiusPx = floatArrayOf(4.dp, 0f, 4.dp, 0.dp)
        )
    }

    private val imgView: ImageView = AppCompatImageView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
    }

    private val activeTimeView: TextView = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(heightPX = 24.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_list_item))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        textLinesLimit(1)
        text = ""
        updatePaddings(null, null, 15.dp.toInt(), null, 8.dp.toInt())
        background = buildShapeRectGradient(
            R.color.transparent_30,
            R.color.transparent,
            cornersEachRadiusPx = floatArrayOf(0f, 0.dp, 0.dp, 4.dp)
        )
    }

    /**
     * A plain `FrameLayout` used only as a 4dp dot; it gets no background until `display` assigns
     * its oval color.
     */
    private val statusLightView: View = FrameLayout(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(widthPX = 4.dp.toInt(), heightPX = 4.dp.toInt())
    }

    /**
     * This block must follow the child property declarations; placed earlier, `imgView` and the
     * other children would still be null when added.
     */
    init {
        // darkening gradient laid over the image
        val maskView = FrameLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true, true)
            background = buildShapeRectGradient(
                R.color.transparent,
                R.color.transparent_50,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        }

        // Adding order sets the drawing order: the image goes at the bottom, the mask above it,
        // and the title, time strip and dot on top so the mask never covers them.
        addAll(imgView, maskView, titleView, activeTimeView, statusLightView)

        // `clone` reads the layout params of the children already added, so it must come after
        // `addAll`; `applyTo` then writes the combined constraints back.
        ConstraintSet().apply {
            clone(this@CommunityHallBannerSlotItemView)
            fill_parent(imgView)
            top_to_top_of_parent(titleView)
            start_to_start_of_parent(titleView)
            bottom_to_bottom_of_parent(activeTimeView)
            start_to_start_of_parent(activeTimeView)
            // The dot is centered vertically on the time strip and placed 8dp from the parent
            // start, so it sits inside the strip's start edge.
            center_vertical_of(statusLightView, activeTimeView)
            start_to_start_of_parent(statusLightView, 8.dp.toInt())
            applyTo(this@CommunityHallBannerSlotItemView)
        }
    }


    // clicks are always routed to the internal handler
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(onClick)
    }


    /**
     * May be called again on the same view with a different item. Each branch below both shows and
     * hides views, so nothing from the previous item stays visible.
     */
    fun display(item: BannerItem, callback: CommunityHallBannerSlotView.Callback?) {
        this.data = item
        this.outerDelegate = callback

        // Only null hides the chip; an empty string still shows it, with no text.
        item.displayTitle.let {
            if (it != null) {
                ObnotroUIUtil.visible(titleView)
                titleView.text = it
            } else {
                ObnotroUIUtil.hide(titleView)
            }
        }

        // The same placeholder is shown while the image loads and when loading fails.
        imgView.displayImage(
            item.imageUrl,
            onLoading = R.mipmap.bg_holder_345_80,
            onFailed = R.mipmap.bg_holder_345_80
        )

        // The strip shows only if the period data is non-null and `displayActiveTimeStr` is not
        // blank. For example, period data with a string of "  " takes the hide path below.
        item.activeTimePeriodData?.takeIf {
            !item.displayActiveTimeStr.isNullOrBlank()
        }?.let { activeTimeData ->
            ObnotroUIUtil.visible(activeTimeView)
            // The `takeIf` has already checked this string as non-blank, so the `""` fallback only
            // satisfies the nullable type.
            activeTimeView.text = item.displayActiveTimeStr ?: ""
            ObnotroUIUtil.visible(statusLightView)
            statusLightView.background = buildShapeOval(
                solidColor = resources.getCompatColor(
                    when (activeTimeData.periodStatus) {
                        // Long-term and in-progress periods get one dot color; every other status
                        // gets the second color.
                        PeriodStatusEnum.LONG_TERMED, PeriodStatusEnum.IN_PROGRESS -> R.color.color_52C41A
                        else -> R.color.color_C9C7CF
                    }
                )
            )

        } ?: run {
            // The `let` block ends in an assignment and returns Unit, which is non-null. This
            // branch therefore runs only when the `takeIf` chain produced null.
            ObnotroUIUtil.hide(activeTimeView)
            ObnotroUIUtil.hide(statusLightView)
        }
    }
}
