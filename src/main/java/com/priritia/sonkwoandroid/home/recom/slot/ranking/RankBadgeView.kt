/*
 * Draws a small square rank badge: a bold rank number over a background drawable, with an optional
 * trend arrow in an end corner. Both child views are built once in init. display only swaps the
 * text, the arrow image, the arrow gravity and the arrow visibility, so it can be called again on
 * the same instance. setLayoutParams forces the width and height to SIZE whatever the caller
 * passes.
 */
package com.priritia.sonkwoandroid.home.recom.slot.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class RankBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rankView: TextView
    private val trendArrowView: ImageView

    init {
        background = resources.getCompatDrawable(R.drawable.ic_rank_bg)

        rankView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(layoutGravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_573C11))
            text = ""
        }.apply {
            textBold()
            // maxEms limits the rank text width to three ems inside the 18dp badge.
            maxEms = 3
            updateMargins(end = 1.dp.toInt())
        }

        trendArrowView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }.apply {
            updateMargins(end = 2.dp.toInt(), bottom = 1.0f.dp.toInt(), top = 5.dp.toInt())
            visibility = View.GONE
        }

        addView(rankView)
        addView(trendArrowView)
    }

    // The badge always keeps a fixed square size.
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Null params pass through unchanged. Otherwise the caller's width and height are
        // overwritten, so the ConstraintParams set by RankingRecomSlotItemView end up 18dp by
        // 18dp.
        params?.apply {
            width = SIZE
            height = SIZE
        }
        super.setLayoutParams(params)
    }

    fun display(rank: String, trendArrow: PLPItemUIData.SkuRankTrend?) {
        rankView.text = rank
        // UP pins the arrow to the top end corner and DOWN to the bottom end corner. Assigning the
        // changed params back makes the view lay out again. Any other value, including null,
        // leaves the last image in place, but the arrow is then hidden below.
        when (trendArrow) {
            PLPItemUIData.SkuRankTrend.UP -> {
                trendArrowView.setImageResource(R.drawable.ic_trend_arrow_up)
                (trendArrowView.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    gravity = Gravity.END or Gravity.TOP
                    trendArrowView.layoutParams = this
                }
            }

            PLPItemUIData.SkuRankTrend.DOWN -> {
                trendArrowView.setImageResource(R.drawable.ic_trend_arrow_down)
                (trendArrowView.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    gravity = Gravity.END or Gravity.BOTTOM
                    trendArrowView.layoutParams = this
                }
            }

            else -> {}
        }
        trendArrowView.visibility = if (trendArrow == PLPItemUIData.SkuRankTrend.UP || trendArrow == PLPItemUIData.SkuRankTrend.DOWN) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object {
        /**
         * Side length of the badge in pixels, computed once from 18dp and shared by all instances.
         */
        private val SIZE: Int = 18.dp.toInt()
    }
}
