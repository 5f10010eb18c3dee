/*
 * Builds a vertical list of payment-method rows, split into two white rounded sections: one for
 * recommended methods and one for the rest, each under a bold centered title. inflate stores the
 * caller's Callback, clears old views and adds a section only for a group that has items.
 * fabricatePaymentContainer appends one PaymentMethodItemView per item. Every row reports through
 * the shared paymentItemCallback, which forwards events outward and then has all rows update their
 * check state.
 */
package com.priritia.sonkwoandroid.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.payment.bean.PaymentItemUIData
import com.priritia.sonkwoandroid.payment.bean.PaymentsUIData

/**
 * 支付方式容器卡片
 */
class PaymentContainerCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the events that rows forward through paymentItemCallback.
     */
    interface Callback {
        fun check(type: PaymentMethodEnum)
        fun toWalletPage()
    }

    /**
     * Replaced on every inflate call, so only the most recent caller receives events.
     */
    private var outerDelegate: Callback? = null

    /**
     * A single instance is handed to every row, so a check from any section reaches the same outer
     * callback and the same clearing pass.
     */
    private val paymentItemCallback = object : PaymentMethodItemView.Callback {
        override fun check(type: PaymentMethodEnum) {
            outerDelegate?.check(type)
            // The outer callback hears about the check first; only then is the checked type passed
            // to every row through clearCheckStatus.
            clearCheckStatus(type)
        }

        override fun toWalletPage() {
            outerDelegate?.toWalletPage()
        }
    }

    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Calling this again rebuilds the card from scratch because removeAllViews drops the earlier
     * sections. The two filters are complementary, so each item lands in exactly one section. For
     * example, three items with one recommended give a recommended section with 1 row and an other
     * section with 2. An empty list adds no views.
     */
    fun inflate(data: PaymentsUIData, callback: Callback) {
        val ctx = this.context ?: return

        this.outerDelegate = callback

        removeAllViews()

        val recommendPaymentsData = data.paymentsList.filter { it.isRecommend }
        if (recommendPaymentsData.isNotEmpty()) {
            val paymentContainer = LinearLayout(ctx).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(true)
                updateMargins(15.dp.toInt(), null, null, 8.dp.toInt())
                orientation = LinearLayout.VERTICAL
                background = bgWithCorner(R.color.white, 4.dp)

                val title = AppCompatTextView(ctx).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintParams()
                    includeFontPadding = false
                    gravity = Gravity.CENTER
                    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
                    setTextColor(resources.getCompatColor(R.color.color_101012))
                    textBold()
                    textLinesLimit(1)
                    text = ""
                    updateMargins(null, null, 10.dp.toInt(), 13.dp.toInt(), null, 13.dp.toInt())
                }
                title.text = "推荐支付方式"
                addView(title)

                // Rows are added after the title, so the title stays the first child of the
                // section.
                recommendPaymentsData.forEach {
                    fabricatePaymentContainer(this, it)
                }
            }

            addView(paymentContainer)

        }

        // This is the complement of the recommended filter, so no item is shown twice or skipped.
        val otherPaymentsData = data.paymentsList.filter { !it.isRecommend }
        if (otherPaymentsData.isNotEmpty()) {
            val paymentContainer = LinearLayout(ctx).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(true)
                updateMargins(15.dp.toInt(), null, null, 8.dp.toInt())
                orientation = LinearLayout.VERTICAL
                background = bgWithCorner(R.color.white, 4.dp)

                val title = AppCompatTextView(ctx).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintParams()
                    includeFontPadding = false
                    gravity = Gravity.CENTER
                    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
                    setTextColor(resources.getCompatColor(R.color.color_101012))
                    textBold()
                    textLinesLimit(1)
                    text = ""
                    updateMargins(null, null, 10.dp.toInt(), 13.dp.toInt(), null, 13.dp.toInt())
                }
                title.text = "选择支付方式"
                addView(title)

                otherPaymentsData.forEach {
                    fabricatePaymentContainer(this, it)
                }
            }

            addView(paymentContainer)
        }
    }

    // Only one payment method stays checked across all containers
    private fun clearCheckStatus(type: PaymentMethodEnum) {
        // The search goes exactly two levels deep, into the sections and then their children. The
        // safe casts skip title text views and any non-row views.
        this.children.forEach {
            (it as? LinearLayout)?.children?.forEach {
                (it as? PaymentMethodItemView)?.clearCheckState(type)
            }
        }
    }

    /**
     * Each row gets a fixed height of 50dp. The second constructor argument is null whenever
     * obnotroPayData is null.
     */
    private fun fabricatePaymentContainer(paymentContainer: LinearLayout, data: PaymentItemUIData) {
        val ctx = this.context ?: return

        paymentContainer.addView(
            PaymentMethodItemView(
                ctx,
                data.obnotroPayData?.isActiveWallet
            ).apply {
                // Handing every row the shared callback is what lets checks in one section affect
                // rows in the other.
                display(data, paymentItemCallback)
            }, viewGroupParams(true, heightPX = 50.dp.toInt())
        )
    }
}
