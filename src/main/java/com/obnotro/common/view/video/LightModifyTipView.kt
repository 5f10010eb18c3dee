/*
 * A small horizontal pill with an icon followed by a thin horizontal progress bar. It starts
 * hidden, so callers must show it and then push values into the bar with setLightValue.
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
import com.obnotro.common.widget.dsl.*
import com.obnotro.library_common.R

class LightModifyTipView(
    context: Context
) : LinearLayout(context) {
    init {
        id = View.generateViewId()
        // A vertical bias of 0.35 places the view above centre, but only when it sits in a
        // ConstraintLayout with both its top and bottom constrained.
        layoutParams = ConstraintParams().apply {
            verticalBias = 0.35f
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private val progressBar: ProgressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(widthPX = 130.dp.toInt(), heightPX = 4.dp.toInt())
            // With max 100, setLightValue expects values from 0 to 100, and ProgressBar clamps
            // anything outside that range.
            max = 100
            progressDrawable = resources.getCompatDrawable(R.drawable.bg_video_modify_tip_progress)
        }
    private val tipIconView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(R.drawable.ic_video_light))
        updateMargins(end = 5.dp.toInt())
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block must
     * stay below progressBar and tipIconView, or addAll would receive uninitialized views.
     */
    init {
        background = buildShapeRect(R.color.transparent_80, cornersRadiusPx = 90.dp)
        updatePaddings(10.dp.toInt(), 5.dp.toInt())
        addAll(tipIconView, progressBar)
        ObnotroUIUtil.hide(this)
    }

    fun setLightValue(value: Int) {
        progressBar.progress = value
    }
}
