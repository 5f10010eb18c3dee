/*
 * Adds a balance-shortfall tip and a wallet action button to the base payment-method row, for the
 * wallet payment type. The init block adds both views and then re-lays out the row through a
 * cloned ConstraintSet. The title is chained above the tip, and the recommend tip and the button
 * are pinned to the left of the check mark. display lets the base class bind first. Then, for an
 * ObnotroWalletPaymentMethod only, it sets the tip, the button label and the check mark's
 * visibility from the method's enabled, activation and balance state.
 */
package com.priritia.sonkwoandroid.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.reset
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.payment.IPaymentMethod
import com.priritia.sonkwoandroid.payment.ObnotroWalletPaymentMethod

class ObnotroPayTypeItemViewChild @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PaymentMethodItemView2(context, attrs, defStyleAttr) {
    /**
     * Starts hidden with empty text; display shows it only when lackBalanceTip(context) returns a
     * non-null value. It is limited to one line and is squeezed between the title's start and the
     * button.
     */
    private val lackBalanceTip: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textLinesLimit(1)
        text = ""
        ObnotroUIUtil.hide(this)
    }
    /**
     * Fixed at 56x24 dp; display swaps its label between the buy and activate texts. A click calls
     * outerDelegate?.toWalletPage() and does nothing while that delegate is null.
     */
    private val activeOrBuyBtn: TextView = AppCompatTextView(context).apply {//激活使用 或 购买果币
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 56.dp.toInt(), heightPX = 24.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.white))
        text = "购买果币"
        background = bgWithCorner(R.color.color_ED7C48, 4.dp)
        gravity = Gravity.CENTER
        setOnClickListener {
            outerDelegate?.toWalletPage()
        }
    }

    init {
        recommendTip.setTextColor(resources.getCompatColor(R.color.color_999999))
        // Both views must be children before set.clone(this), or the cloned set would hold no
        // constraints for them.
        addAll(lackBalanceTip, activeOrBuyBtn)
        // title above the tip, button placed left of the check mark
        val set = ConstraintSet()
        set.clone(this)
        // Drops the title's inherited top and bottom links so the top-to-parent and bottom-to-tip
        // links below replace them.
        set.reset(title, top = true, bottom = true)
        set.top_to_top_of_parent(title)
        set.bottom_to_top_of(title, lackBalanceTip)
        set.start_to_start_of(lackBalanceTip, title)
        set.top_to_bottom_of(lackBalanceTip, title)
        set.end_to_start_of(lackBalanceTip, activeOrBuyBtn)
        set.bottom_to_bottom_of_parent(lackBalanceTip)
        set.reset(recommendTip, end = true)
        set.end_to_start_of(recommendTip, activeOrBuyBtn)
        // The button keeps a 10 dp gap from the check mark and is centred vertically in the row.
        set.end_to_start_of(activeOrBuyBtn, check, 10.dp.toInt())
        set.center_vertical_of_parent(activeOrBuyBtn)
        set.applyTo(this)
    }

    /**
     * Runs after the base binding. For non-wallet data it returns there. For a disabled wallet it
     * hides the tip and the button and leaves the check as the base set it.
     */
    override fun display(data: IPaymentMethod, callback: PaymentMethodItemView2.Callback) {
        super.display(data, callback)
        val context = context ?: return
        val data = data as? ObnotroWalletPaymentMethod ?: return
        if(!data.isEnabled){
            ObnotroUIUtil.hide(lackBalanceTip)
            ObnotroUIUtil.hide(activeOrBuyBtn)
            return
        }
        val tip = data.lackBalanceTip(context)
        if (tip != null) {
            ObnotroUIUtil.visible(lackBalanceTip)
            lackBalanceTip.text = tip
        } else {
            ObnotroUIUtil.hide(lackBalanceTip)
        }
        activeOrBuyBtn.text = if (data.userWalletActivated == true) "购买果币" else "激活使用"
        ObnotroUIUtil.visible(activeOrBuyBtn)
        // The check shows only when activation is exactly true and the balance is enough. With
        // activation true but a short balance, the label reads 购买果币 and the check is GONE. With
        // activation null, the label reads 激活使用 and the check is GONE.
        check.visibility = if (data.userWalletActivated == true && !data.balanceNotEnough) View.VISIBLE else View.GONE
    }

    interface Callback {
        fun toWalletPage()
    }
}
