/*
 * A card view that shows an order summary: a label and order number on the first row, a product
 * count at the top end, and a paid label with a PriceView amount below. The constructor builds the
 * child views, hides the layout and applies the constraints once. inflate later makes the card
 * visible and fills it from PaymentBizData. Coin purchases turn the first-row label into a title
 * and do not set the number or count, while point orders switch the price to a point unit. Because
 * the card starts hidden, nothing shows until inflate is called.
 */
package com.priritia.sonkwoandroid.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.dp2px
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.addAll
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.payment.PaymentBizData

/**
 * 支付基础信息
 */
class BasicPaymentInfoLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    // 订单编号
    private val orderNum: TextView = AppCompatTextView(context).apply {
        // A generated id is required because the ConstraintSet below refers to each child by id;
        // the same holds for the other children.
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        text = "订单编号："
    }

    // 订单号
    private val orderNumber: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        // Stays empty until inflate fills it for non-coin orders.
        text = ""
    }

    // 商品数量
    private val totalProductNumber: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_999999))
        text = ""
    }

    // 实付金额
    private val showPaymentAmount = PriceView(context, PriceView.Style.SALE_BLACK_16).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
    }

    init {
        // Starts hidden; only inflate makes it visible.
        ObnotroUIUtil.inVisible(this)
        updatePaddings(10.dp.toInt(), 14.dp.toInt())
        background = bgWithCorner(R.color.white, 6.dp)
        // 实付标签
        val paidLabel: TextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "实付："
        }
        // Children must be added before clone, which copies constraints only for views already in
        // the layout.
        addAll(orderNum, orderNumber, totalProductNumber, paidLabel, showPaymentAmount)
        ConstraintSet().apply {
            clone(this@BasicPaymentInfoLayout)
            start_to_start_of_parent(orderNum)
            top_to_top_of_parent(orderNum)
            end_to_end_of_parent(totalProductNumber)
            top_to_top_of(totalProductNumber, orderNum)
            bottom_to_bottom_of(totalProductNumber, orderNum)
            // The order number is anchored to the count's start with a 5dp gap, so it sits just
            // left of the count rather than after the label.
            end_to_start_of(orderNumber, totalProductNumber, 5.dp.toInt())
            top_to_top_of(orderNumber, orderNum)
            start_to_start_of_parent(paidLabel)
            // The paid label sits 18dp under the first row; the amount is pinned only to the
            // parent's bottom-end corner, not to this label.
            top_to_bottom_of(paidLabel, orderNum, 18.dp.toInt())
            bottom_to_bottom_of_parent(showPaymentAmount)
            end_to_end_of_parent(showPaymentAmount)
            applyTo(this@BasicPaymentInfoLayout)
        }
    }

    /**
     * 填充支付信息并显示
     */
    fun inflate(data: PaymentBizData) {
        ObnotroUIUtil.visible(this)
        if (data.buyObnotroCoin) {
            orderNum.setTextColor(resources.getCompatColor(R.color.color_101012))
            // dp2px turns 16 into pixels because the size is set with the px unit.
            orderNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(16f))
            orderNum.text = "购买果币"
        } else {
            orderNum.text = "订单编号："
            orderNumber.text = data.orderId
            // For example, an orderSkuCount of 3 shows "| 共3款商品".
            totalProductNumber.text = "| 共${data.orderSkuCount}款商品"
        }
        // Point orders turn off both the cash and point flags and use the 果豆 unit; every other
        // type keeps both flags true and passes a null unit.
        showPaymentAmount.setDataAndType(
            data.displayPaymentAmount,
            hasCashAmount = SubmitOrderTypeEnum.parseType(data.orderType) != SubmitOrderTypeEnum.POINT_ORDER,
            hasPointAmount = SubmitOrderTypeEnum.parseType(data.orderType) != SubmitOrderTypeEnum.POINT_ORDER,
            unit = if (SubmitOrderTypeEnum.parseType(data.orderType) == SubmitOrderTypeEnum.POINT_ORDER) "果豆" else null
        )
    }
}
