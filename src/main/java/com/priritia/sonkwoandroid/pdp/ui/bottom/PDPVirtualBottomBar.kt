/*
 * Shows a bottom bar with clipped rounded corners that holds a single cash-buy price button
 * filling it. `inflate` stores the SKU data and callback, shows the button only when the SKU
 * supports cash payment, and fills it with the data only while it is visible. A tap on the button
 * is forwarded to the callback as `CASH_BUY`.
 */
package com.priritia.sonkwoandroid.pdp.ui.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class PDPVirtualBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var skuData: PLPItemUIData? = null
    private var outerDelegate: ProductDetailBottomBar.Callback? = null
    private val cashBuyBtn: PDPBottomPriceView
    init {
        withCornerByClip(6.dp)

        cashBuyBtn = PDPBottomPriceView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)

            // Taps before `inflate` has stored SKU data are ignored.
            setOnClickListener {
                val theUIData = skuData ?: return@setOnClickListener
                outerDelegate?.onBottomBarWidgetClicked(
                    ProductDetailBottomBar.WidgetEnum.CASH_BUY,
                    theUIData,
                    it
                )
            }
        }

        addAll(cashBuyBtn)

        ConstraintSet().apply {
            clone(this@PDPVirtualBottomBar)
            fill_parent(cashBuyBtn)
            applyTo(this@PDPVirtualBottomBar)
        }
    }

    fun inflate(skuData: PLPItemUIData, callback: ProductDetailBottomBar.Callback){
        this.skuData = skuData
        this.outerDelegate = callback

        // Collects the widgets to show; `CASH_BUY` is the only candidate here.
        val visibleWidget = arrayListOf<ProductDetailBottomBar.WidgetEnum>()

        //选择按钮展示
        if(skuData.supportCashPay){
            visibleWidget.add(ProductDetailBottomBar.WidgetEnum.CASH_BUY)
        }

        handleWidgetVisible(visibleWidget)

        // Only a visible button is filled, so a hidden one is left untouched.
        cashBuyBtn.takeIf { it.getVisibility() == View.VISIBLE }?.display(skuData, true)
    }

    private fun handleWidgetVisible(visibleWidgetList: List<ProductDetailBottomBar.WidgetEnum>) {
        cashBuyBtn.visibility = if(visibleWidgetList.contains(ProductDetailBottomBar.WidgetEnum.CASH_BUY)) {
            VISIBLE
        } else {
            GONE
        }
    }
}
