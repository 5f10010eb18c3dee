/*
 * Builds a payment footer: a full-width pay button with the amount and a bold label stacked inside
 * it, an optional recommendation banner above it, and an optional seckill tip above that. The init
 * block creates every child, adds them, then pins them with one ConstraintSet; the bar itself
 * starts invisible. inflate() must be called to show the bar, choose which optional rows appear,
 * fill in the price and attach the pay click.
 */
package com.priritia.sonkwoandroid.payment.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.payment.PaymentBizData

class PaymentBottomBar(context: Context) : ConstraintLayout(context) {

    /**
     * One object serves both the pay button and the banner, since the same instance is handed on
     * to the banner in inflate().
     */
    interface Callback : BottomBarRecommendSlotBannerView.Callback {
        fun onPayNowClicked(view: View)
    }

    private val secKilOrderPayTipView: TextView
    private val payNowBtn: FrameLayout

    private val paymentAmountView: PriceView

    private val slotBannerView: BottomBarRecommendSlotBannerView

    init {
        // The bar stays invisible until inflate() makes it visible.
        ObnotroUIUtil.inVisible(this)
        payNowBtn = context.frameLayout(
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 50.dp.toInt()),
            backgroundRes = R.color.color_ED7C48
        ).apply {
            background = buildShapeRect(
                R.color.color_ED7C48, cornersRadiusPx = 6.dp
            )
        }
        secKilOrderPayTipView = context.textView(
            text = "此订单为秒杀订单，请在10分钟内完成支付，否则订单自动取消",
            textColorRes = R.color.color_FF7D00,
            textSizeRes = com.obnotro.library_common.R.dimen.bsc_content_L,
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 28.dp.toInt()
            ).apply {
                // ConstraintLayout applies this margin only while the view the tip's bottom is
                // anchored to (the slot banner) has visibility GONE, so the 4dp gap above the pay
                // button is kept when the banner is absent.
                goneBottomMargin = 4.dp.toInt()
            },
        ).apply {
            textLinesLimit(1)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            updatePaddings(null, null, 15.dp.toInt())
            background = buildShapeRect(R.color.color_FFF4EB)
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.ic_address_update_tip),
                2.dp.toInt()
            )
            // Hidden by default; inflate() sets it VISIBLE or GONE from secKilPay.
            ObnotroUIUtil.hide(this)
        }
        slotBannerView = BottomBarRecommendSlotBannerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 32.dp.toInt()
            )
            ObnotroUIUtil.hide(this)
        }
        paymentAmountView = PriceView(context, PriceView.Style.SALE_WHITE_18).apply {
            id = View.generateViewId()
            // Amount and label sit as a packed vertical chain inside the pay button
            layoutParams = ConstraintParams().apply {
                // Set on the amount view because it is the chain head, the top element whose
                // bottom links to the label.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        }
        val payNowTextView = context.textView(
            text = "立即支付",
            textColorRes = R.color.bsc_color_white,
            textSizeRes = com.obnotro.library_common.R.dimen.bsc_content_XL,
            layoutParams = ConstraintParams(),
        ).apply {
            textBold()
        }
        addAll(
            secKilOrderPayTipView,
            slotBannerView,
            payNowBtn,
            paymentAmountView,
            payNowTextView
        )

        ConstraintSet().apply {
            // clone copies the layout params of the current children, so it has to run after
            // addAll or the views would have no constraints.
            clone(this@PaymentBottomBar)
            // Stacking goes upward from the bottom: button 4dp above the parent's bottom with 15dp
            // sides, banner 4dp above the button, tip directly above the banner.
            bottom_to_bottom_of_parent(payNowBtn, 4.dp.toInt())
            fill_horizontal_of_parent(payNowBtn, 15.dp.toInt())
            top_to_top_of(paymentAmountView, payNowBtn)
            bottom_to_top_of(paymentAmountView, payNowTextView)
            center_horizontal_of(paymentAmountView, payNowBtn)
            top_to_bottom_of(payNowTextView, paymentAmountView)
            bottom_to_bottom_of(payNowTextView, payNowBtn)
            center_horizontal_of(payNowTextView, payNowBtn)
            bottom_to_top_of(slotBannerView, payNowBtn, 4.dp.toInt())
            fill_horizontal_of_parent(slotBannerView)
            bottom_to_top_of(secKilOrderPayTipView, slotBannerView)
            fill_horizontal_of_parent(secKilOrderPayTipView)
            applyTo(this@PaymentBottomBar)
        }
    }

    private var outerDelegate: Callback? = null

    fun inflate(bizData: PaymentBizData, callback: Callback) {
        ObnotroUIUtil.visible(this)
        outerDelegate = callback
        // GONE rather than INVISIBLE, so the tip takes no space when the order is not a seckill
        // order.
        secKilOrderPayTipView.visibility = if (bizData.secKilPay) View.VISIBLE else View.GONE

        if (bizData.hasBottomRecommendSlot) {
            ObnotroUIUtil.visible(slotBannerView)
            slotBannerView.inflate(bizData, callback)
        } else {
            ObnotroUIUtil.hide(slotBannerView)
        }

        paymentAmountView.setDataAndType(
            price = bizData.displayPaymentAmount,
            hasCashAmount = bizData.cashPay,
            hasPointAmount = bizData.cashPay,
            pointsTag = if (bizData.pointPay) "果豆" else null
        )

        // The listener reads outerDelegate at click time, so after repeated inflate() calls it
        // reports to the latest callback.
        payNowBtn.setOnClickListener {
            outerDelegate?.onPayNowClicked(it)
        }
    }
}
