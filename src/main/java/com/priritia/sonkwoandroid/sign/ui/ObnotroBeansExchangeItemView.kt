/*
 * Builds a card for one ObnotroBeansExchangeItemData: an image area on top, a bold title of up to
 * two lines, and a price line with a bean icon at its start. The whole view tree and its
 * constraints are set up once in init. After that, inflate only rebinds data. It switches the
 * image area's ratio, scale type and placeholder depending on whether the item is a game SKU.
 * inflate can be called again on the same instance, and each call overwrites the previous binding.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.setDrawableStart
import com.priritia.R
import com.priritia.sonkwoandroid.sign.data.ObnotroBeansExchangeItemData

class ObnotroBeansExchangeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val skuImgView: ImageView
    /**
     * Kept as a field alongside skuImgView because inflate changes both the ratio of this layout
     * and the scale type of the image inside it.
     */
    private val imageLayout: AspectRatioLayout
    private val title: TextView
    private val salePrice: TextView

    init {
        // Rounds the card to a 4dp corner by clipping, so the image's top corners follow the same
        // rounding.
        withCornerByClip(4.dp)
        val layout = AspectRatioLayout(context)
        // Every child gets a generated id because the ConstraintSet below connects views by id;
        // without ids the constraints could not target them.
        layout.id = View.generateViewId()
        layout.layoutParams = ConstraintParams(true)
        // Starts at ratio 1 without requesting layout, since the view is still being built;
        // inflate may change the ratio later.
        layout.setAspectRatio(1f, requestLayout = false)
        skuImgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
        }
        layout.addView(skuImgView)
        imageLayout = layout
        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_plp))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(2)
            text = ""
            gravity = Gravity.START
        }
        salePrice = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textBold()
            setDrawableStart(
                resources?.let {
                    it.getCompatDrawable(
                        R.drawable.ic_obnotro_point_bean_60
                    )
                },
                2.dp.toInt()
            )
        }
        // Children must be added before the ConstraintSet clones this layout, because clone only
        // copies the constraints of views that are already present.
        addAll(imageLayout, title, salePrice)
        // Stacks the image, title and price from top to bottom with 6dp gaps. The title spans the
        // width with 8dp side margins. The price is pinned only to the start and bottom, both at
        // 8dp, so the bottom margin sets the card's lower edge.
        ConstraintSet().apply {
            clone(this@ObnotroBeansExchangeItemView)
            top_to_top_of_parent(imageLayout)
            fill_horizontal_of_parent(imageLayout)

            top_to_bottom_of(title, imageLayout, 6.dp.toInt())
            fill_horizontal_of_parent(title, 8.dp.toInt())

            top_to_bottom_of(salePrice, title, 6.dp.toInt())
            bottom_to_bottom_of_parent(salePrice, 8.dp.toInt())
            start_to_start_of_parent(salePrice, 8.dp.toInt())
            applyTo(this@ObnotroBeansExchangeItemView)
        }
    }

    /**
     * Binds one item. A game SKU gets image ratio 1.6923077 with FIT_XY, and
     * ic_placeholder_logo_50 as both the loading and failure image. Any other item gets ratio 1,
     * FIT_CENTER and stagger_error_img. requestLayout is true here so the new ratio is measured
     * again on a view that may already be shown.
     */
    fun inflate(data: ObnotroBeansExchangeItemData) {
        imageLayout.setAspectRatio(if (data.isGameSku) 1.6923077f else 1f, requestLayout = true)
        val scaleType = if (data.isGameSku) ImageView.ScaleType.FIT_XY else
            ImageView.ScaleType.FIT_CENTER
        // Only assigns the scale type when it differs, which skips a redundant update when the
        // same kind of item is bound again.
        if (this.skuImgView.scaleType != scaleType) {
            this.skuImgView.scaleType = scaleType
        }
        this.skuImgView.displayImage(
            url = data.image,
            onLoading = if (data.isGameSku) R.drawable.ic_placeholder_logo_50 else R.drawable.stagger_error_img,
            onFailed = if (data.isGameSku) R.drawable.ic_placeholder_logo_50 else R.drawable.stagger_error_img
        )
        this.title.text = data.title

        // Appends the 果豆 unit to the points, so salePoints of 120 gives "120果豆".
        this.salePrice.text = "${data.salePoints}果豆"
    }
}
