/*
 * Draws one selectable payment-method row with an icon at the start, a title beside it, a one-line
 * tip, and a check toggle at the end. The factory picks the row class from the method type.
 * display then binds a method to the row, remembers it and wires the toggle to the callback. A tap
 * on an enabled toggle can only turn it on, and it reports the method through Callback.check. A
 * row is turned off only through clearCheckState or modifyItemCheck.
 */
package com.priritia.sonkwoandroid.payment.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.ext.*
import com.obnotro.common.widget.dsl.*
import androidx.core.view.updateLayoutParams
import com.priritia.R
import com.priritia.sonkwoandroid.payment.IPaymentItemView
import com.priritia.sonkwoandroid.payment.IPaymentMethod

open class PaymentMethodItemView2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr), IPaymentItemView {
    companion object {
        /**
         * Only OBNOTRO_PAY gets the child subclass; every other method uses this base row.
         */
        fun createPaymentItemView(context: Context, paymentMethod: IPaymentMethod): PaymentMethodItemView2 {
            return when (paymentMethod.methodEnum) {
                PaymentMethodEnum.OBNOTRO_PAY -> {
                    ObnotroPayTypeItemViewChild(context)
                }
                else -> {
                    PaymentMethodItemView2(context)
                }
            }
        }
    }

    interface Callback : ObnotroPayTypeItemViewChild.Callback {
        fun check(type: IPaymentMethod)
    }

    protected var outerDelegate: PaymentMethodItemView2.Callback? = null

    val paymentIcon: ImageView = imageView {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        updateLayoutParams<LayoutParams> {
            width = 40.dp.toInt()
            height = 40.dp.toInt()
        }
    }

    protected val check: ImageView = imageView {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        background = buildImgSelector(
            imageIdOff = R.mipmap.ic_cart_select_off,
            imageIdOn = R.mipmap.ic_cart_select_on
        )
        updateLayoutParams<LayoutParams> {
            width = 15.dp.toInt()
            height = 15.dp.toInt()
        }
    }
    protected val title: TextView = text {
        textDimen { bsc_content_3XL }
        textColor { color_101012 }
    }

    val recommendTip: TextView = text {
        layoutParams = ConstraintParams(true)
        textDimen { bsc_content_XL }
        textColor { color_585865 }
        textLinesLimit(1)
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        // Children must be added before clone, because ConstraintSet.clone copies only the views
        // currently in the layout. applyTo comes last so all constraints take effect together. The
        // tip is bounded on both sides, between the title and the check, so long text is cut with
        // an ellipsis.
        addAll(paymentIcon, check, title, recommendTip)
        ConstraintSet().apply {
            clone(this@PaymentMethodItemView2)

            // 支付方式 icon
            start_to_start_of_parent(paymentIcon, 10.dp.toInt())
            center_vertical_of_parent(paymentIcon)

            // 支付方式名称
            start_to_end_of(title, paymentIcon, 5.dp.toInt())
            center_vertical_of(title, paymentIcon)

            // 支付方式推荐使用提示
            start_to_end_of(recommendTip, title, 5.dp.toInt())
            end_to_start_of(recommendTip, check, 10.dp.toInt())
            center_vertical_of(recommendTip, title)

            // 支付方式选中状态
            end_to_end_of_parent(check, 10.dp.toInt())
            center_vertical_of_parent(check)

            applyTo(this@PaymentMethodItemView2)
        }
    }

    private lateinit var selectPayType: IPaymentMethod

    /**
     * Must run before clearCheckState, which reads the lateinit selectPayType and would throw if
     * it were unset.
     */
    override fun display(data: IPaymentMethod, callback: Callback) {
        outerDelegate = callback

        paymentIcon.displayImage(null, data.methodEnum.resId)
        selectPayType = data
        // Only POINTS_PAY folds the tip into the title and hides the separate tip view; for
        // example, displayTitle "A" with tipText "B" gives the title "A B".
        title.text = when (data.methodEnum) {
            PaymentMethodEnum.POINTS_PAY -> {
                "${data.methodEnum.displayTitle} ${data.tipText}"
            }
            else -> {
                data.methodEnum.displayTitle
            }
        }
        recommendTip.visibility = when (data.methodEnum) {
            PaymentMethodEnum.POINTS_PAY -> View.GONE
            else -> View.VISIBLE
        }
        recommendTip.text = data.tipText
        check.isEnabled = data.isEnabled
        if (check.isEnabled) {
            check.isSelected = data.isSelected
            // takeUnless yields null when the toggle is already selected, so tapping a selected
            // row does nothing. Otherwise the state flips from false to true and the stored method
            // is reported.
            check.setOnClickListener {
                this@PaymentMethodItemView2
                    .takeUnless {
                        check.isSelected
                    }?.also {
                        check.isSelected = !check.isSelected
                    }?.also {
                        outerDelegate?.check(selectPayType)
                    }
            }
        } else {
            // A disabled row replaces the selector background with a grey rounded box and drops
            // the click listener, so taps do nothing. isSelected is left as it was.
            check.background = bgWithCorner(R.color.color_E7E7E7, cornersRadiusPx = 2.dp)
            check.setOnClickListener(null)
            recommendTip.setDrawableStart(
                context.resources.getCompatDrawable(R.drawable.mall_select_tip),
                2.dp.toInt()
            )
        }
    }

    /**
     * Clears this row's toggle unless nowSelect equals the method it displays. It never sets the
     * toggle and never calls the callback.
     */
    fun clearCheckState(nowSelect: IPaymentMethod) {
        if (nowSelect != selectPayType) {
            check.isSelected = false
        }
    }
    /**
     * Sets the toggle directly and reports type to the callback whether or not the state changed.
     * type is not compared with the method this row displays.
     */
    fun modifyItemCheck(isSelected: Boolean, type: IPaymentMethod) {
        check.isSelected = isSelected
        outerDelegate?.check(type)
    }
}
