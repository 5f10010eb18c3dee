/*
 * Shows a product row as a light, rounded pill. From left to right it has a fixed game icon, the
 * SKU title, an optional star rating and a tinted arrow. All child views are created once in init.
 * display then changes only the title text and the star view, so a view can be bound again with a
 * different PLPItemUIData.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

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
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuStarView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class CommunityPostItemSkuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val skuTitleView: TextView
    private val skuStarsView: SkuStarView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        updatePaddings(5.dp.toInt(), 2.dp.toInt())

        // The background is a rectangle filled from a color resource, with 4dp rounded corners.
        background = buildShapeRect(R.color.color_F5F5F5, cornersRadiusPx = 4.dp)

        // The icon always uses the same drawable and display never touches it, so it is kept as a
        // local rather than a field.
        val gameIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_post_game))
        }

        skuTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            updateMargins(null, null, 4.dp.toInt())
        }

        // Only this view and the title are kept as fields, because display updates just these two.
        skuStarsView = SkuStarView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            updateMargins(null, null, 4.dp.toInt())
        }

        // The arrow's color comes from tinting a color state list instead of from a separate
        // colored drawable.
        val arrowView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_arrow_right))
            imageTintList = resources.getCompatColorStateList(R.color.color_8E8E98)
            updateMargins(5.dp.toInt())
        }

        // The order of these addView calls sets the left-to-right order in the horizontal layout.
        addView(gameIconView)
        addView(skuTitleView)
        addView(skuStarsView)
        addView(arrowView)
    }

    fun display(sku: PLPItemUIData) {
        skuTitleView.text = sku.skuTitle

        // Both branches set visibility explicitly. When a rated SKU is followed by an unrated one,
        // the stars are switched to GONE, which frees their space, instead of showing the old
        // rating. A present rating is converted to Double before SkuStarView.display is called.
        sku.skuStar?.let {
            skuStarsView.visibility = VISIBLE
            skuStarsView.display(it.toDouble())
        } ?: kotlin.run {
            skuStarsView.visibility = GONE
        }
    }
}
