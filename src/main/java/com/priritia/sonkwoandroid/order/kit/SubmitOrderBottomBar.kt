/*
 * Builds the order-submission bottom bar in code: a rounded submit button with the amount and a
 * "提交订单" label stacked over it, and above it an optional column of tip rows and a piece-coupon
 * tip. The constructor creates the children, adds them and positions them all through one
 * ConstraintSet. inflate must run before any click reaches the consumer, because it stores the
 * Callback that both click listeners read. It also rebuilds the tip rows, shows or hides the
 * coupon tip and sets the button listener. clearPieceCouponTip hides the coupon tip on its own.
 */
package com.priritia.sonkwoandroid.order.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.kit.view.PieceCouponTipView
import com.priritia.sonkwoandroid.order.PreOrderBizData
import com.priritia.sonkwoandroid.order.trackSubmitOrderPieceCouponTipVisibleEvent

class SubmitOrderBottomBar(context: Context) : ConstraintLayout(context) {

    /**
     * Receives clicks from the submit button and the coupon tip, with the clicked view passed
     * through.
     */
    interface Callback {
        fun onSubmitOrderClicked(view: View)
        fun goPieceCouponActionClicked(view: View)
    }

    // 实际提供消費者回调的代理
    private var delegate: Callback? = null

    // 收银台控件
    private val orderAmountView: PriceView
    /**
     * The amount and the label are sibling views constrained on top of this frame, not its
     * children.
     */
    private val submitOrderBtn: View

    // 可以为空的值 tip
    private val tipTextContainer: ViewGroup

    private val pieceCouponTipView: PieceCouponTipView

    init {
        // Leaves 4dp of space above the topmost visible child.
        updatePaddings(top = 4.dp.toInt())

        submitOrderBtn = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 50.dp.toInt()
            )
            background = buildShapeRect(R.color.color_ED7C48, cornersRadiusPx = 6.dp)
        }

        orderAmountView = PriceView(context, PriceView.Style.SALE_WHITE_18).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // Amount and label point at each other top-to-bottom, forming a vertical chain.
                // Packed style keeps the pair together and centred within the button's height.
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
            }
        }

        // 按钮文字
        val submitOrderTipTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            // 避免字居中的废弃边距
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "提交订单"
            textBold()
        }

        pieceCouponTipView = PieceCouponTipView(context).apply {
            id = View.generateViewId()
            setLayoutParams(ConstraintParams(
                matchWidth = true,
            ).apply {
                // This margin takes over when the bottom target, tipTextContainer, is GONE, so the
                // coupon tip keeps the same 4dp gap.
                goneBottomMargin = 4.dp.toInt()
            })
            ObnotroUIUtil.hide(this) // 默认隐藏
        }

        tipTextContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            setLayoutParams(LinearParams(true))
            ObnotroUIUtil.hide(this)
        }

        // All children must be added before clone below, or the ConstraintSet would hold no
        // entries for them.
        addAll(submitOrderBtn, orderAmountView, submitOrderTipTextView, tipTextContainer, pieceCouponTipView)

        val set = ConstraintSet()
        // Cloning copies each child's existing layout params, such as match width and the 50dp
        // height, so applyTo keeps them while adding the constraints.
        set.clone(this)
        set.bottom_to_bottom_of_parent(submitOrderBtn)
        set.fill_horizontal_of_parent(submitOrderBtn, 15.dp.toInt())

        set.top_to_top_of(orderAmountView, submitOrderBtn)
        set.bottom_to_top_of(orderAmountView, submitOrderTipTextView)
        set.center_horizontal_of(orderAmountView, submitOrderBtn)

        set.top_to_bottom_of(submitOrderTipTextView, orderAmountView)
        set.bottom_to_bottom_of(submitOrderTipTextView, submitOrderBtn)
        set.center_horizontal_of(submitOrderTipTextView, submitOrderBtn)

        // From the bottom up, the stack is button, tip rows, then the coupon tip 4dp higher.
        set.bottom_to_top_of(tipTextContainer, submitOrderBtn)
        set.fill_horizontal_of_parent(tipTextContainer)
        // 分券提示
        set.bottom_to_top_of(pieceCouponTipView, tipTextContainer, 4.dp.toInt())
        set.fill_horizontal_of_parent(pieceCouponTipView)
        set.applyTo(this)
    }

    fun inflate(bizData: PreOrderBizData, callback: Callback) {
        delegate = callback
        // The "果豆" points tag is passed only when pointSubmitOrder is true; otherwise it is null.
        orderAmountView.setDataAndType(
            price = bizData.displayActualAmount,
            hasCashAmount = bizData.cashSubmitOrder,
            hasPointAmount = bizData.cashSubmitOrder,
            pointsTag = if (bizData.pointSubmitOrder) "果豆" else null
        )

        inflateTextTipArea(bizData)
        val pieceCouponTipText = bizData.pieceCouponTipText
        if (pieceCouponTipText != null) {
            // Visibility is read before it is forced visible. Repeated inflate calls with tip text
            // therefore report exposure once, until the tip is hidden again.
            val foundGone = pieceCouponTipView.visibility != View.VISIBLE
            ObnotroUIUtil.visible(pieceCouponTipView)
            pieceCouponTipView.inflate(pieceCouponTipText)
            // The delegate is looked up at click time, so the callback from the latest inflate is
            // the one invoked.
            pieceCouponTipView.setOnClickListener {
                delegate?.goPieceCouponActionClicked(it)
            }
            if (foundGone) {
                // 仅在由不可见变为可见时上报曝光
                trackSubmitOrderPieceCouponTipVisibleEvent()
            }
        } else {
            // Does the same as clearPieceCouponTip when the data carries no tip text.
            pieceCouponTipView.setOnClickListener(null)
            ObnotroUIUtil.hide(pieceCouponTipView)
        }


        // Each inflate replaces the previous listener on the button.
        submitOrderBtn.setOnClickListener {
            delegate?.onSubmitOrderClicked(it)
        }
    }

    /**
     * 清理和分券有关的逻辑子控件
     */
    fun clearPieceCouponTip() {
        pieceCouponTipView.setOnClickListener(null)
        ObnotroUIUtil.hide(pieceCouponTipView)
    }

    private fun inflateTextTipArea(bizData: PreOrderBizData) {
        // Clearing first stops rows from piling up across repeated inflate calls.
        tipTextContainer.removeAllViews()
        bizData.bottomBarTipTextList?.forEach { tipText ->
            val tempView = buildTipTextView(tipText)
            tipTextContainer.addView(tempView)
        }
        // For example, two strings give two 28dp rows and VISIBLE, while a null or empty list
        // gives zero children and GONE.
        tipTextContainer.visibility = if (tipTextContainer.childCount > 0) View.VISIBLE else View.GONE
    }

    private fun buildTipTextView(tipText: String): View {
        val tempTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Each row has a fixed height of 28dp, and the text is centred vertically by the
            // gravity set below.
            layoutParams = LinearParams(true, heightPX = 28.dp.toInt())
            // 避免字居中的废弃边距
            includeFontPadding = false
            // 文本居左
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_FF7D00))
            text = tipText
            background = bgWithCorner(R.color.color_FFF4EB, 4.dp)
            // This replaces the START gravity set a few lines above, adding vertical centring.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL

            // 左侧内边距10dp
            updatePaddings(start = 10.dp.toInt())

            // 图标与文字间距2dp
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.ic_address_update_tip),
                2.dp.toInt()
            )
        }

        return tempTextView
    }

}
