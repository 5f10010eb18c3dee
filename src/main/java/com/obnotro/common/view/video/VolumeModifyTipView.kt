/*
 * Builds a rounded, semi-transparent pill holding a fixed icon and a horizontal progress bar that
 * works as a volume level indicator. The constructor creates and adds both children, then passes
 * the view to ObnotroUIUtil.hide. After that, setVolumeValue moves only the bar, and the icon
 * keeps the drawable set here.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.library_common.R

class VolumeModifyTipView(context: Context) : LinearLayout(context) {

    private val progressBar: ProgressBar
    private val tipIconView: ImageView

    init {
        id = View.generateViewId()
        // ConstraintParams are used because the view sits in a ConstraintLayout. A bias of 0.35
        // matches the seek tip, so the two tips take the same vertical position.
        layoutParams = ConstraintParams().apply {
            verticalBias = 0.35f
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val mProgressBarSelf = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        mProgressBarSelf.id = View.generateViewId()
        mProgressBarSelf.layoutParams = LinearParams(
            widthPX = 130.dp.toInt(),
            heightPX = 4.dp.toInt()
        )
        // Values are treated as percentages, and ProgressBar clamps anything outside 0..100.
        mProgressBarSelf.max = 100
        mProgressBarSelf.progressDrawable =
            mProgressBarSelf.resources.getCompatDrawable(R.drawable.bg_video_modify_tip_progress)
        this.progressBar = mProgressBarSelf

        this.tipIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                widthPX = 20.dp.toInt(),
                heightPX = 20.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                resources.getCompatDrawable(
                    R.drawable.ic_video_mute_off
                )
            )

            // The 5dp end margin keeps a gap between the icon and the bar that follows it.
            updateMargins(
                end = 5.dp.toInt()
            )
        }

        background = buildShapeRect(
            R.color.transparent_80,
            cornersRadiusPx = 90.dp
        )

        updatePaddings(
            start = 10.dp.toInt(),
            top = 5.dp.toInt()
        )

        addAll(tipIconView, progressBar)
        ObnotroUIUtil.hide(this)
    }

    /**
     * For example, setVolumeValue(75) fills three quarters of the 130dp bar, while -10 shows it
     * empty and 150 shows it full.
     */
    fun setVolumeValue(value: Int) {
        progressBar.progress = value
    }
}
