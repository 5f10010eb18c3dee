/*
 * Builds a flash-sale action button in a lucky-bag style and places it on top of the base
 * SecKilEventActionBtn layout. The button adds its own views: a two-part background, several price
 * views in different styles, and a flash icon with a discount rate and label. buildViewList
 * creates these views first and then returns them together with the base views (buyNowView,
 * disableTipView and so on). extInPositioning then constrains them, with the white sale price as
 * the anchor. Each display phase (pre, in progress, post) calls super and then switches which
 * price style and background halves are visible. clearViewShow, setEnabled and the display methods
 * read lateinit fields, so buildViewList must have run before any of them.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.obnotro.library_common.R as BR

class LuckyBagSecKilEventActionBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SecKilEventActionBtn(
    context,
    attrs, defStyleAttr
) {
    // Built lazily on first access and cached afterwards
    override fun getBgView(): View
        {
            // The isInitialized check makes every call return the same instance, so the view added
            // to the layout is the one the constraints and visibility calls refer to.
            if (!::areaBgView.isInitialized) {
                val bgParams = ConstraintParams(
                    matchWidth = true,
                    heightPX = 40.dp.toInt()
                )
                // Solid grey with 6dp corners on all sides, unlike the split halves built in
                // buildExtViews.
                val drawable = buildShapeRect(
                    solidColorId = R.color.color_C9C7CF,
                    cornersRadiusPx = 6.dp,
                )
                areaBgView = FrameLayout(context).apply {
                    id = View.generateViewId()
                    layoutParams = bgParams ?: viewGroupParams()
                    drawable?.let {
                        background = it
                    }
                }
            }
            return areaBgView
        }
    override fun getSecKilPriceView(): PriceView
        {
            // Same lazy pattern. The white sale price view is the anchor that the grey, light and
            // line price views are constrained to.
            if (!::salePriceViewWhite.isInitialized) {
                salePriceViewWhite = PriceView(context, PriceView.Style.SALE_WHITE_24).also {
                    it.id = View.generateViewId()
                    it.layoutParams = ConstraintParams()
                }
            }
            return salePriceViewWhite
        }

    /**
     * Set on the first getBgView call; every other field below except salePriceViewWhite is set in
     * buildExtViews.
     */
    private lateinit var areaBgView: View
    private lateinit var salePriceViewWhite: PriceView
    private lateinit var salePriceViewGrey: PriceView
    private lateinit var salePriceViewOn: PriceView
    private lateinit var linePriceViewWhite: PriceView
    private lateinit var linePriceViewGrey: PriceView

    private lateinit var flashIconView: View

    private lateinit var discountRateView: TextView
    private lateinit var discountLabelView: View

    private lateinit var bgStartView: View
    private lateinit var bgEndView: View

    /**
     * Hides every extra view after the base clears its own views. It throws
     * UninitializedPropertyAccessException if buildViewList has not run yet.
     */
    override fun clearViewShow() {
        super.clearViewShow()
        ObnotroUIUtil.hide(bgStartView)
        ObnotroUIUtil.hide(bgEndView)
        ObnotroUIUtil.hide(salePriceViewGrey)
        ObnotroUIUtil.hide(salePriceViewWhite)
        ObnotroUIUtil.hide(salePriceViewOn)
        ObnotroUIUtil.hide(linePriceViewWhite)
        ObnotroUIUtil.hide(linePriceViewGrey)
        ObnotroUIUtil.hide(flashIconView)
        ObnotroUIUtil.hide(discountRateView)
        ObnotroUIUtil.hide(discountLabelView)
    }


    /**
     * Every price view gets its text here, so the later display phases only toggle visibility. For
     * example, with isEnabled true both white views become INVISIBLE and keep their space; with it
     * false both are VISIBLE.
     */
    override fun showSecKilPrice(salePrice: String, listPrice: String) {
        super.showSecKilPrice(salePrice, listPrice)

        // -- 秒杀的价格view
        getSecKilPriceView().visibility = if (isEnabled) View.INVISIBLE else View.VISIBLE
        // The grey and light views are hidden but still filled with salePrice, so they are ready
        // when a phase shows them.
        ObnotroUIUtil.hide(salePriceViewGrey)
        salePriceViewGrey.setDataAndType(salePrice)
        ObnotroUIUtil.hide(salePriceViewOn)
        salePriceViewOn.setDataAndType(salePrice)
        linePriceViewWhite.visibility= if (!isEnabled) View.VISIBLE else View.INVISIBLE
        linePriceViewWhite.setDataAndType(listPrice)
        ObnotroUIUtil.hide(linePriceViewGrey)
        linePriceViewGrey.setDataAndType(listPrice)
    }


    /**
     * buildExtViews must run before listOf, because the list reads the lateinit fields it assigns.
     */
    override fun buildViewList(): List<View> {
        buildExtViews()
        return listOf(
            getBgView(), bgStartView, bgEndView,
            getSecKilPriceView(), salePriceViewGrey, salePriceViewOn, linePriceViewWhite, linePriceViewGrey, flashIconView, discountRateView, discountLabelView,
            buyNowView, disableTipView, rightIconView, countDownTipView
        )
    }

    private fun buildExtViews() {
        val bgParams = ConstraintParams(
            matchWidth = true,
            heightPX = 40.dp.toInt()
        )
        // A single 6dp radius is shared by both background halves so their rounded corners match.
        val radius = 6.dp
        val backgroundRes = R.color.color_FFE8E9
        val pressBackgroundRes = R.color.color_F7F7F7
        // This corner array is the mirror of the one used for bgEndView, so the two halves round
        // opposite ends.
        val corners = floatArrayOf(radius, 0f, 0f, radius)
        val drawable = buildShapeRectEnableSelector(
            backgroundRes,
            pressBackgroundRes,
            cornersEachRadiusPx = corners,
        )
        // Starts hidden; the pre and in-progress phases show it.
        bgStartView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = bgParams ?: viewGroupParams()
            drawable?.let {
                background = it
            }
            ObnotroUIUtil.hide(this)
        }
        // bgEndView has a fixed 115dp width. bgStartView is match-width, but its end is tied to
        // bgEndView's start in extInPositioning, so it fills the remaining space.
        val bgParams2 = ConstraintParams(
            widthPX = 115.dp.toInt(),
            heightPX = 40.dp.toInt()
        )
        // Grey when disabled, gradient otherwise
        val stateListDrawable = StateListDrawable().apply {
            // StateListDrawable uses the first state that matches. An empty state set matches
            // everything, so the disabled entry must be added before it or it would never be
            // chosen.
            addState(
                intArrayOf(-android.R.attr.state_enabled),
                buildShapeRect(
                    cornersEachRadiusPx = floatArrayOf(0f, radius, radius, 0f),
                    solidColorId = R.color.color_C9C7CF,
                )
            )
            // The empty state set is the fallback used whenever the view is enabled.
            addState(
                intArrayOf(),
                buildShapeRectGradient(
                    cornersEachRadiusPx = floatArrayOf(0f, radius, radius, 0f),
                    startColorId = R.color.color_FE664A,
                    endColorId = R.color.color_FF254C,
                )
            )
        }
        // Its drawable switches only when isEnabled changes, which setEnabled passes down.
        bgEndView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = bgParams2 ?: viewGroupParams()
            background = stateListDrawable
            ObnotroUIUtil.hide(this)
        }
        salePriceViewGrey = PriceView(context, PriceView.Style.SALE_GRAY_24).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            ObnotroUIUtil.hide(this)
        }
        salePriceViewOn = PriceView(context, PriceView.Style.SALE_SEC_KIL_LIGHT_24)
            .apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                ObnotroUIUtil.hide(this)
            }
        // Starts INVISIBLE rather than GONE. ConstraintLayout collapses a GONE view to a point,
        // and linePriceViewGrey is aligned to this view's top and start.
        linePriceViewWhite = PriceView(context, PriceView.Style.LINE_WHITE_12)
            .apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                ObnotroUIUtil.inVisible(this)
            }
        linePriceViewGrey = PriceView(context, PriceView.Style.PLP_LINE_PRICE)
            .apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                ObnotroUIUtil.hide(this)
            }
        flashIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 48.dp.toInt(), heightPX = 48.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_XY
            // If the drawable cannot be resolved, the image is cleared instead of keeping an
            // earlier one.
            resources.getCompatDrawable(R.drawable.ic_sec_kil_flash)?.also {
                setImageDrawable(it)
            } ?: run {
                setImageDrawable(null)
            }

        }
        discountRateView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                horizontalBias = 0.375f
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(BR.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(R.color.color_731318))
            textBold()
            textLinesLimit(1)

            // Left empty until a display phase writes displaySecKilDiscountRate into it.
            text = ""

        }
        discountLabelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(BR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_731318))
            // A fixed label shown below the discount rate.
            text = "特惠"

        }
    }

    /**
     * The grey and light sale prices share the white sale price's top and start, so switching
     * between them does not move the text. This is also why the white view is set INVISIBLE rather
     * than hidden in the pre and in-progress phases.
     */
    override fun ConstraintSet.extInPositioning() {
        start_to_start_of_parent(bgStartView)
        end_to_start_of(bgStartView, bgEndView)
        bottom_to_bottom_of_parent(bgStartView)
        end_to_end_of_parent(bgEndView)
        bottom_to_bottom_of_parent(bgEndView)
        top_to_top_of(salePriceViewGrey, salePriceViewWhite)
        start_to_start_of(salePriceViewGrey, salePriceViewWhite)
        top_to_top_of(salePriceViewOn, salePriceViewWhite)
        start_to_start_of(salePriceViewOn, salePriceViewWhite)
        // The line price sits 3dp after the sale price's end, with a 4dp bottom margin against the
        // sale price's bottom.
        start_to_end_of(linePriceViewWhite, salePriceViewWhite, 3.dp.toInt())
        bottom_to_bottom_of(linePriceViewWhite, salePriceViewWhite, 4.dp.toInt())
        top_to_top_of(linePriceViewGrey, linePriceViewWhite)
        start_to_start_of(linePriceViewGrey, linePriceViewWhite)
        // The flash icon is held 78dp from the parent's end, at the bottom. The rate and label
        // stack inside it, 4dp below its top and 3dp apart.
        end_to_end_of_parent(flashIconView, 78.dp.toInt())
        bottom_to_bottom_of_parent(flashIconView)
        top_to_top_of(discountRateView, flashIconView, 4.dp.toInt())
        center_horizontal_of(discountRateView, flashIconView)
        top_to_bottom_of(discountLabelView, discountRateView, 3.dp.toInt())
        center_horizontal_of(discountLabelView, discountRateView)

    }


    /**
     * Overrides the base class's message for a user who does not meet the event requirements.
     */
    override fun getCouldNotJoinByLimitationText(): String
        = "不符合活动要求"

    override fun getHasOwnMutuallyText(): String
        = "不能购买多个版本"

    /**
     * Shown when the flash-sale purchase limit has been reached.
     */
    override fun getPurchasableCountHasLimitedInSecKilEventText(): String
        = "已达秒杀限购数量"


    /**
     * Passes the state down to both background halves so their selectors switch. When disabled,
     * bgEndView draws the grey shape instead of the gradient.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        bgStartView.isEnabled = enabled
        bgEndView.isEnabled = enabled

    }

    /**
     * Before the sale starts: the grey sale and line prices are shown, and the white views stay
     * INVISIBLE so they still anchor the layout.
     */
    override fun displayByOnPre(data: SecKilEventUIData) {
        super.displayByOnPre(data)
        ObnotroUIUtil.inVisible(salePriceViewWhite)
        ObnotroUIUtil.visible(salePriceViewGrey)
        ObnotroUIUtil.hide(salePriceViewOn)
        ObnotroUIUtil.inVisible(linePriceViewWhite)
        ObnotroUIUtil.visible(linePriceViewGrey)
        ObnotroUIUtil.visible(bgStartView)
        ObnotroUIUtil.visible(bgEndView)

        // The flash icon, rate and label are shown only when displaySecKilDiscountRate is
        // non-null. Otherwise they keep whatever visibility they already had.
        secKilEvent?.displaySecKilDiscountRate?.also {
            ObnotroUIUtil.visible(flashIconView)
            ObnotroUIUtil.visible(discountRateView)
            discountRateView.text = it
            ObnotroUIUtil.visible(discountLabelView)
        }

    }

    /**
     * During the sale, the light sale price replaces the grey one, while the line price stays
     * grey.
     */
    override fun displayByInProgress(data: SecKilEventUIData) {
        super.displayByInProgress(data)
        ObnotroUIUtil.inVisible(salePriceViewWhite)
        ObnotroUIUtil.hide(salePriceViewGrey)
        ObnotroUIUtil.visible(salePriceViewOn)
        ObnotroUIUtil.inVisible(linePriceViewWhite)
        ObnotroUIUtil.visible(linePriceViewGrey)
        ObnotroUIUtil.visible(bgStartView)
        ObnotroUIUtil.visible(bgEndView)

        // Same rule as the pre phase: the discount widgets appear only when a rate is present.
        secKilEvent?.displaySecKilDiscountRate?.also {
            ObnotroUIUtil.visible(flashIconView)
            ObnotroUIUtil.visible(discountRateView)
            discountRateView.text = it
            ObnotroUIUtil.visible(discountLabelView)
        }
    }

    /**
     * After the sale, only the white prices remain visible. The split background and all discount
     * widgets are hidden.
     */
    override fun displayByOnPost(data: SecKilEventUIData) {
        super.displayByOnPost(data)
        ObnotroUIUtil.visible(salePriceViewWhite)
        ObnotroUIUtil.hide(salePriceViewGrey)
        ObnotroUIUtil.hide(salePriceViewOn)
        ObnotroUIUtil.visible(linePriceViewWhite)
        ObnotroUIUtil.hide(linePriceViewGrey)
        ObnotroUIUtil.hide(bgStartView)
        ObnotroUIUtil.hide(bgEndView)
        ObnotroUIUtil.hide(flashIconView)
        ObnotroUIUtil.hide(discountRateView)
        ObnotroUIUtil.hide(discountLabelView)
    }



}
