/*
 * Builds the payment method picker as a vertical stack of up to two white rounded cards: one for
 * recommended methods and one for the rest. The view starts hidden and becomes visible only when
 * inflate runs. paymentChunk creates each card and runs a builder lambda on it. That lambda adds a
 * bold centered header and then one 50dp-high row per method through fabricatePaymentContainer.
 * The callback given to inflate is passed unchanged to every row, so row events go straight to the
 * caller.
 */
package com.priritia.sonkwoandroid.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.payment.IPaymentMethod
import com.priritia.sonkwoandroid.payment.PaymentBizData

class PaymentContainerCard2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {
    init {
        ObnotroUIUtil.hide(this)
        orientation = VERTICAL
    }
    private var outerDelegate: Callback? = null

    /**
     * Safe to call again when the data changes, because removeAllViews makes the rebuild replace
     * the old cards instead of appending to them. A group with no methods produces no card, so
     * data with only non-recommended methods shows just the second card.
     */
    fun inflate(data: PaymentBizData, callback: Callback) {
        context ?: return
        ObnotroUIUtil.visible(this)
        outerDelegate = callback
        removeAllViews()
        // filter keeps list order, so rows in each card follow supportPaymentMethodList order, and
        // the recommended card is always added above the other one.
        val recommendPayMethods = data.supportPaymentMethodList.filter { it -> it.recommendMethod }
        if (recommendPayMethods.isNotEmpty())
            paymentChunk {
                text {
                    text = "推荐支付方式"
                    gravity = android.view.Gravity.CENTER
                    textDimen { bsc_title_dialog_tertiary }
                    textColor { color_101012 }
                    textBold()
                    textLinesLimit(1)

                    updateMargins(null, null, 10.dp.toInt(), 13.dp.toInt(), null, 13.dp.toInt())
                }.also { addView(it) }
                recommendPayMethods.forEach { method ->
                    fabricatePaymentContainer(this, method, callback)
                }
            }.also(::addView)


        val listPayMethods = data.supportPaymentMethodList.filter { it -> !it.recommendMethod }
        if (listPayMethods.isNotEmpty())
            paymentChunk {
                text {
                    text = "选择支付方式"
                    gravity = android.view.Gravity.CENTER
                    textDimen { bsc_title_dialog_tertiary }
                    textColor { color_101012 }
                    textBold()
                    textLinesLimit(1)

                    updateMargins(null, null, 10.dp.toInt(), 13.dp.toInt(), null, 13.dp.toInt())
                }.also { addView(it) }
                listPayMethods.forEach { method ->
                    fabricatePaymentContainer(this, method, callback)
                }
            }.also(::addView)
    }

    private fun fabricatePaymentContainer(
        paymentContainer: LinearLayout,
        data: IPaymentMethod,
        callback: PaymentContainerCard2.Callback
    ) {
        val realContext = context ?: return
        PaymentMethodItemView2.createPaymentItemView(realContext, data)
            .also { paymentItem -> paymentItem.display(data, callback) }
            .also { paymentItem ->
                paymentContainer.addView(paymentItem, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50.dp.toInt()))
            }
    }

    /**
     * The builder runs only after layout params, margins, orientation and background are set, with
     * the new card as receiver and this container as argument, so builder code can still override
     * those settings.
     */
    private fun paymentChunk(init: LinearLayout.(LinearLayout) -> Unit): LinearLayout {
        val loadingContainer = this@PaymentContainerCard2
        return linearLayout {
            layoutParams = LinearParams(true)
            updateMargins(15.dp.toInt(), null, null, 8.dp.toInt())
            orientation = VERTICAL
            background = bgWithCorner(R.color.white, cornersRadiusPx = 4.dp)
            apply {
                init(loadingContainer)
            }
        }
    }

    interface Callback : PaymentMethodItemView2.Callback
}
