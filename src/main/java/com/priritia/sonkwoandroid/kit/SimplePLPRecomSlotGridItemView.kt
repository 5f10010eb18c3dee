/*
 * Builds, in code, one cell of a two- or three-column product recommendation grid: an image with a
 * platform logo and two corner badges, a one-line bold title, an optional extension area under the
 * title, and a combined price block. The constructor creates every child view and sets the sizes,
 * ratios and text sizes that depend on the column count. It then wires all constraints once
 * through a ConstraintSet. display binds one PLPItemUIData and callback, resetting logo, price and
 * badge visibility on each call so a reused view does not keep the previous item's state. It then
 * asks the price view for discount and label content to fill the badges, and subclasses can add
 * content under the title by overriding tryBuildTitleBottomExtArea.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.adapter.SimplePLPRecomSlotGridAdapter
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

open class SimplePLPRecomSlotGridItemView: ConstraintLayout {

    /**
     * Fixed at construction; it selects the image ratio, title text size, image loader variant,
     * price scene and the gaps around the price block.
     */
    protected val columnCount: SimplePLPRecomSlotGridAdapter.ColumnCountEnum

    private val skuImgWrapper: AspectRatioLayout
    private val skuImgView: ImageView
    private val platformLogoView: ImageView

    private val skuTitleView: TextView
    private val titleBottomExtArea: ViewGroup
    private val skuPriceGroup: CombinedPriceView

    private val priceLabelView: TextView
    private val priceDiscountView: TextView

    /**
     * The last bound item and callback; the click listener reads these fields when it fires, so a
     * click reports the item from the most recent display call.
     */
    private var uiData: PLPItemUIData? = null
    private var outerDelegate: PLPCallback? = null

    /**
     * Defaults to the two-column layout.
     */
    constructor(context: Context): this(context, SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN)

    constructor(context: Context, columnCount: SimplePLPRecomSlotGridAdapter.ColumnCountEnum): super(context) {
        this.columnCount = columnCount
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }.let {
            skuImgView = it
        }
        AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            withCornerByClip(4.dp)
            // The two column layouts use slightly different image ratios.
            setAspectRatio(
                when(columnCount) {
                    SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN -> 1.69696f
                    SimplePLPRecomSlotGridAdapter.ColumnCountEnum.THREE_COLUMN-> 1.70312f
                }
            )

            // The image sits inside the wrapper, so the wrapper's 4dp corner clip and aspect ratio
            // apply to it.
            addView(skuImgView)
        }.let {
            skuImgWrapper = it
        }
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            // The platform logo is a fixed 14dp square.
            layoutParams = ConstraintParams(widthPX = 14.dp.toInt(), heightPX = 14.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }.let {
            platformLogoView = it
        }

        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            // The title text size comes from a dimension resource chosen by the column count.
            textSizePx(resources.getDimensionPixelSize(when(columnCount) {
                SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN -> com.obnotro.library_common.R.dimen.bsc_content_2XL
                SimplePLPRecomSlotGridAdapter.ColumnCountEnum.THREE_COLUMN -> com.obnotro.library_common.R.dimen.bsc_content_L
            }))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = ""
            textBold()
        }.let {
            skuTitleView = it
        }

        FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            // Starts GONE; handleTitleBottomExtArea shows it only when a child view was added.
            visibility = View.GONE
        }.let {
            titleBottomExtArea = it
        }

        // The price view's scene is chosen by the column count.
        CombinedPriceView(context,
            when(columnCount) {
                SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN -> CombinedPriceView.Scenes.SCENES_IN_TWO_GRID
                SimplePLPRecomSlotGridAdapter.ColumnCountEnum.THREE_COLUMN -> CombinedPriceView.Scenes.SCENES_IN_THREE_GRID
            }
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }.let {
            skuPriceGroup = it
        }



        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            updatePaddings(2.dp.toInt(), 1.dp.toInt())
            textBold()
            ObnotroUIUtil.hide(this)
        }.let {
            // This overrides the START gravity set inside apply, so the label badge text ends up
            // centered.
            it.gravity = Gravity.CENTER
            priceLabelView = it
        }

        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 32.dp.toInt(), heightPX = 14.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            // The radius array rounds only two of the four corners of the discount badge.
            background = buildShapeRect(R.color.color_101012,
                cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 4.dp))
            textBold()
            ObnotroUIUtil.hide(this)
        }.let {
            it.gravity = Gravity.CENTER
            priceDiscountView = it
        }

        // The children must be added before set.clone(this), because clone copies constraints only
        // from children already in the layout.
        addAll(skuImgWrapper,
            platformLogoView,
            priceLabelView,
            priceDiscountView,
            skuTitleView, titleBottomExtArea, skuPriceGroup)
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(skuImgWrapper)
        set.fill_horizontal_of_parent(skuImgWrapper)
        // The logo is inset 2dp from the image's bottom-start corner, overlaying the image.
        set.start_to_start_of(platformLogoView, skuImgWrapper, 2.dp.toInt())
        set.bottom_to_bottom_of(platformLogoView, skuImgWrapper, 2.dp.toInt())
        // The price label badge overlays the image's top-start corner, and the discount badge
        // overlays its top-end corner.
        set.start_to_start_of(priceLabelView, skuImgWrapper)
        set.top_to_top_of(priceLabelView, skuImgWrapper)
        set.end_to_end_of(priceDiscountView, skuImgWrapper)
        set.top_to_top_of(priceDiscountView, skuImgWrapper)
        // The title starts 5dp below the image.
        set.top_to_bottom_of(skuTitleView, skuImgWrapper, 5.dp.toInt())
        set.fill_horizontal_of_parent(skuTitleView)
        set.top_to_bottom_of(titleBottomExtArea, skuTitleView)
        set.fill_horizontal_of_parent(titleBottomExtArea)
        set.fill_horizontal_of_parent(skuPriceGroup)
        // The price block is anchored to the title, not to titleBottomExtArea, so the extension
        // area and the price both start directly under the title.
        set.top_to_bottom_of(skuPriceGroup, skuTitleView, when(columnCount) {
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN -> 3.dp.toInt()
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.THREE_COLUMN -> 2.dp.toInt()
        })
        set.bottom_to_bottom_of_parent(skuPriceGroup, when(columnCount) {
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN -> 3.dp
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.THREE_COLUMN -> 2.dp
        }.toInt())
        // Nothing is constrained until this call.
        set.applyTo(this)
    }
    /**
     * The hook returns null by default, so no extension content appears. The lp passed in is the
     * same params object handleTitleBottomExtArea uses when adding the returned view, so an
     * override can adjust it.
     */
    open fun tryBuildTitleBottomExtArea(data: PLPItemUIData, callback: PLPCallback, lp: FrameLayout.LayoutParams): View? {
        return null
    }
    open fun display(data: PLPItemUIData, callback: PLPCallback) {
        uiData = data
        outerDelegate = callback
        // The logo is shown only when the item has a logo resource id; otherwise it is GONE.
        data.platformLogoResId?.let { resId ->
            platformLogoView.run {
                visibility = View.VISIBLE
                displayImage(
                    resId = resId
                )
            }
        } ?: run {
            platformLogoView.visibility = View.GONE
        }
        // The image is loaded through a loader variant chosen by the column count.
        when(columnCount) {
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN -> {
                skuImgView.displayImage_70(data.skuImgUrl)
            }
            SimplePLPRecomSlotGridAdapter.ColumnCountEnum.THREE_COLUMN -> {
                skuImgView.displayImage_50(data.skuImgUrl)
            }
        }

        skuTitleView.text = data.skuTitle

        // This resets visibility on every bind: the price is visible and both badges are hidden,
        // and only the IN_SALE branch can show the badges again.
        ObnotroUIUtil.visible(skuPriceGroup)
        ObnotroUIUtil.hide(priceLabelView)
        ObnotroUIUtil.hide(priceDiscountView)
        when(data.skuState) {
            SkuState.IN_SALE -> {
                skuPriceGroup.display(SkuState.IN_SALE,
                    when {
                        // Cash takes priority over points. An item with both supportCashPay and
                        // supportPointPay gets salePrice, linePrice and PriceType.CASH; an item
                        // with neither gets empty strings and PriceType.UNKNOWN.
                        data.supportCashPay -> {
                            data.salePrice
                        }
                        data.supportPointPay -> {
                            data.salePoint
                        }
                        else -> {
                            ""
                        }
                    },
                    if(data.supportCashPay && !data.disableCouponPriceShow) {
                        // The coupon price is passed only for cash items whose coupon display is
                        // not disabled; otherwise it is null.
                        data.postCouponPrice
                    } else {
                        null
                    },
                    when {
                        data.supportCashPay -> {
                            data.linePrice
                        }
                        data.supportPointPay -> {
                            data.linePoint
                        }
                        else -> {
                            ""
                        }
                    },
                    priceType = when {
                        data.supportCashPay -> PriceType.CASH
                        data.supportPointPay -> PriceType.POINT
                        else -> PriceType.UNKNOWN
                    },
                    labels = data.skuLabels)
                // Both checks query skuPriceGroup, so they run after its display call for this
                // item.
                checkDiscountRateShow()
                checkPriceLabelShow()
            }
            SkuState.UNKNOWN -> {
                // For an UNKNOWN state the price block is made invisible, and the badges stay
                // hidden from the reset above.
                ObnotroUIUtil.inVisible(skuPriceGroup)
            }
            else -> {
                // Any other state gets empty prices, no coupon price and no labels, and the badges
                // stay hidden.
                skuPriceGroup.display(data.skuState, "", null, "",
                    priceType = PriceType.UNKNOWN,
                    labels = null)
            }
        }
        handleTitleBottomExtArea(data, callback)
        // The listener is replaced on every bind and reads uiData and outerDelegate when clicked,
        // not the parameters.
        setOnClickListener { v ->
            uiData?.let {
                outerDelegate?.onItemClicked(it, v)
            }
        }
    }
    private fun handleTitleBottomExtArea(data: PLPItemUIData, callback: PLPCallback) {
        // Clearing first keeps a rebind from stacking a second extension view on top of the
        // previous item's view.
        titleBottomExtArea.removeAllViews()
        val ext = FrameParams()
        tryBuildTitleBottomExtArea(data, callback, ext)?.let {
            titleBottomExtArea.addView(it, ext)
        }
        // Visibility follows the child count, so a null from the hook leaves the area GONE and
        // takes no space.
        titleBottomExtArea.visibility = if(titleBottomExtArea.childCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
    private fun checkDiscountRateShow() {
        // The discount badge shows only a non-null, non-blank string; a null, "" or "  " value
        // leaves it GONE.
        priceDiscountView.visibility = skuPriceGroup.discountRateFmtStr?.takeIf {
            it.isNotBlank()
        }?.let {
            priceDiscountView.text = it
            View.VISIBLE
        } ?: run {
            View.GONE
        }
    }
    private fun checkPriceLabelShow() {
        // When a pair is returned, the label badge uses its first element as text and its second
        // as background; otherwise the badge is GONE.
        skuPriceGroup.tryBuildSkuPriceLabelTextAndBgPair()?.let { pair ->
            priceLabelView.run {
                visibility = View.VISIBLE
                text = pair.first
                background = pair.second
            }
        } ?: run {
            priceLabelView.visibility = View.GONE
        }
    }
}
