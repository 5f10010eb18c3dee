/*
 * Renders a score as a horizontal row of star images. display turns the score into counts of full,
 * half and empty stars, and inflateStar clears the row and adds one square image per star in that
 * order. Each call to display rebuilds every child view, so the row shows only the latest score.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

class SkuStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Scores at or above 5 give five full stars and scores at or below 0 give five empty ones;
     * otherwise any fractional part, however small, becomes one half star. For example 3.2 gives 3
     * full, 1 half, 1 empty, and 4.0 gives 4 full, 0 half, 1 empty.
     */
    fun display(score: Double) {
        if (score >= MAX_SCORE) {
            inflateStar(TOTAL_STAR_COUNT, 0, 0)
            return
        }

        if (score <= MIN_SCORE) {
            inflateStar(0, 0, TOTAL_STAR_COUNT)
            return
        }

        val scoreInt = score.toInt()
        // With score strictly between 0 and 5 the remainder lies in [0, 1) and scoreInt in 0..4,
        // so the three counts always add up to five.
        val scorePoint = score % 1

        val halfStarCount = if (scorePoint > 0) 1 else 0
        val emptyStarCount = TOTAL_STAR_COUNT - scoreInt - halfStarCount

        inflateStar(scoreInt, halfStarCount, emptyStarCount)
    }

    private fun inflateStar(
        fullStarCount: Int,
        halfStarCount: Int,
        emptyStarCount: Int,
    ) {
        // Clearing first makes repeated display calls replace the stars instead of appending to
        // them.
        this.removeAllViews()

        repeat(fullStarCount) {
            val starView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                // The width and height are pixels from STAR_VIEW_SIZE.
                layoutParams = LinearParams(widthPX = STAR_VIEW_SIZE, heightPX = STAR_VIEW_SIZE) ?: viewGroupParams()
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.mipmap.ic_comunity_post_star_full))
            }
            this.addView(starView)
        }

        repeat(halfStarCount) {
            val starView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(widthPX = STAR_VIEW_SIZE, heightPX = STAR_VIEW_SIZE) ?: viewGroupParams()
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.mipmap.ic_comunity_post_star_half))
            }
            this.addView(starView)
        }

        repeat(emptyStarCount) {
            val starView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(widthPX = STAR_VIEW_SIZE, heightPX = STAR_VIEW_SIZE) ?: viewGroupParams()
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.mipmap.ic_comunity_post_star_empty))
            }
            this.addView(starView)
        }
    }

    companion object {
        private const val TOTAL_STAR_COUNT = 5

        private const val MAX_SCORE = 5.0
        private const val MIN_SCORE = 0.0

        /**
         * Edge length in pixels shared by every star image.
         */
        private val STAR_VIEW_SIZE = 14.dp.toInt()
    }
}
