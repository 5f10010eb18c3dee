/*
 * Builds a purchase bar in code: a full-size background image sits under a price, a small coupon
 * or member-price label beside it, a caption below it, and a centred message shown only when
 * buying is unavailable. display reads a PLPItemUIData and either switches to the disabled state
 * with a reason, or fills the price and caption and then hands off to handleThemeShow for the
 * background and text colours. setStateEnable is the single switch between the two states, and
 * both public entry points call it with true first, so every call starts from the enabled layout
 * whatever the previous item left behind. stateEnable reads the current state back from the price
 * view's visibility.
 */
package com.priritia.sonkwoandroid.pdp.ui.bottom

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.displayImage
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData

/**
 * Creates its children programmatically, so it can be built from code or inflated from XML through
 * the three constructors.
 */
class PDPBottomPriceView : ConstraintLayout {

    /**
     * Added first, so it is drawn beneath all other children and acts as the bar's background; its
     * drawable is replaced on every display.
     */
    private val themeShowView: ImageView
    private val priceView: PriceView
    private val postCouponDescView: TextView

    private val buyDescView: TextView
    private val disableDescView: TextView

    /**
     * Derived from priceView visibility, which setStateEnable keeps in step with the enabled flag.
     */
    private val stateEnable: Boolean
        get() {
            return priceView.isVisible
        }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Starts with no drawable, so nothing is painted until one of the display paths sets a
        // background.
        themeShowView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }

        // Packed chain styles on this head view make price plus label sit together as a group,
        // horizontally and also with the caption vertically, instead of spreading across the bar.
        priceView = PriceView(context, PriceView.Style.SALE_WHITE_22).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        }

        // Hidden by default; display shows it only when a coupon price exists and the callback
        // does not suppress it.
        postCouponDescView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "券后价"
            textBold()
            isVisible = false
        }

        buyDescView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
        }

        // Larger, bold text, shown only while the bar is disabled.
        disableDescView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            textBold()
            isVisible = false
        }

        // Children must be attached before the ConstraintSet clones this layout, otherwise the
        // constraints would refer to views the layout does not contain.
        addAll(
            themeShowView,
            priceView,
            postCouponDescView,
            buyDescView,
            disableDescView
        )

        ConstraintSet().apply {
            clone(this@PDPBottomPriceView)

            fill_parent(themeShowView)

            // priceView and buyDescView form a vertical chain between parent top and bottom, so
            // with the caption hidden the price alone is centred vertically.
            top_to_top_of_parent(priceView)
            bottom_to_top_of(priceView, buyDescView)
            start_to_start_of_parent(priceView)
            // priceView and postCouponDescView form the horizontal chain from parent start to end;
            // with the label gone the price is centred on its own.
            end_to_start_of(priceView, postCouponDescView)

            top_to_bottom_of(buyDescView, priceView)
            bottom_to_bottom_of_parent(buyDescView)
            center_horizontal_of_parent(buyDescView)

            // The label's bottom sits 4dp above the price's bottom edge and 2dp to its right.
            bottom_to_bottom_of(postCouponDescView, priceView, 4.dp.toInt())
            start_to_end_of(postCouponDescView, priceView, 2.dp.toInt())
            end_to_end_of_parent(postCouponDescView)

            // The disabled message is centred over the whole bar, where the price and caption
            // normally sit.
            center_parent(disableDescView)

            applyTo(this@PDPBottomPriceView)
        }
    }

    /**
     * Enabled shows price and caption and hides the message; disabled does the reverse. Only the
     * disabled case sets a background (grey), so enabled callers must set their own.
     */
    private fun setStateEnable(enable: Boolean) {
        priceView.isVisible = enable
        buyDescView.isVisible = enable
        disableDescView.isVisible = !enable
        isEnabled = enable
        if (!isEnabled) {
            themeShowView.setImageDrawable(
                ColorDrawable(
                    resources.getCompatColor(R.color.color_C9C7CF)
                )
            )
        }
    }

    /**
     * Enabled, with the total amount as the price and a rounded orange background; no theme logic
     * or coupon label is used here.
     */
    fun displayInVirtualSkuSubmitOrderDialog(
        skuData: PLPItemUIData,
    ) {
        setStateEnable(true)
        postCouponDescView.isVisible = false
        themeShowView.setImageDrawable(buildShapeRect(R.color.color_ED7C48, cornersRadiusPx = 6.dp))
        priceView.isVisible = true
        priceView.setDataAndType(skuData.totalAmount)
        buyDescView.text = "提交订单"
    }

    /**
     * Order of checks matters: owned free games, then purchase limits, then the sale state each
     * end in the disabled state and return before any theme is applied. Only a sku that is in sale
     * and has a supported buy way reaches handleThemeShow.
     */
    fun display(
        skuData: PLPItemUIData,
        parseCash: Boolean = false,
        parsePoint: Boolean = false,
        callback: ProductDetailBottomBar.Callback? = null,
    ) {
        // With no callback, coupon prices are allowed to show.
        val shouldDisableCouponPriceShow = callback?.shouldDisableCouponPriceShow ?: false
        setStateEnable(true)
        //PDP底栏默认不显示券后价 Start
        postCouponDescView.isVisible = false
        //PDP底栏默认不显示券后价 End
        if (skuData.hasOwn && skuData.isPriceFreeGame) {
            setStateEnable(false)
            disableDescView.text = "已拥有"
            return
        }

        if (skuData.purchasableCountHasLimited) {
            setStateEnable(false)
            disableDescView.text = "已达限购数量"
            return
        }

        when (skuData.skuState) {
            SkuState.IN_SALE -> {

                // Cash display runs only when the sku supports cash and the caller asked for cash
                // parsing.
                if (skuData.supportCashPay && parseCash) {

                    // Free games hide the price and use the caption as a large button label
                    // instead.
                    if (skuData.isPriceFreeGame) {
                        //优先判断免费，免费的特殊展示
                        priceView.isVisible = false
                        postCouponDescView.isVisible = false
                        // This enlarged text size is not reset by setStateEnable or the other
                        // branches.
                        buyDescView.textSizePx(
                            resources.getDimensionPixelSize(R.dimen.bsc_content_5XL)
                        )
                        buyDescView.text = "一键领取"
                    } else {
                        priceView.isVisible = true

                        // Picks the shown amount by sku type. For example, a ROUND sku with a
                        // blank coupon price and blank total shows salePrice, while one with
                        // coupon price "9.9" shows "9.9".
                        val totalAmount = when (skuData.skuType) {
                            SkuTypeOption.VIRTUAL -> {
                                // Blank totals fall back to the sale price.
                                skuData.totalAmount.takeUnless { it.isBlank() } ?: skuData.salePrice
                            }

                            SkuTypeOption.ROUND -> {
                                skuData.couponInfo?.postCouponPrice?.takeUnless { it.isBlank() }
                                    ?: skuData.totalAmount.takeUnless { it.isBlank() }
                                    ?: skuData.salePrice
                            }

                            else -> {
                                if (shouldDisableCouponPriceShow) {
                                    skuData.salePrice
                                } else {
                                    // Only a null coupon price falls back to the sale price here,
                                    // unlike ROUND, where a blank one also falls back.
                                    skuData.couponInfo?.postCouponPrice ?: skuData.salePrice
                                }
                            }
                        }

                        priceView.setDataAndType(
                            totalAmount
                        )

                        // Visible only when suppression is off and a non-blank coupon price
                        // exists, whichever sku type chose the amount.
                        val shouldShowPostCoupon =
                            !shouldDisableCouponPriceShow && !skuData.couponInfo?.postCouponPrice.isNullOrBlank()
                        postCouponDescView.isVisible = shouldShowPostCoupon
                        if (postCouponDescView.isVisible) {
                            // The label text is chosen only when it is visible; a member-pricing
                            // coupon reads as member price, otherwise as after-coupon price.
                            if (skuData.isMemberPricingCoupon) {
                                postCouponDescView.text = "会员价"
                            } else {
                                postCouponDescView.text = "券后价"
                            }
                        }

                        ObnotroUIUtil.hide(buyDescView)
                    }

                }

                // Runs after the cash block, so when both cash and points apply, the point price
                // and its caption overwrite what the cash block set.
                if (skuData.supportPointPay && parsePoint) {
                    priceView.setDataAndType(skuData.salePoint, false, false)
                    buyDescView.text = "果豆兑换"
                }

                // Even in sale, a sku with no supported buy way ends disabled and skips the theme.
                if (!skuData.hasSupportedBuyWay) {
                    setStateEnable(false)
                    disableDescView.text = "当前商品不可购买"
                    return
                }
            }

            // Each non-sale state shows its own message over the grey background and returns.
            SkuState.PENDING -> {
                setStateEnable(false)
                disableDescView.text = "敬请期待"
                return
            }

            SkuState.SELL_OUT -> {
                setStateEnable(false)
                disableDescView.text = "已售罄"
                return
            }

            SkuState.UN_SALE -> {
                setStateEnable(false)
                disableDescView.text = "已下架"
                return
            }

            SkuState.UNKNOWN -> {
                setStateEnable(false)
                disableDescView.text = "当前商品不可购买"
                return
            }

            else -> {}
        }

        handleThemeShow(
            skuData = skuData,
            parseCash = parseCash,
            parsePoint = parsePoint,
            callback = callback,
        )
    }


    /**
     * Sets the background by payment mode and sku type, then resets the price and label text to
     * white. Because these views keep their colours between calls, the reset at the end restores
     * white after a member-pricing display left them brown.
     */
    private fun handleThemeShow(
        skuData: PLPItemUIData,
        parseCash: Boolean = false,
        parsePoint: Boolean = false,
        callback: ProductDetailBottomBar.Callback? = null,
    ) {
        // Cash theming takes priority over points; with neither requested, the default orange is
        // used.
        if (skuData.supportCashPay && parseCash) {
            when (skuData.skuType) {
                SkuTypeOption.ROUND -> {
                    themeShowView.setImageDrawable(
                        ColorDrawable(
                            resources.getCompatColor(R.color.color_ED7C48)
                        )
                    )
                }

                SkuTypeOption.VIRTUAL -> {
                    themeShowView.setImageDrawable(
                        ColorDrawable(
                            resources.getCompatColor(R.color.color_ED7C48)
                        )
                    )
                }

                SkuTypeOption.GAME -> {

                    // For games the theme comes from the callback's scene; a null callback falls
                    // through to the default orange.
                    val priceScenesType = callback?.bottomBarGamePriceBtnThemeScene

                    when (priceScenesType) {

                        SkuPriceUIData.PriceScenesEnum.IN_ACTIVE_THEME -> {
                            // Activity theme image; falls back to the default color when absent
                            val themeImage =
                                callback?.bottomBarGamePriceBtnThemeImage?.takeUnless { it.isBlank() }
                            // Loading and failure placeholders are the same orange, so the bar is
                            // never blank while the image loads or if it fails.
                            if (themeImage != null) {
                                themeShowView.displayImage(
                                    url = themeImage,
                                    onLoading = null,
                                    onLoadingDrawable = ColorDrawable(
                                        resources.getCompatColor(R.color.color_ED7C48)
                                    ),
                                    onFailed = null,
                                    onFailedDrawable = ColorDrawable(
                                        resources.getCompatColor(R.color.color_ED7C48)
                                    ),
                                )
                            } else {
                                themeShowView.setImageDrawable(
                                    ColorDrawable(
                                        resources.getCompatColor(R.color.color_ED7C48)
                                    )
                                )
                            }
                        }

                        // Gradient backgrounds mark historic-low price scenes.
                        SkuPriceUIData.PriceScenesEnum.IN_SUPER_HISTORY_LOW -> {
                            themeShowView.setImageDrawable(
                                buildShapeRectGradient(
                                    R.color.color_F91E5F,
                                    R.color.color_9336EE
                                )
                            )
                        }

                        SkuPriceUIData.PriceScenesEnum.IN_HISTORY_LOW -> {
                            themeShowView.setImageDrawable(
                                buildShapeRectGradient(
                                    R.color.color_FF0D63,
                                    R.color.color_FF1367
                                )
                            )
                        }

                        SkuPriceUIData.PriceScenesEnum.IN_PRE_SALE -> {
                            themeShowView.setImageDrawable(
                                ColorDrawable(
                                    resources.getCompatColor(R.color.color_804DD8)
                                )
                            )
                        }

                        // Uses an image background with dark brown text, returning early so the
                        // final white-colour reset does not undo it.
                        SkuPriceUIData.PriceScenesEnum.IN_MEMBER_PRICING_COUPON -> {
                            themeShowView.setImageDrawable(
                                resources.getCompatDrawable(R.mipmap.bg_pdp_game_sku_bottom_theme_member_pricing)
                            )
                            postCouponDescView.setTextColor(
                                resources.getCompatColor(R.color.color_65431F)
                            )
                            priceView.updateTextColor(R.color.color_65431F)
                            return
                        }

                        else -> {
                            themeShowView.setImageDrawable(
                                ColorDrawable(
                                    resources.getCompatColor(R.color.color_ED7C48)
                                )
                            )
                        }

                    }
                }

                // Pre-sale lucky bags get the purple used for the pre-sale game scene; others get
                // orange.
                SkuTypeOption.LUCKY_BAG -> {

                    if (skuData.isPreSale) {
                        themeShowView.setImageDrawable(
                            ColorDrawable(
                                resources.getCompatColor(R.color.color_804DD8)
                            )
                        )
                    } else {
                        themeShowView.setImageDrawable(
                            ColorDrawable(
                                resources.getCompatColor(R.color.color_ED7C48)
                            )
                        )
                    }
                }

                else -> {}
            }
        } else if (skuData.supportPointPay && parsePoint) {
            // Point payment uses its own colour regardless of sku type.
            themeShowView.setImageDrawable(ColorDrawable(resources.getCompatColor(R.color.color_E75459)))
        } else {
            themeShowView.setImageDrawable(ColorDrawable(resources.getCompatColor(R.color.color_ED7C48)))
        }
        // Reached by every path except the member-pricing return, so any previous brown text goes
        // back to white.
        postCouponDescView.setTextColor(
            resources.getCompatColor(R.color.bsc_color_white)
        )
        priceView.updateTextColor(R.color.bsc_color_white)
    }

}
