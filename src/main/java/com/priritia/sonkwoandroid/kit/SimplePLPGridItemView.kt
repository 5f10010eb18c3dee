/*
 * Builds a product grid card entirely in code: a square image, a one-line bold title, a price row,
 * and a discount badge over the top-right corner. The constructor creates the children, adds them
 * and links them with one ConstraintSet, so the layout is fixed once. display() then fills the
 * children from a PLPItemUIData and stores the click callback. The badge text is read back from
 * the price view, not from the data, so the price row must be filled before the badge is decided.
 */
package com.priritia.sonkwoandroid.kit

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
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * Open so subclasses can override display() and reach the protected title view and uiData.
 */
open class SimplePLPGridItemView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val skuImgView: ImageView
    private val skuImgWrapper: AspectRatioLayout
    protected val skuTitleView: TextView
    private val skuPriceGroup: CombinedPriceView
    private val priceDiscountView: TextView

    // The click listener reads this field when the click happens, so a later display() with a null
    // callback leaves the listener in place but makes it call nothing.
    private var outerDelegate: PLPCallback? = null
    protected var uiData: PLPItemUIData? = null

    init {
        background = buildShapeRect(
            R.color.bsc_color_white,
            cornersRadiusPx = 4.dp,
            strokeWidthPx = 0.5f.dp.toInt(),
            strokeColorId = R.color.color_F5F5F5
        )
        skuImgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The image starts empty and is filled only by displayImage in display().
            setImageDrawable(null)
        }
        skuImgWrapper = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            withCornerByClip(4.dp)
            // A 1:1 ratio keeps every card's image square; no layout pass is requested because the
            // view is not attached yet.
            setAspectRatio(1f, requestLayout = false)
            addView(skuImgView)
        }
        skuTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = ""
            textBold()
        }
        skuPriceGroup = CombinedPriceView(context, CombinedPriceView.Scenes.SCENES_IN_PLP).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }
        // Discount badge pinned to the top-right corner of the card
        priceDiscountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // The badge has a fixed 32 by 14 dp size, so longer discount text must fit inside it.
            layoutParams = ConstraintParams(
                widthPX = 32.dp.toInt(),
                heightPX = 14.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            background = buildShapeRect(
                R.color.color_101012,
                cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 4.dp)
            )
            textBold()
            // Hidden until display() finds a non-blank discount string.
            ObnotroUIUtil.hide(this)
            // Overrides the START gravity set above, so the badge text is centred.
            gravity = Gravity.CENTER
        }
        addAll(skuImgWrapper, skuTitleView, skuPriceGroup, priceDiscountView)
        // clone copies the current children and their params into the set, so the constraints
        // below replace only what they name.
        ConstraintSet().apply {
            clone(this@SimplePLPGridItemView)
            // The 0.5 dp insets on the image and badge match the 0.5 dp stroke of the card
            // background.
            top_to_top_of_parent(skuImgWrapper, 0.5f.dp.toInt())
            fill_horizontal_of_parent(skuImgWrapper, 0.5f.dp.toInt())
            top_to_top_of_parent(priceDiscountView, 0.5f.dp.toInt())
            end_to_end_of_parent(priceDiscountView, 0.5f.dp.toInt())
            top_to_bottom_of(skuTitleView, skuImgWrapper, 5.dp.toInt())
            fill_horizontal_of_parent(skuTitleView, 8.dp.toInt())
            fill_horizontal_of_parent(skuPriceGroup, 8.dp.toInt())
            // Title sits 5 dp below the image and the price row 5 dp below the title, and the
            // price row is also held 8 dp above the bottom edge.
            top_to_bottom_of(skuPriceGroup, skuTitleView, 5.dp.toInt())
            bottom_to_bottom_of_parent(skuPriceGroup, 8.dp.toInt())
            applyTo(this@SimplePLPGridItemView)
        }
    }

    open fun display(data: PLPItemUIData, callback: PLPCallback? = null) {
        this.uiData = data
        outerDelegate = callback
        if (callback != null) {
            // Both the data and the delegate are read when the click happens, so a view reused for
            // another item reports the latest item.
            setOnClickListener {
                val uiData = uiData ?: return@setOnClickListener
                outerDelegate?.onItemClicked(uiData, it)
            }
        }
        skuTitleView.text = data.skuTitle
        skuImgView.displayImage(url = data.skuImgUrl)
        when (data.skuState) {
            SkuState.IN_SALE -> {
                // Cash wins over points: with supportCashPay false and supportPointPay true, the
                // row gets salePoint, linePoint, a null post-coupon price and PriceType.POINT;
                // with neither flag it gets empty strings and UNKNOWN.
                skuPriceGroup.display(
                    skuState = SkuState.IN_SALE,
                    salePrice = if (data.supportCashPay) data.salePrice else if (data.supportPointPay) data.salePoint else "",
                    postCouponPrice = if (data.supportCashPay) data.postCouponPrice else null,
                    linePrice = if (data.supportCashPay) data.linePrice else if (data.supportPointPay) data.linePoint else "",
                    priceType = if (data.supportCashPay) PriceType.CASH else if (data.supportPointPay) PriceType.POINT else PriceType.UNKNOWN,
                )
            }
            SkuState.UNKNOWN -> {
                // INVISIBLE rather than GONE keeps the row's space, so the title and card height
                // stay in place.
                skuPriceGroup.setVisibility(INVISIBLE)
            }
            else -> {
                // Other states pass no prices and leave CombinedPriceView to render them from the
                // state alone.
                skuPriceGroup.display(
                    skuState = data.skuState,
                    salePrice = "",
                    linePrice = "",
                    priceType = PriceType.UNKNOWN,
                )
            }
        }
        when (data.skuState) {
            SkuState.IN_SALE -> {
                // Read after skuPriceGroup.display above, so it comes from the price row just
                // filled; a null or blank value hides the badge.
                val discountFmtStr = skuPriceGroup.discountRateFmtStr?.takeIf { it.isNotBlank() }
                if (discountFmtStr != null) {
                    priceDiscountView.text = discountFmtStr
                    priceDiscountView.visibility = VISIBLE
                } else {
                    priceDiscountView.visibility = GONE
                }
            }
            else -> {
                // The badge appears only for IN_SALE, and setting GONE here also clears a badge
                // left over from earlier data.
                priceDiscountView.visibility = GONE
            }
        }
    }

}
