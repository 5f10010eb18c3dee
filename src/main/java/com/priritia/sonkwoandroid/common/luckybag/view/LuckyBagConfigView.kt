/*
 * Builds one lucky-bag item card entirely in code: a rounded gradient panel that stacks an image
 * box, a title and a probability badge, with a level tag laid over its top-start corner. The
 * constructor creates every child view and chains the panel's children vertically with a
 * ConstraintSet. display then fills those same views from a LuckyBagConfigSkuDetail. display only
 * writes values and never rebuilds views, so each call overwrites what the previous one set,
 * except where a case leaves a value alone.
 */
package com.priritia.sonkwoandroid.common.luckybag.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.load
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.common.luckybag.bean.LuckyBagConfigSkuDetail

/**
 * 封装luckyBagItemView
 */
class LuckyBagConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Tag over the card's top-start corner; it is hidden when the item has no prefix.
     */
    private val level: TextView
    private val skuImgView: ImageView
    /**
     * Box that holds skuImgView at a fixed aspect ratio, with its corners clipped to 4dp.
     */
    private val img: AspectRatioLayout
    private val title: TextView
    private val possibility: TextView
    private val layout: ConstraintLayout

    init {
        level = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(
                widthPX = 32.dp.toInt(),
                heightPX = 20.dp.toInt(),
                layoutGravity = Gravity.START or Gravity.TOP
            )
            includeFontPadding = false
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            background = context.resources.getCompatDrawable(R.drawable.lucky_bag_sku_level_bg)
        }

        img = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
            setAspectRatio(1.6744186f, requestLayout = false)
            withCornerByClip(4.dp)
        }
        skuImgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }
        img.addView(skuImgView)

        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            // This assignment replaces the viewGroupParams set above, so the title's height is
            // fixed at 32dp.
            layoutParams = LinearParams(true, heightPX = 32.dp.toInt())
            textLinesLimit(2)
            gravity = Gravity.CENTER
        }

        possibility = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = ""
            layoutParams = LinearParams(widthPX = 58.dp.toInt(), heightPX = 18.dp.toInt())
            gravity = Gravity.CENTER
        }

        layout = ConstraintLayout(context).apply {
            layoutParams = LinearParams(
                true,
                true
                
                
            ).apply { topMargin = 3.dp.toInt(); bottomMargin = 4.dp.toInt() }
            // There is no top padding because img gets its own 4dp top margin from the
            // constraints; the 8dp bottom padding leaves space below the badge.
            setPadding(4.dp.toInt(), 0, 4.dp.toInt(), 8.dp.toInt())
            background = buildShapeRectGradient(
                R.color.color_F0E6C6,
                R.color.white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersRadiusPx = 6.dp,
                strokeWidthPx = 0.5f.dp.toInt(),
                strokeColorId = R.color.color_B9B195
            )
            // Children must be added before the ConstraintSet below clones this layout, or their
            // constraints would not be applied to them.
            addAll(img, title, possibility)
        }
        // The steps run in the order clone, constrain, then applyTo. img sits 4dp from the top,
        // title sits 4dp below img and the badge 4dp below title, and all three are centered
        // horizontally.
        ConstraintSet().apply {
            clone(layout)
            top_to_top_of_parent(img, 4.dp.toInt())
            center_horizontal_of_parent(img)
            center_horizontal_of_parent(title)
            center_horizontal_of_parent(possibility)
            top_to_bottom_of(title, img, 4.dp.toInt())
            top_to_bottom_of(possibility, title, 4.dp.toInt())
            applyTo(layout)
        }

        // level is added after layout, so it draws on top of the card body.
        addAll(layout, level)
    }

    fun display(item: LuckyBagConfigSkuDetail) {
        // A local copy lets the null check smart-cast; a null prefix removes the tag from layout
        // with GONE.
        val prefix = item.prefix
        if (prefix != null) {
            level.visibility = View.VISIBLE
            level.text = prefix
        } else {
            level.visibility = View.GONE
        }
        title.text = item.skuName
        // A missing cover is passed to load as an empty string rather than null.
        skuImgView.load(item.cover ?: "")
        // INVISIBLE rather than GONE keeps the badge's 18dp slot, so cards with and without a
        // probability keep the same height.
        possibility.visibility =
            if (item.probabilityNum.length <= 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        // A non-empty value is shown with a percent sign, so "1.5" becomes "1.5%".
        item.probabilityNum.takeIf { it.isNotEmpty() }?.let { probabilityNum ->
            possibility.text = "${item.probabilityNum}%"
            // Text that does not parse as a number keeps its label but leaves the badge background
            // untouched.
            probabilityNum.toDoubleOrNull()?.let { probability ->
                // Badge color depends on the probability range
                if (probability > 0 && probability <= 2) {
                    // The ranges are (0, 2] and (2, 100], so 2 takes the first color and 2.5 the
                    // second. 0, negatives and values above 100 match neither, so the background
                    // set by any earlier display call stays.
                    possibility.background = bgWithCorner(R.color.color_8C5DB0, 100.dp)
                } else if (probability > 2 && probability <= 100) {
                    possibility.background = bgWithCorner(R.color.color_5D7EB0, 100.dp)
                }
            }
        }
    }
}
