/*
 * Builds, in code, a coupon tip banner: a rounded, tinted horizontal row of prompt labels and
 * animated amount views, with a coupon value card placed below it by constraints. Every row child
 * starts hidden and the card starts invisible. Each call to inflate hides all row children again,
 * shows or hides the card depending on whether a coupon is given, and then picks at most one
 * prompt layout from the three amounts. nowOffAmount is checked first, so it overrides the other
 * two amounts.
 */
package com.priritia.sonkwoandroid.coupon.kit

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.coupon.CouponUsageBizData
import com.priritia.sonkwoandroid.kit.TextAnimationView

import java.math.BigDecimal

class CouponTopNaviTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Row holding every prompt piece, 44dp tall and centring its children. It gets a generated id
     * so the ConstraintSet in init can refer to it. Only its children are hidden by inflate, never
     * the row itself.
     */
    private val tipContainer: ViewGroup = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.HORIZONTAL
        layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
        gravity = Gravity.CENTER
        background = buildShapeRect(
            com.priritia.R.color.color_EC6627_trans_8, cornersRadiusPx = 6.dp
        )
    }

    /**
     * Shown alone, only when the remaining amount to reach the threshold compares equal to
     * ZERO_AMOUNT.
     */
    private val addSkuToUseCouponTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = "添加商品享受超值优惠！"
        ObnotroUIUtil.hide(this)
    }
    /**
     * First of four views shown together in the case where both the remaining amount and the off
     * amount are positive.
     */
    private val continueTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = "再买"
        ObnotroUIUtil.hide(this)
    }
    /**
     * The 5dp end margin keeps the animated amount apart from the label that follows it.
     */
    private val continuePriceAnimationView = TextAnimationView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams().apply { marginEnd = 5.dp.toInt() }
        setupByScenes(TextAnimationView.ScenesEnum.COUPON_NAVI_TIP_24)
        ObnotroUIUtil.hide(this)
    }
    private val targetOffTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams().apply { marginEnd = 5.dp.toInt() }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = "可减"
        ObnotroUIUtil.hide(this)
    }
    private val targetOffPriceAnimView = TextAnimationView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()
        setupByScenes(TextAnimationView.ScenesEnum.COUPON_NAVI_TIP_24)
        ObnotroUIUtil.hide(this)
    }
    /**
     * Shown together with nowOffPriceAnimView whenever nowOffAmount is non-null, whatever the
     * other amounts are.
     */
    private val nowOffTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = "省！现在下单立减"
        ObnotroUIUtil.hide(this)
    }
    private val nowOffPriceAnimView = TextAnimationView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams().apply { marginEnd = 5.dp.toInt() }
        setupByScenes(TextAnimationView.ScenesEnum.COUPON_NAVI_TIP_24)
        ObnotroUIUtil.hide(this)
    }

    /**
     * Sits outside the row, below it. It starts out inVisible, while the row children start out
     * hidden.
     */
    private val couponShowView = CouponValueShowView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        ObnotroUIUtil.inVisible(this)
    }

    init {
        tipContainer.addAll(
            addSkuToUseCouponTipView,
            continueTipView,
            continuePriceAnimationView,
            targetOffTipView,
            targetOffPriceAnimView,
            nowOffTipView,
            nowOffPriceAnimView
        )

        // Both views must be children before the set is cloned so that their constraints are
        // captured and applied.
        this.addAll(
            tipContainer,
            couponShowView
        )
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(tipContainer)
        set.fill_horizontal_of_parent(tipContainer, 15.dp.toInt())
        // Places the card 10dp below the row, with its start edge aligned to the row's start.
        set.top_to_bottom_of(couponShowView, tipContainer, 10.dp.toInt())
        set.start_to_start_of(couponShowView, tipContainer)
        set.applyTo(this)

    }

    /**
     * Refreshes the banner in place from the chosen coupon and amounts. Example: if nowOffAmount
     * is null, continueAmount is 20 and targetOffAmount is 5, the row shows the four continue and
     * off views with 20 and 5. If continueAmount is 0, only the add-goods tip shows. If
     * nowOffAmount is 3, the other amounts are ignored. A negative continueAmount, or a
     * non-positive targetOffAmount, falls through to else and leaves the row empty.
     */
    fun inflate(
        displayCoupon: CouponSkuCalculator.OptimalCoupon?,
        continueAmount: BigDecimal?,
        targetOffAmount: BigDecimal?,
        nowOffAmount: BigDecimal?,
    ) {
        // hide all child views
        tipContainer.children.forEach {
            // Clears views left visible by an earlier call, so only the branch chosen below stays
            // on screen.
            ObnotroUIUtil.hide(it)
        }


        if (displayCoupon == null) {
            // when select none coupon
            ObnotroUIUtil.inVisible(couponShowView)
        } else {
            ObnotroUIUtil.visible(couponShowView)
            couponShowView.inflate(displayCoupon)
        }

        when {
            // Top priority. Amounts are passed as plain strings, with no exponent form, through
            // tryTo2Decimal.
            nowOffAmount != null -> {
                ObnotroUIUtil.visible(nowOffTipView)
                ObnotroUIUtil.visible(nowOffPriceAnimView)
                nowOffPriceAnimView.showWithAnimation(nowOffAmount.toPlainString().tryTo2Decimal()) // 现价减了多少
            }
            // With no remaining amount, nothing is shown, but the tinted row background stays.
            continueAmount == null -> {
                Unit
            }
            // compareTo ignores BigDecimal scale, so 0 and 0.00 both match here, whereas equals
            // would treat them as different.
            continueAmount.compareTo(CouponUsageBizData.ZERO_AMOUNT)==0 -> {
                // 如果距离满足门槛还需要0元
                ObnotroUIUtil.visible(addSkuToUseCouponTipView)
            }
            targetOffAmount == null -> {
                // targetOffAmount 为空时不显示该UI
                Unit
            }
            // Reached only when continueAmount is non-zero and targetOffAmount is non-null. Both
            // must be strictly positive.
            continueAmount>CouponUsageBizData.ZERO_AMOUNT&& targetOffAmount > CouponUsageBizData.ZERO_AMOUNT -> {
                // 距离门槛还差的金额与可减金额均为正
                ObnotroUIUtil.visible(continueTipView)
                ObnotroUIUtil.visible(continuePriceAnimationView)
                continuePriceAnimationView.showWithAnimation(continueAmount.toPlainString().tryTo2Decimal()) // 距离满足门槛还需要多少元
                ObnotroUIUtil.visible(targetOffTipView)
                ObnotroUIUtil.visible(targetOffPriceAnimView)
                targetOffPriceAnimView.showWithAnimation(targetOffAmount.toPlainString().tryTo2Decimal()) // 满足门槛后可以减多少元
            }

            else -> {}
        }

    }
}
