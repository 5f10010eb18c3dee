/*
 * Builds an add-image tile for the post editor in code, without a layout file. A centered plus
 * icon and a small counter badge sit in a rounded, outlined frame. The caller updates the badge
 * text and the tile's opacity through inflate, which can be called repeatedly as images change.
 */
package com.priritia.sonkwoandroid.community.kit.editor

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

/**
 * A FrameLayout, so children are placed by gravity inside the tile rather than in a row.
 */
class AddImgBtnView(context: Context) : FrameLayout(context) {
    private val counterView: TextView

    init {
        // Light fill with a 1dp outline and 4dp corners; dp values are floats, so the stroke width
        // is converted to Int.
        background = buildShapeRect(
            R.color.color_FAFAFA,
            cornersRadiusPx = 4.dp,
            strokeWidthPx = 1.dp.toInt(),
            strokeColorId = R.color.color_F7F7F7
        )
        // Fixed 24dp square centered in the tile; CENTER_INSIDE shrinks larger drawables to fit
        // without cropping.
        val addIcon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(widthPX = 24.dp.toInt(), heightPX = 24.dp.toInt()).also {
                it.gravity = Gravity.CENTER
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_forum_image_add))
        }
        // Wraps its text and is pinned to the bottom-end corner, forming a badge over the tile.
        counterView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams().also {
                it.gravity = Gravity.END or Gravity.BOTTOM
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            // Starts empty until inflate supplies a count.
            text = ""
            // Padding only on the start side, so the rounded top-left corner has room while the
            // text runs to the right edge.
            updatePaddings(start = 5.dp.toInt())
            // Only the top-left and bottom-right corners are rounded
            background = buildShapeRect(
                R.color.transparent_35,
                cornersEachRadiusPx = floatArrayOf(4.dp, 0f, 4.dp, 0f)
            )
        }
        // The counter is added after the icon, so it draws above the icon where they overlap.
        addAll(addIcon, counterView)
    }

    /**
     * Replaces the badge text and fades the whole tile to half opacity when the limit is reached;
     * clicks are not blocked here.
     */
    fun inflate(countText: String, maxAdded: Boolean) {
        counterView.text = countText
        alpha = if (maxAdded) {
            0.5f
        } else {
            1f
        }
    }
}
