/*
 * Shows a topic's prize cover image on a white frame at a fixed aspect ratio and passes taps on
 * the image to a callback. init builds the hierarchy once: this FrameLayout, then an
 * AspectRatioLayout, then the image. display must be called to store the topic and the callback.
 * The click listener reads both fields only when a tap happens, so it always reports the most
 * recent topic and stays inert until display runs.
 */
package com.priritia.sonkwoandroid.community.topic.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData

class TopicDetailPrizesCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * Holds the last topic given to display. It is null before then, and the click listener bails
     * out while it is null.
     */
    private var data: CommunityTopicUIData? = null

    /**
     * Receiver for cover taps, stored by display. The safe call drops taps made while it is null.
     */
    private var outerDelegate: TopicDetailUICallback? = null

    private val wrapperView: ViewGroup

    private val coverImgView: ImageView

    init {
        layoutParams = viewGroupParams(true)
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
        // Keeps the cover at a fixed width-to-height ratio
        wrapperView = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true)
            // No layout pass is requested here because the view is still being built and is not
            // attached yet.
            setAspectRatio(LAYOUT_RATIO, requestLayout = false)
        }
        coverImgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            // FIT_XY stretches the image to fill its box, so the shown shape follows the wrapper's
            // ratio, not the image file's.
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
            updateMargins(
                15.dp.toInt(),
                null,
                null,
                5.dp.toInt(),
                null,
                6.dp.toInt(),
            )
            // Reads the current field at tap time. A topic whose prizes is null gives taps that do
            // nothing, which lets the callback receive a non-null prizes.
            setOnClickListener { view ->
                val data = data ?: return@setOnClickListener
                val prizes = data.prizes ?: return@setOnClickListener
                outerDelegate?.onClickedTopicPrizeCover(data, prizes, view)
            }
            withCornerByClip()
            elevation = 4.dp
        }
        wrapperView.addView(coverImgView)
        addView(wrapperView)
    }

    fun display(topic: CommunityTopicUIData, callback: TopicDetailUICallback) {
        topic.let {
            this.data = topic
            this.outerDelegate = callback
            // When the topic has no prizes, a null URL is passed to displayImage.
            coverImgView.displayImage(topic.prizes?.imgUrl)
        }
    }

    companion object {
        /**
         * For example, if the ratio is width divided by height, a 345px-wide wrapper is 80px tall.
         */
        private const val LAYOUT_RATIO = 4.3125f
    }
}
