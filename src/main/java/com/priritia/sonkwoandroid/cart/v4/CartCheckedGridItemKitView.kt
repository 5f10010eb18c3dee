/*
 * Shows one checked cart game as a grid cell: a rounded image with a check box on its top-end
 * corner and a platform icon at its bottom-start, then a one-line bold title, a price and an "X"
 * quantity. The init block builds every child in code, adds them all and then positions them
 * through one ConstraintSet. display must run before the check box reacts to taps, because it
 * stores the callback and sets the click listener. Each call replaces both, so a recycled cell
 * reports taps for the data it last showed.
 */
package com.priritia.sonkwoandroid.cart.v4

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
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.priritia.R
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState

class CartCheckedGridItemKitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val skuImgWrapper: AspectRatioLayout
    private val skuImgView: ImageView
    private val skuTitleView: TextView
    private val itemCheckBoxView: ImageView
    private val keyType: ImageView
    private val skuPrice: CombinedPriceView
    private val quantityView: TextView

    /**
     * Holds the callback from the latest display call; it is null until display runs.
     */
    private var outerDelegate: Callback? = null

    /**
     * The check box has already flipped its own selected state by the time onItemClick is called.
     */
    interface Callback  {

        fun onItemClick(data: CartGameItemWrapperData)
    }

    init {
        setBackgroundColor(context.resources.getCompatColor(R.color.white))
        // Each child gets a generated id because ConstraintSet stores constraints by view id.
        skuImgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(matchWidth = true, matchHeight = true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }
        skuImgWrapper = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)
            withCornerByClip(4.dp.toFloat())
            setAspectRatio(1.7164179f)
            addView(skuImgView)
        }
        skuTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = ""
            textBold()
        }
        itemCheckBoxView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The check box image is a selector of the on and off drawables, so what shows follows
            // isSelected, which display sets and a click flips.
            setImageDrawable(
                buildImgSelector(
                    R.drawable.ic_check_rect_45_on,
                    null,
                    R.drawable.ic_check_rect_45_off,
                    null,
                    false
                )
            )
        }
        keyType = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 14.dp.toInt(), heightPX = 14.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }
        skuPrice = CombinedPriceView(
            context,
            CombinedPriceView.Scenes.SCENES_IN_THREE_GRID
        ).also {
            it.id = View.generateViewId()
            it.layoutParams = ConstraintParams(
                heightPX = 18.dp.toInt()
            )
        }
        quantityView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
        }
        addAll(
            skuImgWrapper,
            itemCheckBoxView,
            keyType,
            skuTitleView,
            skuPrice,
            quantityView
        )
        // Cloning must come after addAll, because the set copies constraints only from children
        // already in this layout; applyTo at the end commits them all at once.
        val set = ConstraintSet()
        set.clone(this)

        // The image sits at the top across the full width. The check box and platform icon are
        // pinned to its corners and drawn over it, because they were added after it.
        set.top_to_top_of_parent(skuImgWrapper)
        set.fill_horizontal_of_parent(skuImgWrapper)

        set.top_to_top_of(itemCheckBoxView, skuImgWrapper)
        set.end_to_end_of(itemCheckBoxView, skuImgWrapper)

        set.start_to_start_of(keyType, skuImgWrapper, 2.dp.toInt())
        set.bottom_to_bottom_of(keyType, skuImgWrapper)

        // The title sits 4dp under the image and is inset 2dp on both sides; the price follows
        // directly under the title and starts where the title starts.
        set.top_to_bottom_of(skuTitleView, skuImgWrapper, 4.dp.toInt())
        set.fill_horizontal_of_parent(skuTitleView, 2.dp.toInt())

        set.top_to_bottom_of(skuPrice, skuTitleView)
        set.start_to_start_of(skuPrice, skuTitleView)

        // The quantity has no top edge of its own: it hugs the parent end and is centred on the
        // price, so it shares the price's line.
        set.end_to_end_of_parent(quantityView, 2.dp.toInt())
        set.center_vertical_of(quantityView, skuPrice)
        set.applyTo(this)
    }

    /**
     * Rebinds the image, check state, title, price and quantity for one cart entry, and runs again
     * each time the cell is reused.
     */
    fun display(data: CartGameItemWrapperData, callback: Callback) {
        this.outerDelegate = callback
        val sku = data.rawSku
        this.skuImgView.displayImage(sku.skuImgUrl ?: "")
        itemCheckBoxView.isSelected = data.isChecked
        sku.platformLogoResId?.let {
            this.keyType.displayImage(resId = it)
        }
        this.skuTitleView.text = sku.skuTitle
        // salePrice is passed for two of the arguments, and IN_SALE and CASH are fixed, so this
        // cell always shows a cash price in the on-sale state.
        this.skuPrice.display(
            SkuState.IN_SALE,
            sku.salePrice,
            null,
            sku.salePrice,
            true,
            PriceType.CASH,
            null
        )
        // Falls back to 1 when skuCount or its nowSelectCount is null: a count of 3 shows "X3" and
        // a missing one shows "X1".
        this.quantityView.text = "X" + (sku.skuCount?.nowSelectCount?: 1)
        // The listener is set again on each display so the lambda captures this call's data. The
        // check box changes its look at once, but data.isChecked is not changed here, so the next
        // display shows whatever the data holds then.
        itemCheckBoxView.setOnClickListener {
            itemCheckBoxView.setSelected(!itemCheckBoxView.isSelected)
            outerDelegate?.onItemClick(data)
        }
    }

}
