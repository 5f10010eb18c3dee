/*
 * Shows a ranking's description as a horizontal strip with a light grey background, an icon and
 * text limited to two lines. The child views are built once in init. Only the text changes
 * afterwards. display(RankingUIData) sets that text or hides the whole strip.
 */
package com.priritia.sonkwoandroid.home.ranking.v2.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import com.obnotro.base.ext.*
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData

class RankingDescView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kept as a field so that display can change the text after construction.
     */
    private val descView: TextView

    init {
        orientation = HORIZONTAL

        background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))

        val iconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_ranking_desc))
            updateMargins(start = 10.dp.toInt(), top = 5.dp.toInt(), end = 5.dp.toInt())
        }

        descView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_9E9E9E))
            textLinesLimit(2)
            text = ""
            includeFontPadding = true
            updateMargins(top = 5.dp.toInt(), end = 15.dp.toInt())
        }

        addView(iconView)
        addView(descView)
    }

    /**
     * Can be called again for a different ranking on the same view.
     */
    fun display(ranking: RankingUIData) {
        // ifEmpty turns only "" into null. A whitespace-only desc such as " " is still shown,
        // whereas hasRankingDesc would report false for it.
        val desc = ranking.desc.ifEmpty { null }
        if (desc != null) {
            // Visibility must be turned back on here, because an earlier call with an empty desc
            // hid this view. Without this step, later rankings that do have a description would
            // stay hidden.
            isVisible = true
            descView.text = desc
        } else {
            isVisible = false
        }
    }

}
