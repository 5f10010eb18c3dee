/*
 * Builds the card for the top-ranked SKU in a ranking slot. On the start side is a rounded image
 * box holding the picture, rank badge, label and discount badge, with the platform logo pinned
 * over its bottom-start corner; the title and price group sit to its end. Every child view is
 * created once as a field and positioned by one ConstraintSet in init. display then binds a
 * PLPItemUIData and a PLPCallback, fills the image, title and price, and last derives the label
 * and discount badges from the price group's state. The stored item and callback are read later by
 * the click listener, so a click before any display call does nothing.
 */
package com.priritia.sonkwoandroid.home.recom.slot.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.loadNormal
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class RankingRecomSlotTopSkuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last bound item; it stays null until display runs, and the click listener returns early
     * while it is null.
     */
    private var uiData: PLPItemUIData? = null

    /**
     * Callback from the most recent display call; it receives onItemClicked with the bound item
     * and the clicked view.
     */
    private var outerDelegate: PLPCallback? = null

    /**
     * The 14dp square logo is constrained 3dp in from the image box's start and bottom edges in
     * init, so it overlays the picture's corner rather than taking its own space.
     */
    private val platformLogoView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(
            widthPX = 14.dp.toInt(),
            heightPX = 14.dp.toInt()
        )
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
    }

    private val skuImgView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        // FIT_XY is only the starting value; display switches between FIT_XY and FIT_CENTER per
        // SKU type.
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(null)
    }

    private val rankBadgeView: RankBadgeView = RankBadgeView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        // INVISIBLE keeps its space but shows nothing until display sets the rank text and makes
        // it visible.
        visibility = View.INVISIBLE
    }

    /**
     * Discount badge pinned to the image box's top-end corner; it stays GONE unless
     * handleDiscountRate finds a non-blank rate string.
     */
    private val discountRateView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams().apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        text = ""
        updatePaddings(
            2.dp.toInt(),
            1.dp.toInt()
        )
        background = buildShapeRect(
            solidColorId = R.color.color_30313e,
            cornersRadiusPx = 2.dp
        )
        visibility = View.GONE
    }

    /**
     * The label starts START_OF the discount badge, but tryAdjustLabelLayoutParams rewrites these
     * rules after each bind because the badge may be gone; its background is taken from the price
     * group in handleLabel.
     */
    private val labelView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams().apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            addRule(RelativeLayout.START_OF, discountRateView.id)
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        text = ""
        updatePaddings(
            2.dp.toInt(),
            1.dp.toInt()
        )
        visibility = View.GONE
    }

    /**
     * The title sits in a packed vertical chain with the price group, spanning the image box's
     * height, and bias 0.15 shifts the pair toward the top; text size and gravity are set twice,
     * and the later bsc_content_XL size and START gravity are the ones that hold.
     */
    private val skuTitleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true).apply {
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            verticalBias = 0.15F
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_list_item))
        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        textBold()
        textLinesLimit(2)
        text = ""
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        gravity = Gravity.START
    }

    private val skuPriceGroup: CombinedPriceView = CombinedPriceView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams().apply {
            // This 10dp applies only when the title the price group hangs from is GONE.
            goneTopMargin = 10.dp.toInt()
        }
    }

    init {
        background = buildShapeRect(
            solidColorId = R.color.bsc_color_white_95_trans,
            strokeWidthPx = 1.dp.toInt(),
            strokeColorId = R.color.color_E2B365,
            cornersRadiusPx = 2.dp
        )
        updatePaddings(1.dp.toInt(), 1.dp.toInt())
        setOnClickListener {
            val sku = uiData ?: return@setOnClickListener
            outerDelegate?.onItemClicked(sku, it)
        }
        // Width is fixed at 159dp and height follows the ratio, e.g. 159 / 1.6923077 ≈ 94dp;
        // children are clipped to 2dp corners.
        val avLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 159.dp.toInt())
            setAspectRatio(1.6923077F, requestLayout = false)
            withCornerByClip(2.dp)
        }
        // Add order is drawing order: the picture first, then the badge, label and discount badge
        // drawn over it.
        avLayout.addView(skuImgView)
        avLayout.addView(rankBadgeView)
        avLayout.addView(labelView)
        avLayout.addView(discountRateView)
        addAll(
            avLayout,
            platformLogoView,
            skuTitleView,
            skuPriceGroup
        )
        // Cloning must come after addAll so the set sees every child id; applyTo then replaces the
        // children's constraints with these.
        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of(platformLogoView, avLayout, 3.dp.toInt())
        set.bottom_to_bottom_of(platformLogoView, avLayout, 3.dp.toInt())
        set.start_to_start_of_parent(avLayout)
        set.top_to_top_of_parent(avLayout)
        // Title top and price bottom are tied to the image box's top and bottom, so the text
        // column never grows past the image height.
        set.top_to_top_of(skuTitleView, avLayout)
        set.bottom_to_top_of(skuTitleView, skuPriceGroup)
        set.start_to_end_of(skuTitleView, avLayout, 8.dp.toInt())
        set.end_to_end_of_parent(skuTitleView, 5.dp.toInt())
        set.top_to_bottom_of(skuPriceGroup, skuTitleView, 8.dp.toInt())
        set.bottom_to_bottom_of(skuPriceGroup, avLayout)
        set.start_to_start_of(skuPriceGroup, skuTitleView)
        set.applyTo(this)
    }

    fun display(data: PLPItemUIData, callback: PLPCallback) {
        this.uiData = data
        this.outerDelegate = callback
        // listPosition is zero-based, so position 0 shows rank "1".
        rankBadgeView.display(
            (data.listPosition + 1).toString(),
            data.trendArrow
        )
        rankBadgeView.visibility = View.VISIBLE
        // A null logo id hides the logo with GONE; otherwise it is shown and loaded.
        data.platformLogoResId?.also {
            platformLogoView.visibility = View.VISIBLE
            platformLogoView.loadNormal(it)
        } ?: run {
            platformLogoView.visibility = View.GONE
        }
        // Used as a value, this when has to cover every SkuTypeOption: game and lucky-bag art is
        // stretched to fill, virtual and round art is fitted centred.
        when (data.skuType) {
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                ImageView.ScaleType.FIT_XY
            }
            SkuTypeOption.VIRTUAL, SkuTypeOption.ROUND -> {
                ImageView.ScaleType.FIT_CENTER
            }
        }.also {
            // The scale type is reassigned only when it differs, sparing a relayout when the bound
            // view is reused with the same type.
            if (skuImgView.scaleType != it) {
                skuImgView.scaleType = it
            }
        }
        skuImgView.displayImage_70(
            data.skuImgUrl
        )
        skuTitleView.text = data.skuTitle
        // Reset to VISIBLE because an earlier bind with SkuState.UNKNOWN may have left it
        // INVISIBLE.
        skuPriceGroup.visibility = View.VISIBLE
        when (data.skuState) {
            SkuState.IN_SALE -> skuPriceGroup.display(
                skuState = SkuState.IN_SALE,
                salePrice = when {
                    // Cash wins over points in each branch: with both supported, salePrice,
                    // linePrice and PriceType.CASH are used; with neither, empty strings and
                    // PriceType.UNKNOWN are passed.
                    data.supportCashPay -> {
                        data.salePrice
                    }
                    data.supportPointPay -> {
                        data.salePoint
                    }
                    else -> ""
                },
                postCouponPrice = when {
                    // A post-coupon price is passed only for cash pay with coupon display enabled;
                    // point pay always gets null here.
                    data.supportCashPay && !data.disableCouponPriceShow -> {
                        data.postCouponPrice
                    }
                    else -> null
                },
                linePrice = when {
                    data.supportCashPay -> {
                        data.linePrice
                    }
                    data.supportPointPay -> {
                        data.linePoint
                    }
                    else -> ""
                },
                priceType = when {
                    data.supportCashPay -> {
                        PriceType.CASH
                    }
                    data.supportPointPay -> {
                        PriceType.POINT
                    }
                    else -> {
                        PriceType.UNKNOWN
                    }
                },
                labels = data.skuLabels,
            )
            SkuState.UNKNOWN -> {
                // Unknown state hides prices but keeps the space, so the title's position does not
                // shift.
                skuPriceGroup.visibility = View.INVISIBLE
            }
            else -> skuPriceGroup.display(
                skuState = data.skuState,
                salePrice = "",
                linePrice = "",
                priceType = PriceType.UNKNOWN,
                labels = null
            )
        }
        // Order matters: both handlers read price-group state set by the display call above, and
        // the label adjustment must run last because it checks the final visibility of both
        // badges.
        handleDiscountRate(data)
        handleLabel(data)
        tryAdjustLabelLayoutParams()
    }

    private fun handleLabel(sku: PLPItemUIData) {
        when (sku.skuState) {
            // For on-sale items the label text and background come as a pair from the price group;
            // a null pair, or any other state, hides the label.
            SkuState.IN_SALE -> skuPriceGroup.tryBuildSkuPriceLabelTextAndBgPair()?.also { (txt, drawable) ->
                labelView.visibility = View.VISIBLE
                labelView.text = txt
                labelView.background = drawable
            } ?: run {
                labelView.visibility = View.GONE
            }
            else -> labelView.visibility = View.GONE
        }
    }

    private fun handleDiscountRate(sku: PLPItemUIData) {
        when (sku.skuState) {
            // A null or blank discount string hides the badge, as does any state other than
            // IN_SALE.
            SkuState.IN_SALE -> skuPriceGroup.discountRateFmtStr
                    ?.takeIf { it.isNotBlank() }
                    ?.also { fmtStr ->
                        discountRateView.visibility = View.VISIBLE
                        discountRateView.text = fmtStr
                    } ?: run {
                discountRateView.visibility = View.GONE
            }
            else -> discountRateView.visibility = View.GONE
        }
    }

    /**
     * Only a visible label with RelativeLayout params is adjusted; a hidden label keeps whatever
     * rules it had.
     */
    private fun tryAdjustLabelLayoutParams() {
        (labelView.takeIf { it.visibility == View.VISIBLE }?.layoutParams as? RelativeLayout.LayoutParams)?.also { layoutParams ->
            try {
                layoutParams.apply {
                    // All three rules are cleared first, so a START_OF or ALIGN_PARENT_END left
                    // over from an earlier bind cannot combine with the new one.
                    removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                    removeRule(RelativeLayout.START_OF)
                    removeRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                    // Sit left of the discount badge when it is shown, otherwise take the top-end corner
                    if (discountRateView.visibility == View.VISIBLE) {
                        addRule(RelativeLayout.START_OF, discountRateView.id)
                    } else {
                        addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                    }
                }
                // Reassigning the same params object is what makes the view lay out again with the
                // changed rules.
                labelView.layoutParams = layoutParams
            } catch (e: Exception) {
                // Adjusting the label position is best effort
            }
        }
    }

}
