/*
 * Builds a rounded, semi-transparent tip panel that shows a seek target time, a total time and a
 * progress bar, all created in code. The constructor creates the three children, adds them,
 * positions them with a ConstraintSet, and then passes the view to ObnotroUIUtil.hide. After
 * construction, callers use only setValue, which updates all three children in one call.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.library_common.R

class VideoProgressModifyTipView(context: Context) : ConstraintLayout(context) {

    private val progressBar: ProgressBar
    private val modifyTimeView: TextView
    private val totalTimeView: TextView

    init {
        id = View.generateViewId()
        layoutParams = ConstraintParams().apply {
            // verticalBias 0.35 takes effect only when the parent ConstraintLayout constrains this
            // view at both top and bottom; the view then sits 35% of the way down the free space
            // instead of centred.
            verticalBias = 0.35f
        }

        val mProgressBarSelf = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        // Every child gets a generated id because ConstraintSet.clone and the constraint helpers
        // below address children by id, and clone throws if a child has none.
        mProgressBarSelf.id = View.generateViewId()
        mProgressBarSelf.layoutParams = ConstraintParams(
            widthPX = 150.dp.toInt(),
            heightPX = 5.dp.toInt()
        )
        // With max 100, the progress passed to setValue reads as a percentage, and ProgressBar
        // clamps values outside 0..100 to the nearest bound.
        mProgressBarSelf.max = 100
        mProgressBarSelf.progressDrawable =
            mProgressBarSelf.resources.getCompatDrawable(R.drawable.bg_video_modify_tip_progress)

        this.progressBar = mProgressBarSelf

        val mModifyTimeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // The packed style is read from the head of a chain. This view becomes the head
                // once the ConstraintSet links it to totalTimeView, so both texts sit side by side
                // as one centred group.
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(
                resources.getCompatColor(
                    R.color.bsc_color_white
                )
            )
            text = ""
            textBold()
        }
        this.modifyTimeView = mModifyTimeView

        this.totalTimeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(
                resources.getCompatColor(
                    R.color.color_8E8E98
                )
            )
            text = ""
            textBold()
        }

        background = buildShapeRect(
            R.color.transparent_80,
            cornersRadiusPx = 90.dp
        )

        updatePaddings(
            start = 15.dp.toInt(),
            top = 10.dp.toInt()
        )

        // The children are added before the clone below, because clone copies constraints only
        // from the children present at that moment.
        addAll(this.progressBar, modifyTimeView, totalTimeView)

        ConstraintSet().apply {
            clone(this@VideoProgressModifyTipView)
            // These links, together with the mirror links on totalTimeView, form a two-view
            // horizontal chain.
            modifyTimeView.let { timeView ->
                top_to_top_of_parent(timeView)
                start_to_start_of_parent(timeView)
                end_to_start_of(timeView, totalTimeView)
            }
            totalTimeView.let { timeView ->
                top_to_top_of(timeView, modifyTimeView)
                start_to_end_of(timeView, modifyTimeView)
                end_to_end_of_parent(timeView)
            }
            // Only a vertical link is set here, placing the bar 5dp below the time row.
            progressBar.let { mProgressBar ->
                top_to_bottom_of(mProgressBar, totalTimeView, 5.dp.toInt())
            }
            applyTo(this@VideoProgressModifyTipView)
        }

        ObnotroUIUtil.hide(this)
    }

    /**
     * For example, setValue("01:05", "03:20", 32) shows "01:05 / 03:20" and fills about a third of
     * the bar. The slash prefix is added here, so totalTime should hold only the time.
     */
    fun setValue(seekTime: String, totalTime: String, progress: Int) {
        progressBar.progress = progress
        modifyTimeView.text = seekTime
        totalTimeView.text = " / $totalTime"
    }
}
