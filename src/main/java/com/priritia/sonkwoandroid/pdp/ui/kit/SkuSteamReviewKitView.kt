/*
 * Builds a two-row badge for a review summary. The top row shows a 16dp icon next to bold rate
 * text on a light gray background. The bottom row shows the review level in white text on a dark
 * background. The init block creates every child with empty text. Calling display() fills the two
 * TextViews from SteamReviewInfoUIData, and it can be called again to refresh them, because
 * nothing else holds state.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SteamReviewInfoUIData
import com.obnotro.library_common.R as LibR

class SkuSteamReviewKitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val steamImg: ImageView

    private val reviewPercent: TextView

    private val reviewType: TextView

    init {
        orientation = VERTICAL
        steamImg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                widthPX = 16.dp.toInt(),
                heightPX = 16.dp.toInt()
            )
            // Shrinks the drawable to fit the 16dp box if it is larger, and never enlarges a
            // smaller one.
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.steam_key_img))
        }

        val percentParams = LinearParams()
        // The 3dp end margin counts as part of the centered group, so the icon and rate sit about
        // 1.5dp toward the start of the row.
        percentParams.updateMargins(end = 3.dp.toInt())
        reviewPercent = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = percentParams
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(LibR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(LibR.color.color_101012))
            text = ""
            textBold()
        }

        // Top half: steam icon followed by the positive review rate
        val percentLayout = LinearLayout(context).apply {
            id = View.generateViewId()
            // In this vertical parent, weight 1f here and on reviewType divides any extra height
            // equally, so the two rows stay the same height.
            layoutParams = LinearParams(
                matchWidth = true,
                weight = 1f
            )
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            // The radii arrays here and on reviewType are mirrored: (2dp, 2dp, 0, 0) and (0, 0,
            // 2dp, 2dp). Stacked, the two backgrounds read as one block rounded only at its outer
            // corners.
            background = buildShapeRect(
                R.color.color_EBEBEB,
                cornersEachRadiusPx = floatArrayOf(2.dp, 2.dp, 0f, 0f)
            )
        }
        // The order of addAll sets the left-to-right order: icon first, then the rate text.
        percentLayout.addAll(steamImg, reviewPercent)

        reviewType = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(
                matchWidth = true,
                weight = 1f
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(LibR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            // This assignment replaces the START set a few lines above, so the level text is
            // centered both ways within its row.
            gravity = Gravity.CENTER
            background = buildShapeRect(
                R.color.color_30313E,
                cornersEachRadiusPx = floatArrayOf(0f, 0f, 2.dp, 2.dp)
            )
        }

        // The rate row goes on top and the level row below it, in the order they are added.
        addAll(percentLayout, reviewType)
    }

    /**
     * Both values are copied as given, with no formatting here. The rate string must already
     * contain any percent sign or rounding it needs.
     */
    fun display(data: SteamReviewInfoUIData) {
        reviewPercent.text = data.steamPositiveReviewRate
        reviewType.text = data.steamReviewLevelEnum.text
    }
}
