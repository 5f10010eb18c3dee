/*
 * Shows a game SKU's price strip on the product detail page. A themed background fills the top. A
 * price view sits over it on the left, and a description line and countdown sit on the right.
 * inflate picks a scene from the data, and the matching scene helper restyles the background,
 * replaces the price view, sets colours and toggles the divider. inflate then works out cash or
 * point prices, labels and price type and hands them to that new view. Last, it shows or hides the
 * countdown from the period status. The helper must run before the price is displayed, because it
 * is what creates combinedPriceView.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCountDownKitView

class GameSkuPriceThemeKitView @JvmOverloads constructor(context: Context) :
    ConstraintLayout(context), IProductDetailKitView {

    /**
     * Reports the PRICE kit type, so this view stands for the price section.
     */
    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.PRICE
    }

    companion object {
        /**
         * Pixel height converted from 60 dp once, when the companion object is first loaded.
         */
        val KIT_VIEW_HEIGHT = 60.dp.toInt()
    }

    /**
     * Set by inflate. The countdown callback reads the lifecycle owner through this field on each
     * access, so a later inflate's callback replaces the earlier one.
     */
    private var outerDelegate: Callback? = null

    /**
     * Supplies the lifecycle owner for the countdown and a flag that suppresses the coupon price.
     */
    interface Callback {
        val lifecycleOwnerIns: LifecycleOwner?
        val shouldDisableCouponPriceShow: Boolean
    }

    /**
     * The data from the most recent inflate call.
     */
    private var priceData: SkuPriceUIData? = null

    /**
     * Rebuilt by every scene helper. It stays null until a handled scene runs, and scenes with no
     * helper keep the previous instance.
     */
    private var combinedPriceView: CombinedPriceView? = null

    // Themed background strip with a fixed 6.25:1 aspect ratio
    private val themeBgLayout =
        AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams =
                ConstraintParams(true)
            // At 375 dp of width, a 6.25 ratio gives a 60 dp tall strip.
            setAspectRatio(6.25f)
        }

    private val priceLayout =
        FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams =
                ConstraintParams()
        }

    private val descInfoView =
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams =
                ConstraintParams().apply {
                    // descInfoView heads the vertical chain with countDownLayout built in init.
                    // Packed keeps the two together between the background's top and bottom, so
                    // hiding one re-centres the other.
                    verticalChainStyle = ConstraintSet.CHAIN_PACKED
                }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            // Hidden until a running period with a valid end time shows it.
            ObnotroUIUtil.hide(this)
        }

    private val countDownLayout =
        SkuCountDownKitView(context).apply {
            id = View.generateViewId()
            layoutParams =
                ConstraintParams()
            ObnotroUIUtil.hide(this)
        }

    private val themeBgView =
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            // CENTER_CROP fills the whole strip and crops any image whose ratio differs from 6.25.
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }

    private val dividerLineView =
        View(context).apply {
            id = View.generateViewId()
            layoutParams =
                ConstraintParams(true, false, 0, 5.dp.toInt())
            // Light bar under the background, shown only in the normal sale scene.
            background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
            ObnotroUIUtil.hide(this)
        }

    init {
        // The image lives inside the aspect-ratio layout, so it takes that layout's computed size.
        themeBgLayout.addView(themeBgView)

        // Children draw in the order they are added, so the background goes first and the price,
        // description and countdown draw over it.
        addAll(
            themeBgLayout,
            dividerLineView,
            priceLayout,
            descInfoView,
            countDownLayout,
        )

        // clone reads the layout params of the children already added, so it has to follow addAll.
        // applyTo then writes the new constraints back.
        ConstraintSet().apply {
            clone(this@GameSkuPriceThemeKitView)

            top_to_top_of_parent(themeBgLayout)
            fill_horizontal_of_parent(themeBgLayout)

            top_to_bottom_of(dividerLineView, themeBgLayout)
            fill_horizontal_of_parent(dividerLineView)

            start_to_start_of_parent(priceLayout, 15.dp.toInt())
            // The price view is centred vertically on the background, 15 dp in from the start
            // edge.
            center_vertical_of(priceLayout, themeBgLayout)

            end_to_end_of_parent(descInfoView, 15.dp.toInt())
            top_to_top_of(descInfoView, themeBgLayout)
            // Description and countdown are linked both ways with a 2 dp gap, forming the chain.
            // Both are aligned 15 dp from the end edge.
            bottom_to_top_of(descInfoView, countDownLayout, 2.dp.toInt())

            end_to_end_of_parent(countDownLayout, 15.dp.toInt())
            bottom_to_bottom_of(countDownLayout, themeBgLayout)
            top_to_bottom_of(countDownLayout, descInfoView, 2.dp.toInt())

            applyTo(this@GameSkuPriceThemeKitView)
        }
    }

    fun inflate(data: SkuPriceUIData, callback: Callback) {
        // Stops before touching any state if there is no context.
        context ?: return

        priceData = data
        outerDelegate = callback

        val skuUIData = data.skuData
        // Passed unchanged to the price view.
        var correctedSkuState = skuUIData.correctedSkuState
        // Each scene rebuilds the price view and restyles the background
        when (data.scenes) {
            SkuPriceUIData.PriceScenesEnum.IN_SEC_KIL -> {
                inSecKil()
            }

            SkuPriceUIData.PriceScenesEnum.IN_NORMAL_SALE -> {
                inNormal()
            }

            SkuPriceUIData.PriceScenesEnum.IN_PRE_SALE -> {
                inPreSale()
            }

            SkuPriceUIData.PriceScenesEnum.IN_ACTIVE_THEME -> {
                inDynamicTheme(data.backgroundImgUrl)
            }

            SkuPriceUIData.PriceScenesEnum.IN_SUPER_HISTORY_LOW -> {
                inHistoryCheap(isSuperHistoryCheap = true)
            }

            SkuPriceUIData.PriceScenesEnum.IN_HISTORY_LOW -> {
                inHistoryCheap(isSuperHistoryCheap = false)
            }

            SkuPriceUIData.PriceScenesEnum.IN_MEMBER_PRICING_COUPON -> {
                inMemberPricing()
            }

            else -> {}
        }

        // A local copy lets the null check smart-cast the mutable field.
        val priceView = combinedPriceView
        if (priceView != null) {
            // Cash takes priority. It uses the sec-kill price (empty when secKilInfo is null) or
            // the sale price. For example, with cash off and points on, mainPrice is salePoint,
            // linePrice is linePoint, couponPrice is "" and priceType is POINT. With neither, all
            // three are empty and the type is UNKNOWN.
            val mainPrice: String = if (skuUIData.supportCashPay) {
                when (data.scenes) {
                    SkuPriceUIData.PriceScenesEnum.IN_SEC_KIL -> data.secKilInfo?.secKilPrice ?: ""
                    else -> skuUIData.salePrice
                }
            } else {
                if (skuUIData.supportPointPay) skuUIData.salePoint else ""
            }
            // The post-coupon price only applies to cash sales. A null value becomes an empty
            // string.
            val couponPrice: String = if (skuUIData.supportCashPay) skuUIData.postCouponPrice ?: "" else ""
            val linePrice: String = if (skuUIData.supportCashPay) {
                skuUIData.linePrice

            } else {
                if (skuUIData.supportPointPay) skuUIData.linePoint else ""
            }
            val isSecKil = data.scenes == SkuPriceUIData.PriceScenesEnum.IN_SEC_KIL
            val priceType = if (skuUIData.supportCashPay) {
                PriceType.CASH
            } else {
                if (skuUIData.supportPointPay) PriceType.POINT else PriceType.UNKNOWN
            }
            // A fixed session label, given only in the sec-kill scene.
            val timeIdentity = if (data.scenes == SkuPriceUIData.PriceScenesEnum.IN_SEC_KIL) {
                "秒杀价"
            } else {
                null
            }
            // Labels appear only while the SKU is on sale, and never in the sec-kill scene.
            val labels = if (skuUIData.isInSale) {
                when (data.scenes) {
                    SkuPriceUIData.PriceScenesEnum.IN_SEC_KIL -> null
                    else -> skuUIData.skuLabels
                }
            } else {
                null
            }
            // The callback's flag decides whether the coupon price may be shown at all.
            priceView.display(
                skuState = correctedSkuState,
                mainPrice = mainPrice,
                couponPrice = couponPrice,
                linePrice = linePrice,
                isSecKil = isSecKil,
                priceType = priceType,
                timeIdentitySession = timeIdentity,
                skuLabels = labels,
                priceDiscountByGiven = skuUIData.priceDiscountByGiven,
                disableCouponPriceShow = callback.shouldDisableCouponPriceShow,
                isMemberPricingCoupon = skuUIData.isMemberPricingCoupon,
            )
        }

        // The sec-kill scene always hides the countdown, matching what inSecKil already did.
        when (data.scenes) {
            SkuPriceUIData.PriceScenesEnum.IN_SEC_KIL -> {
                hideCountDownView()
            }

            else -> {
                when (data.periodData.periodStatus) {
                    PeriodStatusEnum.IN_PROGRESS -> {
                        // takeIf yields null when the period has no valid end time.
                        val periodData = data.periodData.takeIf {
                            it.hasValidEndTime
                        }
                        if (periodData == null) {
                            hideCountDownView()
                            // Leaves inflate. Nothing follows this block, so the countdown simply
                            // stays hidden.
                            return
                        }

                        // Both views are made visible before the countdown starts, so the packed
                        // chain lays them out together.
                        ObnotroUIUtil.visible(countDownLayout)
                        ObnotroUIUtil.visible(descInfoView)
                        countDownLayout.display(
                            endTimeMs = periodData.endTimeInMs,
                            countDownDescPrefix = "",
                            callback = object : SkuCountDownKitView.Callback {
                                // Resolved on each access through outerDelegate, not captured from
                                // this call's callback.
                                override val lifecycleOwnerIns: LifecycleOwner? get() {
                                    return outerDelegate?.lifecycleOwnerIns
                                }

                                // When the countdown ends, the countdown and its description are
                                // hidden together.
                                override fun onCountDownFinish() {
                                    hideCountDownView()
                                }

                            }
                        )
                        // The description comes from the data's optional countdown text.
                        descInfoView.text = when(data.scenes){
                            SkuPriceUIData.PriceScenesEnum.IN_SEC_KIL->""
                            else->{data.optCountDownDescText}
                        }
                    }

                    // After the period has ended there is nothing left to count down.
                    PeriodStatusEnum.ON_POST_PERIOD -> {
                        hideCountDownView()
                    }

                    else -> {
                        // Any other period status also hides the countdown.
                        hideCountDownView()
                    }
                }
            }
        }
    }

    private fun hideCountDownView() {
        // Resets the countdown to a finished state with an empty text before hiding it with the
        // description.
        countDownLayout.showFinish("")
        ObnotroUIUtil.hide(countDownLayout)
        ObnotroUIUtil.hide(descInfoView)
    }

    /**
     * Unlike the other scenes, it leaves the description colour and countdown style unchanged,
     * since both stay hidden here.
     */
    private fun inSecKil() {
        themeBgView.setImageDrawable(
            resources.getCompatDrawable(R.drawable.bg_pdp_game_sku_price_sec_kil)
        )

        // Removing old children first keeps exactly one price view inside priceLayout across
        // repeated inflate calls.
        priceLayout.removeAllViews()
        combinedPriceView = CombinedPriceView.create(priceLayout.context, CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_WITH_BG)
        priceLayout.addView(combinedPriceView, FrameParams())

        hideCountDownView()
        ObnotroUIUtil.hide(dividerLineView)
    }

    private fun inDynamicTheme(bgImageUrl: String?) {
        // A null or blank URL falls back to a local loading drawable. Otherwise the image is
        // loaded from the URL.
        if (bgImageUrl.isNullOrBlank()) {
            themeBgView.setImageDrawable(
                resources.getCompatDrawable(R.drawable.bg_pdp_game_sku_price_loading)
            )
        } else {
            themeBgView.displayImage(bgImageUrl)
        }

        priceLayout.removeAllViews()
        combinedPriceView = CombinedPriceView.create(priceLayout.context, CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_WITH_BG)
        priceLayout.addView(combinedPriceView, FrameParams())

        descInfoView.setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        // White text and countdown styling suit the image background.
        countDownLayout.white12Style()
        ObnotroUIUtil.hide(dividerLineView)
    }

    /**
     * Only the background drawable differs between super and regular history-low prices.
     */
    private fun inHistoryCheap(isSuperHistoryCheap: Boolean) {
        themeBgView.setImageDrawable(
            if (isSuperHistoryCheap) {
                resources.getCompatDrawable(R.drawable.bg_pdp_game_sku_price_super_history_cheap)
            } else {
                resources.getCompatDrawable(R.drawable.bg_pdp_game_sku_price_history_cheap)
            }
        )

        priceLayout.removeAllViews()
        combinedPriceView = CombinedPriceView.create(priceLayout.context, CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_WITH_BG)
        priceLayout.addView(combinedPriceView, FrameParams())

        descInfoView.setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        countDownLayout.white12Style()
        ObnotroUIUtil.hide(dividerLineView)
    }

    private fun inMemberPricing() {
        themeBgView.setImageDrawable(
            resources.getCompatDrawable(R.mipmap.bg_pdp_game_sku_price_member_pricing)
        )

        priceLayout.removeAllViews()
        combinedPriceView = CombinedPriceView.create(priceLayout.context, CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_WITH_BG)
        priceLayout.addView(combinedPriceView, FrameParams())

        // Price text and description share one colour resource to match the member-pricing
        // background.
        combinedPriceView?.updatePriceTextColor(R.color.color_65431F)
        descInfoView.setTextColor(resources.getCompatColor(R.color.color_65431F))
        countDownLayout.memberPricingCoupon12Style()
        ObnotroUIUtil.hide(dividerLineView)
    }

    private fun inPreSale() {
        // The pre-sale background is a plain solid colour, not an image.
        val preSaleThemeColor = resources.getCompatColor(R.color.color_804DD8)
        themeBgView.setImageDrawable(
            ColorDrawable(preSaleThemeColor)
        )

        priceLayout.removeAllViews()
        combinedPriceView = CombinedPriceView.create(priceLayout.context, CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_WITH_BG)
        priceLayout.addView(combinedPriceView, FrameParams())

        descInfoView.setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        countDownLayout.white12Style()
        ObnotroUIUtil.hide(dividerLineView)
    }

    /**
     * The only scene that uses the NORMAL price-view variant on a plain white shape and shows the
     * divider line.
     */
    private fun inNormal() {
        themeBgView.setImageDrawable(
            buildShapeRect(R.color.bsc_color_white)
        )

        priceLayout.removeAllViews()
        combinedPriceView = CombinedPriceView.create(priceLayout.context, CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_NORMAL)
        priceLayout.addView(combinedPriceView, FrameParams())

        descInfoView.setTextColor(resources.getCompatColor(R.color.color_FE3B42))
        countDownLayout.red12Style()
        ObnotroUIUtil.visible(dividerLineView)
    }

    /**
     * Always reports itself as showing.
     */
    override fun isShowing(): Boolean {
        return true
    }
}
