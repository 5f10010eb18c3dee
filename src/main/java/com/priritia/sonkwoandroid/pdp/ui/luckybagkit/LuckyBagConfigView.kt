/*
 * Builds one lucky-bag option card and fills it from a PLPItemUIData. The card is a FrameLayout
 * that holds a gradient-backed ConstraintLayout and a level tag. Inside the ConstraintLayout an
 * image, a two-line title and a probability badge are stacked top to bottom and centered; the
 * level tag is added afterwards at the top-start corner. The child views are built in property
 * initializers, so their declaration order matters: the inner layout reads img, title and
 * possibility, and init adds that layout and the tag. display() can be called again for another
 * item; each call shows or hides the tag and badge and loads the image into the view captured
 * while img was built.
 */
package com.priritia.sonkwoandroid.pdp.ui.luckybagkit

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
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * 福袋配置选项 View
 */
class LuckyBagConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fixed 32x20dp tag pinned to the top-start corner; display() hides it with GONE when the item
     * has no index number.
     */
    private val level: TextView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(
                widthPX = 32.dp.toInt(),
                heightPX = 20.dp.toInt(),
                layoutGravity = Gravity.TOP or Gravity.START
            )
            includeFontPadding = false
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            background = context.resources.getCompatDrawable(R.drawable.lucky_bag_sku_level_bg)
        }

    private val img = AspectRatioLayout(context)
        .apply {
            id = View.generateViewId()
            layoutParams = LinearParams(matchWidth = true)
            setAspectRatio(1.6744186f, requestLayout = false)
            withCornerByClip(4.dp)
        }
        .also {
            // The inner image view fills the aspect-ratio box and is stored in skuImgView, which
            // display() loads into; this also-block is the only place that field is assigned.
            it.addView(
                AppCompatImageView(context)
                    .apply {
                        id = View.generateViewId()
                        layoutParams = RelativeParams(matchWidth = true, matchHeight = true)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setImageDrawable(null)
                    }.also { skuImgView = it }
            )
        }

    private val title: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(matchWidth = true, heightPX = 32.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        text = ""
        textLinesLimit(2)
        // This later assignment replaces the Gravity.START set above, so the title text ends up
        // centered.
        gravity = Gravity.CENTER
    }

    private val possibility: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.white))
        text = ""
        // This second layoutParams assignment replaces the viewGroupParams() one, fixing the badge
        // at 58x18dp.
        layoutParams = LinearParams(widthPX = 58.dp.toInt(), heightPX = 18.dp.toInt())
        gravity = Gravity.CENTER
    }

    private val layout = ConstraintLayout(context).apply {
        layoutParams = LinearParams(
            matchWidth = true,
            matchHeight = true,
            horizontalMargin = 3.dp.toInt(),
            verticalMargin = 4.dp.toInt()
        )
        setPadding(4.dp.toInt(), 0, 4.dp.toInt(), 8.dp.toInt())
        background = buildShapeRectGradient(
            R.color.color_F0E6C6,
            R.color.white,
            orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            cornersRadiusPx = 6.dp,
            strokeWidthPx = 0.5f.dp.toInt(),
            strokeColorId = R.color.color_B9B195
        )
        // img, title and possibility are declared above this property, so they are already built
        // when this initializer runs.
        addAll(img, title, possibility)
        // The set is cloned only after the children are added, and every child has a generated id,
        // because ConstraintSet keys its constraints by view id.
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(img, 4.dp.toInt())
        set.center_horizontal_of_parent(img)
        set.center_horizontal_of_parent(title)
        set.center_horizontal_of_parent(possibility)

        // Vertical stack with 4dp gaps: img sits 4dp from the top, title 4dp under img, and the
        // badge 4dp under title.
        set.top_to_bottom_of(title, img, 4.dp.toInt())
        set.top_to_bottom_of(possibility, title, 4.dp.toInt())
        set.applyTo(this)
    }

    init {
        // The level tag is added after the card, so the FrameLayout draws it over the card's
        // top-start corner.
        addAll(layout, level)
    }

    /**
     * Declared lateinit with no initializer, so the value assigned while img is built is not
     * overwritten when construction reaches this declaration.
     */
    private lateinit var skuImgView: ImageView

    fun display(item: PLPItemUIData) {
        // A null luckyBagInfo or a null indexNum hides the tag with GONE; any non-null value, even
        // an empty one, shows it.
        val indexNum = item.luckyBagInfo?.indexNum
        if (indexNum != null) {
            level.visibility = View.VISIBLE
            level.text = indexNum
        } else {
            level.visibility = View.GONE
        }
        this@LuckyBagConfigView.title.text = item.skuTitle
        skuImgView.load(item.skuImgUrl.orEmpty())
        // INVISIBLE rather than GONE keeps the badge's 18dp slot, so the card's layout does not
        // shrink when there is no probability.
        possibility.visibility =
            if (!item.luckyBagInfo?.probability.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
        // Text and background are set only for a non-empty probability, e.g. "12.5" becomes
        // "12.5%"; otherwise they keep whatever an earlier display() call left, hidden by
        // INVISIBLE.
        item.luckyBagInfo?.probability?.takeIf { it.isNotEmpty() }?.let {
            possibility.text = it + "%"
            // The badge color comes from luckyBagInfo; when no resource id is returned, the
            // earlier background is kept.
            item.luckyBagInfo?.getProbablyColorResId()?.let { colorResId ->
                possibility.background = bgWithCorner(colorResId, 100.dp)
            }
        }
    }
}
