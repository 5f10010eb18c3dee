/*
 * Builds one fixed-width card for a hot-games slot. The card is a cover image with optional SKU
 * overlays on top: shadow gradients, a title, a platform logo, a combined price group, a price
 * label and a discount badge. All views are created once in the constructor and stacked in a
 * single clipped aspect-ratio container. `display` binds an item. It stores the item and callback
 * for click handling, loads the cover, then either hides every overlay when there is no sku or
 * shows them and fills the price area according to the sku state. The discount badge and price
 * label are read back from the price group, so they are set only after its `display` call.
 */
package com.priritia.sonkwoandroid.slot

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState

/**
 * Each `display` call sets the visibility of every overlay again, so rebinding the same instance
 * to a different item does not leave overlays from the previous item showing.
 */
class HotGamesSlotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until the first `display`; the click listener ignores clicks until then.
     */
    private var itemData: HotGamesSlotItemUIData? = null

    /**
     * Holds the seven overlay views but not the cover, so the no-sku path can hide them all in one
     * loop while the cover stays shown.
     */
    private val skuViewList by lazy {
        mutableListOf<View>()
    }

    private val itemLayout: AspectRatioLayout
    private val itemCoverView: ImageView
    private val skuPriceGroup: CombinedPriceView
    private val skuTitleView: TextView
    private val skuPlatformLogoView: ImageView
    private val skuPriceLabelView: TextView
    private val skuPriceDiscountView: TextView
    private val skuShadowTopView: View
    private val skuShadowBottomView: View

    /**
     * Replaced on every `display`, so clicks go to the callback passed most recently.
     */
    private var outerDelegate: Callback? = null

    init {
        itemLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(widthPX = 153.dp.toInt())
            withCornerByClip(4.dp)
            setAspectRatio(0.75f, requestLayout = false)
            // The listener sits on the inner container rather than on this frame, so only taps on
            // the card area trigger it.
            setOnClickListener {
                val data = itemData ?: return@setOnClickListener
                outerDelegate?.onItemClicked(data)
            }
        }

        // FIT_XY stretches the cover to fill its bounds regardless of the image's own proportions;
        // the drawable stays empty until `display` loads one.
        itemCoverView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(matchWidth = true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }

        // A 25dp gradient fading downward from `transparent_10`, placed behind the price label and
        // discount badge at the top edge.
        skuShadowTopView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(
                matchWidth = true,
                heightPX = 25.dp.toInt()
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            background = buildShapeRectGradient(
                startColorId = R.color.transparent_10,
                endColorId = R.color.transparent,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
            ObnotroUIUtil.hide(this)
        }

        // A 50dp gradient fading upward from `transparent_20` behind the title, logo and price
        // group at the bottom.
        skuShadowBottomView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(
                matchWidth = true,
                heightPX = 50.dp.toInt()
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            background = buildShapeRectGradient(
                startColorId = R.color.transparent_20,
                endColorId = R.color.transparent,
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            )
            ObnotroUIUtil.hide(this)
        }

        // Created before the title because the title is positioned ABOVE this view's id, which
        // must already exist. That makes the price group the vertical anchor for both the title
        // and the logo.
        skuPriceGroup = CombinedPriceView(
            context = context,
            scenes = CombinedPriceView.Scenes.SCENES_IN_PDP_RELATION_GAME
        ).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams().apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            updateMargins(end = 5.dp.toInt(), bottom = 6.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

        skuTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams().apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.ABOVE, skuPriceGroup.id)
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_plp))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
            // Right margin of 22dp keeps the one-line title clear of the card's right edge.
            // Start margin equals the platform logo's 14dp width plus its 5dp end margin.
            updateMargins(start = (14 + 5).dp.toInt(), end = 22.dp.toInt(), bottom = 3.dp.toInt())
            // Overrides the CENTER gravity set a few lines earlier; this later assignment is the
            // one that takes effect.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            ObnotroUIUtil.hide(this)
        }

        // Aligned to both the title's top and bottom, so the logo spans the title's height. It
        // sits inside the 19dp start margin reserved in the title's margins.
        skuPlatformLogoView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(widthPX = 14.dp.toInt(), heightPX = 14.dp.toInt()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.ALIGN_TOP, skuTitleView.id)
                addRule(RelativeLayout.ALIGN_BOTTOM, skuTitleView.id)
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
            updateMargins(end = 5.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

        // Pinned top-start. Its text and background come from the price group during `display`.
        skuPriceLabelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams().apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            updatePaddings(start = 2.dp.toInt(), top = 1.dp.toInt())
            textBold()
            ObnotroUIUtil.hide(this)
        }

        // A fixed 32x14dp badge pinned top-end; its text is the discount string taken from the
        // price group.
        skuPriceDiscountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(widthPX = 32.dp.toInt(), heightPX = 14.dp.toInt()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            background = buildShapeRect(
                solidColorId = R.color.color_101012,
                cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 0f, 4.dp)
            )
            textBold()
            gravity = Gravity.CENTER
            ObnotroUIUtil.hide(this)
        }

        skuViewList.addAll(
            listOf(
                skuShadowTopView,
                skuShadowBottomView,
                skuPriceLabelView,
                skuPriceDiscountView,
                skuPlatformLogoView,
                skuTitleView,
                skuPriceGroup
            )
        )
        // The cover is added first because later children draw on top, which keeps every overlay
        // above the image.
        itemLayout.addAll(
            itemCoverView,
            skuShadowTopView, skuShadowBottomView,
            skuPriceLabelView, skuPriceDiscountView,
            skuPlatformLogoView, skuTitleView, skuPriceGroup
        )

        addView(itemLayout)
    }

    /**
     * Binds one item. Call it before relying on clicks, because the click listener returns early
     * while no item is stored.
     */
    fun display(data: HotGamesSlotItemUIData, callback: Callback) {
        this.itemData = data

        outerDelegate = callback
        // The cover is loaded before the sku check, so it appears even when the item has no sku.
        itemCoverView.displayImage_70(data.image)

        val sku = data.sku
        // Without a sku, every overlay is hidden and the price group keeps whatever it last
        // displayed.
        if (sku == null) {
            skuViewList.forEach { skuView -> ObnotroUIUtil.hide(skuView) }
            return
        }

        ObnotroUIUtil.visible(skuShadowTopView)
        ObnotroUIUtil.visible(skuShadowBottomView)

        ObnotroUIUtil.visible(skuTitleView)
        skuTitleView.text = sku.skuTitle

        ObnotroUIUtil.visible(skuPlatformLogoView)
        skuPlatformLogoView.displayImage(resId = sku.platformLogoResId)

        ObnotroUIUtil.visible(skuPriceGroup)
        // The label and badge are hidden first so that only the IN_SALE branch can show them;
        // every other state leaves them hidden.
        ObnotroUIUtil.hide(skuPriceLabelView)
        ObnotroUIUtil.hide(skuPriceDiscountView)
        when (sku.skuState) {
            // For UNKNOWN, the price group is switched away from visible with `inVisible` rather
            // than `hide`, and its previous contents are not rebound.
            SkuState.UNKNOWN -> ObnotroUIUtil.inVisible(skuPriceGroup)
            SkuState.IN_SALE -> {
                // Cash takes precedence over points. If both are supported, the cash sale and line
                // prices are used. With points only, for example, the call gets `salePoint`,
                // `linePoint`, POINT and a null coupon price. With neither, both prices are empty
                // strings and the type is UNKNOWN. A coupon price is passed only for cash when
                // `disableCouponPriceShow` is false.
                this.skuPriceGroup.display(
                    skuState = SkuState.IN_SALE,
                    salePrice = if (sku.supportCashPay) sku.salePrice else if (sku.supportPointPay) sku.salePoint else "",
                    postCouponPrice = if (sku.supportCashPay && !sku.disableCouponPriceShow) sku.postCouponPrice else null,
                    linePrice = if (sku.supportCashPay) sku.linePrice else if (sku.supportPointPay) sku.linePoint else "",
                    priceType = if (sku.supportCashPay) {
                        PriceType.CASH
                    } else if (sku.supportPointPay) {
                        PriceType.POINT
                    } else {
                        PriceType.UNKNOWN
                    },

                    labels = sku.skuLabels,
                )

                // This reads `discountRateFmtStr` after the `display` call above has bound the
                // price group. A null or blank string such as "  " gives GONE; otherwise the text
                // is set and the badge becomes VISIBLE.
                skuPriceDiscountView.visibility =
                    this.skuPriceGroup
                        .discountRateFmtStr
                        ?.takeIf { it.isNotBlank() }
                        ?.also { skuPriceDiscountView.text = it }
                        ?.let { View.VISIBLE } ?: View.GONE

                // A non-null pair supplies both the label text and its background; a null result
                // hides the label instead.
                this.skuPriceGroup.tryBuildSkuPriceLabelTextAndBgPair()
                    ?.let { (labelText, labelBg) ->
                        skuPriceLabelView.apply {
                            visibility = View.VISIBLE
                            text = labelText
                            background = labelBg
                        }
                    }
                    ?: run { skuPriceLabelView.visibility = View.GONE }
            }

            else -> {
                // Any other state gets blank prices, UNKNOWN type and no labels. The price group
                // stays visible, and the label and badge stay hidden.
                this.skuPriceGroup.display(
                    skuState = sku.skuState,
                    salePrice = "",
                    linePrice = "",
                    priceType = PriceType.UNKNOWN,
                    labels = null
                )
            }
        }
    }

    /**
     * Declared as a `fun interface`, so callers can pass a lambda as the callback to `display`.
     */
    fun interface Callback {
        fun onItemClicked(itemData: HotGamesSlotItemUIData)
    }
}
