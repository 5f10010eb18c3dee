/*
 * Shows one row of price information: a sale price, a line price, a discount badge, a status text
 * for items not on sale, and at most one product label, laid out left to right in a
 * ConstraintLayout. The constructor's scene fixes the styles, text sizes and line-price offset
 * once, and a single ConstraintSet wires the row. The two shorter display overloads adjust their
 * arguments and call the full display. That call resets discountRate, sets visibility from the SKU
 * state and the two prices, then rebuilds the label container and records shownLabel.
 * discountRate, discountRateFmtStr and tryBuildSkuPriceLabelTextAndBgPair report only the most
 * recent display call.
 */
package com.priritia.sonkwoandroid.kit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.enums.PriceType
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import kotlin.math.roundToInt

class CombinedPriceView @JvmOverloads constructor(
    context: Context,
    scenes: Scenes= Scenes.SCENES_IN_PLP,
    useLightColor: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child gets a generated id in init because ConstraintSet addresses views by id, and
     * cloning a layout whose children lack ids fails.
     */
    private val salePriceView: PriceView
    private val linePriceView: PriceView
    private val discountRateView: AppCompatTextView
    private val nonSaleStateView: AppCompatTextView
    private val labelContainer: LinearLayout

    init {

        // This when is an expression over the enum, so it must cover every scene; a new Scenes
        // entry will not compile until both this style map and the line-price map below handle it.
        val salePriceStyle = when (scenes) {
            Scenes.SCENES_IN_PLP, Scenes.SCENES_IN_CART -> PriceView.Style.PLP_SALE_PRICE
            Scenes.SCENES_IN_PDP, Scenes.SCENES_IN_PDP_GAME_NORMAL, Scenes.SCENES_IN_PDP_GAME_WITH_BG -> PriceView.Style.PDP_SALE_PRICE
            Scenes.SCENES_IN_PDP_VIRTUAL -> PriceView.Style.PDP_VIRTUAL_SALE_PRICE
            Scenes.SCENES_IN_PDP_RELATION_GAME -> PriceView.Style.PDP_RELATION_GAME_SALE_PRICE
            Scenes.SCENES_IN_PDP_SUBMIT_ORDER -> PriceView.Style.PDP_SUBMIT_ORDER_SALE_PRICE
            Scenes.SCENES_IN_TWO_GRID -> PriceView.Style.TWO_GRID_SALE_PRICE
            Scenes.SCENES_IN_TWO_GRID_WHITE -> PriceView.Style.TWO_GRID_WHITE_SALE_PRICE
            Scenes.SCENES_IN_THREE_GRID -> PriceView.Style.THREE_GRID_SALE_PRICE
        }
        salePriceView = PriceView(
            context,
            style = salePriceStyle
        ).apply {
            id = generateViewId()
        }
        val linePriceStyle = when (scenes) {
            Scenes.SCENES_IN_PLP, Scenes.SCENES_IN_CART -> PriceView.Style.PLP_LINE_PRICE
            Scenes.SCENES_IN_PDP, Scenes.SCENES_IN_PDP_GAME_NORMAL, Scenes.SCENES_IN_PDP_GAME_WITH_BG -> PriceView.Style.PDP_LINE_PRICE
            Scenes.SCENES_IN_PDP_VIRTUAL -> PriceView.Style.PDP_VIRTUAL_LINE_PRICE
            Scenes.SCENES_IN_PDP_RELATION_GAME -> PriceView.Style.PDP_RELATION_GAME_LINE_PRICE
            Scenes.SCENES_IN_PDP_SUBMIT_ORDER -> PriceView.Style.PDP_SUBMIT_ORDER_LINE_PRICE
            // The two two-grid scenes share a line-price style but use different sale-price
            // styles.
            Scenes.SCENES_IN_TWO_GRID, Scenes.SCENES_IN_TWO_GRID_WHITE -> PriceView.Style.TWO_GRID_LINE_PRICE
            Scenes.SCENES_IN_THREE_GRID -> PriceView.Style.THREE_GRID_LINE_PRICE
        }
        linePriceView = PriceView(
            context,
            style = linePriceStyle
        ).apply {
            id = generateViewId()
        }
        // The badge starts hidden with empty text, and display fills it only when a discount
        // exists. The virtual PDP scene gets the larger text size and a 4dp corner radius; every
        // other scene uses 2dp.
        discountRateView = AppCompatTextView(context).apply { //折扣框
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(when (scenes) {
                Scenes.SCENES_IN_PDP_VIRTUAL -> R.dimen.bsc_content_3XL
                else -> R.dimen.bsc_content_simple
            }))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            text = ""
            updatePaddings(2.dp.toInt(), 1.dp.toInt())
            background = buildShapeRect(
                solidColorId = R.color.color_30313e,
                cornersRadiusPx = when (scenes) {
                    Scenes.SCENES_IN_PDP_VIRTUAL -> 4.dp
                    else -> 2.dp
                }
            )
            visibility = View.GONE
        }
        // Hidden until display receives a state other than IN_SALE. display sets the text and
        // colour for each state, so the colour set here is always replaced before the view is
        // shown.
        nonSaleStateView = AppCompatTextView(context).apply { //已下架等文字
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(
                when (scenes) {
                    Scenes.SCENES_IN_PDP_VIRTUAL -> R.dimen.bsc_content_3XL
                    Scenes.SCENES_IN_THREE_GRID -> R.dimen.bsc_content_simple
                    else -> R.dimen.bsc_content_XL
                }
            ))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            textBold()
            visibility = View.GONE
        }
        // Holds at most one label view, because handleSkuLabels adds only the first label.
        labelContainer = LinearLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            orientation = LinearLayout.HORIZONTAL
        }
        // The views must be children before clone, because clone copies constraints only from the
        // layout's current children.
        addAll(salePriceView, linePriceView, discountRateView, nonSaleStateView, labelContainer)
        ConstraintSet().apply {
            clone(this@CombinedPriceView)
            start_to_start_of_parent(salePriceView)
            center_vertical_of_parent(salePriceView)
            // Chain: sale price at the parent start, line price 2dp after it, badge 4dp after the
            // line price, then the status text, then the label. ConstraintLayout collapses a GONE
            // view to a point, so hidden links drop out. For example, with no line price the label
            // sits right after the sale price.
            start_to_end_of(linePriceView, salePriceView, 2.dp.toInt())
            // The line price is bottom-aligned with the sale price, with a bottom margin that
            // depends on the scene: 1.5dp on PDP pages, 2dp on the virtual PDP, 1.4dp in grids and
            // 0.5dp elsewhere. toInt truncates any fractional pixels.
            when (scenes) {
                Scenes.SCENES_IN_PDP, Scenes.SCENES_IN_PDP_GAME_NORMAL, Scenes.SCENES_IN_PDP_GAME_WITH_BG -> {
                    bottom_to_bottom_of(linePriceView, salePriceView, 1.5f.dp.toInt())
                }
                Scenes.SCENES_IN_PDP_VIRTUAL -> {
                    bottom_to_bottom_of(linePriceView, salePriceView, 2.0f.dp.toInt())
                }
                Scenes.SCENES_IN_TWO_GRID, Scenes.SCENES_IN_TWO_GRID_WHITE, Scenes.SCENES_IN_THREE_GRID -> {
                    bottom_to_bottom_of(linePriceView, salePriceView, 1.4f.dp.toInt())
                }
                else -> {
                    bottom_to_bottom_of(linePriceView, salePriceView, 0.5f.dp.toInt())
                }
            }
            start_to_end_of(discountRateView, linePriceView, 4.dp.toInt())
            center_vertical_of(discountRateView, salePriceView)
            start_to_end_of(nonSaleStateView, discountRateView)
            start_to_end_of(labelContainer, nonSaleStateView)
            center_vertical_of(labelContainer, salePriceView)
        }.applyTo(this)
    }

    /**
     * Main entry point, and the one the other overloads call. Every call rewrites every child's
     * visibility, so it can be called again with new data on a reused view.
     */
    @SuppressLint("SetTextI18n")
    fun display(
        skuState: SkuState,
        salePrice: String,
        postCouponPrice: String? = null,
        linePrice: String,
        disableRateShow: Boolean = false,
        priceType: PriceType, // 商品特有字段
        labels: List<SkuLabelEnum>? = null,
    ) {
        // Cleared first so that any path that shows no badge (not on sale, no line price,
        // disableRateShow) leaves discountRate null.
        discountRate = null
        when (skuState) {
            SkuState.IN_SALE -> {
                // A blank coupon price counts as absent. If one is present it replaces the sale
                // price in the view, and cash prices then get the coupon unit string.
                val postCouponValue = postCouponPrice?.takeIf { it.isNotBlank() }
                val postCoupon = postCouponValue != null
                salePriceView.visibility = View.VISIBLE
                salePriceView.setDataAndType(
                    postCouponValue ?: salePrice,
                    priceType == PriceType.CASH,
                    priceType == PriceType.CASH,
                    unit = when (priceType) {
                        PriceType.CASH -> if (postCoupon) "券后价" else null
                        PriceType.POINT -> "积分"
                        PriceType.UNKNOWN -> null
                    }
                )
                // The discount is measured against salePrice, not the coupon price. With sale
                // "80", coupon "60" and line "100", the view shows 60 but the badge reads -20%.
                val salePrice1 = salePrice.toDoubleOrNull()
                val linePrice1 = linePrice
                    .takeIf { it.isNotBlank() }
                    ?.toDoubleOrNull()
                    ?.takeIf { it > 0 }
                // The line price and badge appear only when both prices parse and the line price
                // is strictly above the sale price. A non-numeric sale price, a blank or zero line
                // price, or equal prices hide both views.
                if (salePrice1 != null && linePrice1 != null
                    && linePrice1 > salePrice1
                ) {
                    linePriceView.visibility = View.VISIBLE
                    linePriceView.setDataAndType(
                        linePrice,
                        priceType == PriceType.CASH,
                        priceType == PriceType.CASH,
                        unit = when (priceType) {
                            PriceType.POINT -> "积分"
                            else -> null
                        }
                    )
                    discountRateView.run {
                        if (disableRateShow) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            val discountRate = ((linePrice1 - salePrice1) / linePrice1 * 100)
                                .roundToInt()
                                .toString()
                            // Stores the bare number, for example "25"; discountRateFmtStr adds
                            // the sign and percent again.
                            this@CombinedPriceView.discountRate = discountRate
                            text = "-${discountRate}%"
                        }
                    }
                } else {
                    linePriceView.visibility = View.GONE
                    discountRateView.visibility = View.GONE
                }
                nonSaleStateView.visibility = View.GONE
            }

            else -> {
                // When the item is not on sale, no price is drawn at all, and the status text
                // alone fills the row.
                salePriceView.visibility = View.GONE
                linePriceView.visibility = View.GONE
                discountRateView.visibility = View.GONE
                nonSaleStateView.apply {
                    visibility = View.VISIBLE
                    // Each known state sets both text and colour, so a status reused from an
                    // earlier call never keeps a stale colour. Any other state hides the status as
                    // well, which leaves the row empty apart from labels.
                    when (skuState) {
                        SkuState.SELL_OUT -> {
                            text = context.getString(R.string.sku_sellout)
                            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
                        }
                        SkuState.UN_SALE -> {
                            text = context.getString(R.string.sku_unsale)
                            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
                        }
                        SkuState.PENDING -> {
                            text = context.getString(R.string.sku_pending)
                            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
                        }
                        else -> visibility = View.GONE
                    }
                }
            }
        }
        // 再handle标签，非在售时标签清空
        handleSkuLabels(skuState, if (skuState == SkuState.IN_SALE) labels else emptyList())
    }

    /**
     * Rebuilds the label area from scratch on every call. shownLabel follows the first label, and
     * is null for a null or empty list. The container is visible only if a view was added.
     */
    private fun handleSkuLabels(skuState: SkuState, labels: List<SkuLabelEnum>?) {
        labelContainer.run {
            removeAllViews()
            shownLabel = labels?.firstOrNull()
            labels?.firstOrNull()?.also {
                addView(
                    fabricateSkuLabelView(it),
                    LinearParams().apply { marginStart = 4.dp.toInt() }
                )
            }
            visibility = if (childCount > 0) View.VISIBLE else View.GONE
        }
        if (labelContainer.isVisible) {
            // The layout is cloned again so the chains from init stay in place and only the
            // label's constraints are rewritten. The rule is the same in every state: the label
            // follows the status text and is centred on the status text or on the sale price.
            ConstraintSet().apply {
                clone(this@CombinedPriceView)
                when (skuState) {
                    SkuState.PENDING, SkuState.SELL_OUT, SkuState.UN_SALE -> {
                        start_to_end_of(labelContainer, nonSaleStateView)
                        center_vertical_of(labelContainer, nonSaleStateView)
                    }
                    SkuState.IN_SALE -> {
                        start_to_end_of(labelContainer, nonSaleStateView)
                        center_vertical_of(labelContainer, salePriceView)
                    }
                    else -> {
                        center_vertical_of_parent(labelContainer)
                    }
                }
            }.applyTo(this)
        }
    }

    /**
     * Styled like the discount badge: same size, colour, weight and padding. Only the background
     * differs by label. A null canonicalName gives an empty label rather than an error.
     */
    private fun fabricateSkuLabelView(label: SkuLabelEnum): View = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        text = label.canonicalName.orEmpty()
        updatePaddings(2.dp.toInt(), 1.dp.toInt())
        background = labelBackground(label)
    }

    /**
     * The when is exhaustive over SkuLabelEnum, so a new label value needs a background here.
     * SUPER_HISTORY_CHEAP blends the HISTORY_CHEAP and PRE_SALE colours.
     */
    private fun labelBackground(label: SkuLabelEnum): Drawable = when (label) {
            SkuLabelEnum.NEW_PRODUCT -> buildShapeRect(R.color.color_ED7C48, cornersRadiusPx = 2.dp)
            SkuLabelEnum.PRE_SALE -> buildShapeRect(R.color.color_804DD8, cornersRadiusPx = 2.dp)
            SkuLabelEnum.HISTORY_CHEAP -> buildShapeRect(R.color.color_E75459, cornersRadiusPx = 2.dp)
            SkuLabelEnum.SUPER_HISTORY_CHEAP -> buildShapeRectGradient(
                R.color.color_E75459, R.color.color_804DD8, cornersRadiusPx = 2.dp
            )
        }

    /** The label shown by the last display call. */
    private var shownLabel: SkuLabelEnum? = null

    /**
     * The game page's price row: the seckill price shows without a coupon price, and so does a
     * sku whose coupon price is switched off; the time identity (e.g. "秒杀价") is the sale price's unit.
     */
    fun display(
        skuState: SkuState,
        mainPrice: String,
        couponPrice: String?,
        linePrice: String,
        isSecKil: Boolean,
        priceType: PriceType,
        timeIdentitySession: String?,
        skuLabels: List<SkuLabelEnum>?,
        priceDiscountByGiven: String?,
        disableCouponPriceShow: Boolean,
        isMemberPricingCoupon: Boolean,
    ) {
        // A seckill price or a disabled coupon price drops the coupon price, so mainPrice is shown
        // as the sale price. The line price and discount logic of the main display apply
        // unchanged.
        display(
            skuState, mainPrice, couponPrice.takeUnless { isSecKil || disableCouponPriceShow }, linePrice,
            priceType = priceType, labels = skuLabels
        )
        // Runs after the main display and overwrites the sale price view with mainPrice and the
        // session as its unit. With IN_SALE, coupon "60", main "80" and a session set, the row
        // first draws 60 and then ends with 80. The badge still reflects mainPrice against
        // linePrice.
        if (skuState == SkuState.IN_SALE && timeIdentitySession != null) {
            salePriceView.setDataAndType(mainPrice, priceType == PriceType.CASH, priceType == PriceType.CASH, unit = timeIdentitySession)
        }
    }

    /** A version row of the game page: an ongoing seckill's price replaces the sale price; no line price. */
    fun display(
        skuState: SkuState,
        priceText: String,
        couponPriceText: String?,
        secKillInfo: SecKilUIData?,
        discountSort: String,
        isPlatformCoupon: Boolean,
        isCp: Boolean,
        priceType: PriceType,
        disableCouponPrice: Boolean,
    ) {
        // A blank seckill price is ignored. A non-blank one replaces priceText and suppresses the
        // coupon price. The empty line price means no line price or badge ever appears, and since
        // no labels are passed, shownLabel becomes null.
        val secKilPrice = secKillInfo?.secKilPrice?.takeIf { it.isNotBlank() }
        display(
            skuState, secKilPrice ?: priceText, couponPriceText.takeUnless { secKilPrice != null || disableCouponPrice },
            linePrice = "", priceType = priceType
        )
    }

    /** Colours the sale price with the colour resource [colorRes]. */
    fun updatePriceTextColor(@ColorRes colorRes: Int) = salePriceView.updateTextColor(colorRes)

    /** Text and background of the label shown by the last display call, for callers that draw it elsewhere; null without one. */
    fun tryBuildSkuPriceLabelTextAndBgPair(): Pair<String, Drawable>? =
        shownLabel?.let { it.canonicalName.orEmpty() to labelBackground(it) }

    companion object {
        /**
         * Uses the default useLightColor and no attributes.
         */
        fun create(context: Context, scenes: Scenes) = CombinedPriceView(context, scenes)

        /**
         * The rate display() draws, for callers without the view: line 100, sale 75 gives "-25%".
         * Null when either price is unparsable or the line price is not above a positive value.
         */
        fun calcDiscountRateFmtStr(
            priceStr: String?,
            linePriceStr: String?,
            prefix: String = "-",
            suffix: String = "%",
        ): String? {
            // Uses the same rules and formula as display's badge, but never touches the view. For
            // example, price "80" with line price "80" gives null because the line price must be
            // strictly greater. prefix and suffix replace the "-" and "%".
            val price = priceStr?.toDoubleOrNull() ?: return null
            val linePrice = linePriceStr?.toDoubleOrNull()?.takeIf { it > 0 } ?: return null
            if (linePrice <= price) return null
            return "$prefix${((linePrice - price) / linePrice * 100).roundToInt()}$suffix"
        }
    }

    /**
     * Besides picking price styles, SCENES_IN_PDP_VIRTUAL enlarges the badge and status text, and
     * SCENES_IN_THREE_GRID shrinks only the status text.
     */
    enum class Scenes {
        SCENES_IN_PLP,
        SCENES_IN_PDP,
        SCENES_IN_PDP_GAME_NORMAL,
        SCENES_IN_PDP_GAME_WITH_BG,
        SCENES_IN_PDP_VIRTUAL,
        SCENES_IN_PDP_RELATION_GAME,
        SCENES_IN_PDP_SUBMIT_ORDER,
        SCENES_IN_CART,
        SCENES_IN_TWO_GRID,
        SCENES_IN_TWO_GRID_WHITE,
        SCENES_IN_THREE_GRID
    }

    /**
     * display sets this to the bare rounded percentage whenever the badge is shown, and to null
     * otherwise. Writing it from outside changes discountRateFmtStr but not the badge's text.
     */
    var discountRate: String? = null

    /** The rate as drawn in the badge, e.g. "-25%"; null when no rate is shown. */
    val discountRateFmtStr: String? get() = discountRate?.let { "-$it%" }

}
