/*
 * Shows points payment and cash payment side by side in one horizontal row, hidden until display()
 * fills both halves from the same bean and callback.
 */
package com.priritia.sonkwoandroid.common.luckybag.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obnotro.common.widget.dsl.*
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.luckybag.callback.CashPayCallBack

class BottomSupportBothPayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Both halves have weight 1f, so they take equal shares of the row's spare width.
     */
    private val pointsPay = BottomOnlyPointsView(context).apply {
        layoutParams = LinearParams(true, true, weight = 1f)
    }

    private val cashPay = BottomBuyNowView(context).apply {
        layoutParams = LinearParams(true, true, weight = 1f)
    }

    init {
        isVisible = false
        orientation = HORIZONTAL
        addAll(pointsPay, cashPay)
    }

    fun display(bean: DetailBottomBean,callBack: CashPayCallBack) {
        isVisible = true
        pointsPay.display(bean,callBack)
        cashPay.display(bean,callBack)

        // These listeners are set after each child's display(), so they replace any listener the
        // children set there. Cash pays by skuId and points by pointId as a string, both with
        // skuArea.
        cashPay.setOnClickListener {
            callBack.toPay(bean.skuId,bean.skuArea)
        }
        pointsPay.setOnClickListener {
            callBack.toPointsPay(bean.pointId.toString(),bean.skuArea)
        }
    }
}
