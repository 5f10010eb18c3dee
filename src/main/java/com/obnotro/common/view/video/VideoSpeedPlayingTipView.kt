/*
 * Builds a rounded, semi-transparent pill with an icon followed by a fixed text label shown during
 * changed-speed playback. All setup happens in the constructor, which ends by passing the view to
 * ObnotroUIUtil.hide. No method changes the text or icon afterwards.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.library_common.R

class VideoSpeedPlayingTipView(context: Context) : LinearLayout(context) {

    private val tipTextView: TextView
    private val tipIconView: ImageView

    init {
        id = View.generateViewId()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // verticalBias 0.25 places the pill a quarter of the way down when both of its vertical
        // edges are constrained. That puts it above the 0.35 used by the progress and volume tips.
        layoutParams = ConstraintParams().apply {
            verticalBias = 0.25f
        }

        this.tipTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // The 5dp start margin separates the label from the icon on its left.
            layoutParams = LinearParams().apply { marginStart = 5.dp.toInt() }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(
                resources.getCompatColor(
                    R.color.bsc_color_white
                )
            )
            text = "倍速播放中"
            updateMargins(
                start = 5.dp.toInt()
            )
        }

        this.tipIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                widthPX = 20.dp.toInt(),
                heightPX = 20.dp.toInt()
            )
            // CENTER_INSIDE scales the drawable down only if it is larger than the 20dp box, and
            // never scales it up.
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                resources.getCompatDrawable(
                    R.drawable.ic_video_multi_speed_play
                )
            )
        }

        background = buildShapeRect(
            R.color.transparent_80,
            cornersRadiusPx = 90.dp
        )

        updatePaddings(
            start = 15.dp.toInt(),
            top = 5.dp.toInt()
        )

        // In a horizontal LinearLayout, child order sets screen order, so the icon comes first and
        // the text second. CENTER_VERTICAL aligns the 20dp icon with the text line.
        addAll(tipIconView, tipTextView)

        ObnotroUIUtil.hide(this)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }
}
