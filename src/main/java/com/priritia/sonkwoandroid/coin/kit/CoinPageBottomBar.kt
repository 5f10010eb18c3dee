/*
 * Renders a rounded bottom bar that shows either a sale price or an activation label and reports
 * taps anywhere on it through Callback. inflate picks the mode from the account's activation flag:
 * null hides the whole bar, true shows the selected coin's price unless the coin list is empty,
 * false shows the activation label. refreshSettlementPrice later updates only the price and leaves
 * visibility alone. Both children are centered on the same spot by a ConstraintSet, which works
 * because inflate keeps exactly one of them visible.
 */
package com.priritia.sonkwoandroid.coin.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.coin.data.WalletBizData
import com.priritia.sonkwoandroid.kit.PriceView

class CoinPageBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until inflate gets past the null-activation check, so taps do nothing before
     * then.
     */
    private var outerDelegate: Callback? = null

    /**
     * Runs before the child fields are initialized, so only the bar's own background and click
     * handler can be set here.
     */
    init {
        background = bgWithCorner(R.color.color_ED7C48, 6.dp)
        setOnClickListener {
            outerDelegate?.onBottomBarClick()
        }
    }

    private val activeBottom: TextView = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
        setTextColor(resources.getCompatColor(R.color.white))
        text = ""
        textBold()
        gravity = Gravity.CENTER
    }

    private val priceView = PriceView(context, PriceView.Style.SALE_WHITE_18).apply {
        id = generateViewId()
        layoutParams = ConstraintParams().apply {
            horizontalChainStyle = ConstraintSet.CHAIN_PACKED
            verticalChainStyle = ConstraintSet.CHAIN_PACKED
        }
    }

    /**
     * Runs after both children exist; clone copies their current params before the centering
     * constraints are added and applied.
     */
    init {
        addAll(
            activeBottom, priceView
        )
        ConstraintSet().apply {
            clone(this@CoinPageBottomBar)
            center_horizontal_of_parent(activeBottom)
            center_horizontal_of_parent(priceView)
            center_vertical_of_parent(activeBottom)
            center_vertical_of_parent(priceView)
            applyTo(this@CoinPageBottomBar)
        }
    }

    fun inflate(data: WalletBizData, callback: Callback) {
        // Trace: isActivated null hides the bar and returns before storing the callback; true with
        // an empty coinList hides it after storing it; false shows the label.
        if (data.accountInfo?.isActivated == null) {
            ObnotroUIUtil.hide(this)
            return
        } else {
            ObnotroUIUtil.visible(this)
        }

        outerDelegate = callback
        if (data.accountInfo?.isActivated == true) {

            if (data.coinList.isEmpty()) {
                ObnotroUIUtil.hide(this)
                return
            }

            // A null selectedCoin passes a null price to PriceView.
            priceView.setDataAndType(data.selectedCoin?.salePrice)
            ObnotroUIUtil.visible(priceView)
            ObnotroUIUtil.hide(activeBottom)
        } else {
            // Label shown only when the account is not activated.
            activeBottom.text = "激活果币"
            ObnotroUIUtil.hide(priceView)
            ObnotroUIUtil.visible(activeBottom)
        }
    }

    /**
     * Changes only the price text; visibility stays as the last inflate left it, so nothing
     * appears while the bar or price view is hidden.
     */
    fun refreshSettlementPrice(price: String) {
        priceView.setDataAndType(price)
    }

    /**
     * Fired for taps anywhere on the bar, in either mode.
     */
    interface Callback {
        /**
         * 点击底部条
         */
        fun onBottomBarClick()
    }

}
