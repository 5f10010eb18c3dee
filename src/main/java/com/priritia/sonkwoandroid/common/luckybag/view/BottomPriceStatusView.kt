/*
 * Switches a product detail page's bottom bar among six stacked panels according to the status
 * code in a DetailBottomBean. All panels are built once, added to this ConstraintLayout and pinned
 * to its top, so they overlap. display() fills the chosen panel with the bean and callback, then
 * setBottomVisible shows that panel and hides every other child. The seckill panel owns a
 * countdown timer, which finishCountDown stops.
 */
package com.priritia.sonkwoandroid.common.luckybag.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.obnotro.common.widget.dsl.*
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.luckybag.callback.CashPayCallBack

class BottomPriceStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val secKillView = BottomSecKillView(context).apply {
        id = generateViewId()
        layoutParams = LinearParams(true, true)
    }

    private val onPointsView = BottomOnlyPointsView(context).apply {
        id = generateViewId()
        layoutParams = LinearParams(true, true)
    }

    private val invalidStatus = BottomInvalidStatusView(context).apply {
        id = generateViewId()
        layoutParams = LinearParams(true, true)
    }

    private val bothSupport = BottomSupportBothPayView(context).apply {
        id = generateViewId()
        layoutParams = LinearParams(true, true)
    }

    private val buyNowView = BottomBuyNowView(context).apply {
        id = generateViewId()
        layoutParams = LinearParams(true, true)
    }

    private val owed = BottomHasOwedView(context).apply {
        id = generateViewId()
        layoutParams = LinearParams(true, true)
    }

    init {
        // The order of adding decides the draw order, but since only one child is visible at a
        // time, the overlap does not matter.
        addAll(secKillView, buyNowView, owed, onPointsView, invalidStatus, bothSupport)
        withConstraintSetDsl {
            secKillView.top_to_top_of_parent()
            buyNowView.top_to_top_of_parent()
            owed.top_to_top_of_parent()

            onPointsView.top_to_top_of_parent()
            invalidStatus.top_to_top_of_parent()
            bothSupport.top_to_top_of_parent()
        }
    }

    /**
     * Compares each child with the given view by identity and shows only that one. Hidden panels
     * keep their state, so a seckill timer started earlier keeps ticking until finishCountDown.
     */
    private fun setBottomVisible(view: View) {
        children.forEach {
            it.isVisible = it == view
        }
    }

    /**
     * Status codes with no branch, such as 0, 9 or 10, change nothing, so the bar keeps whichever
     * panel was shown before. Codes 1 to 4 all reuse the single invalidStatus panel, each with a
     * different PriceStatus.
     */
    fun display(bean: DetailBottomBean, callBack: CashPayCallBack) {
        when (bean.status) {
            //只能积分
            7 -> {
                onPointsView.display(bean,callBack)
                setBottomVisible(onPointsView)
            }
            6 -> {
                bothSupport.display(bean,callBack)
                setBottomVisible(bothSupport)
            }
            //支持直接购买
            5 -> {
                buyNowView.display(bean,callBack)
                setBottomVisible(buyNowView)
            }
            4 -> {
                invalidStatus.display(PriceStatus.UN_SALE)
                setBottomVisible(invalidStatus)
            }
            3 -> {
                invalidStatus.display(PriceStatus.SELL_OUT)
                setBottomVisible(invalidStatus)
            }
            2 -> {
                invalidStatus.display(PriceStatus.COMING_SOON)
                setBottomVisible(invalidStatus)
            }
            1 -> {
                invalidStatus.display(PriceStatus.SUPPORT_NOT_PAY)
                setBottomVisible(invalidStatus)
            }

            //支持秒杀
            11 -> {
                secKillView.display(bean,callBack)
                setBottomVisible(secKillView)
            }
            8->{
                // Code 8 passes only the bean, so the owed panel gets no payment callback.
                owed.display(bean)
                setBottomVisible(owed)
            }
        }
    }

    /**
     * Only the seckill panel's timer is cancelled here.
     */
    fun finishCountDown() {
        secKillView.finishCountDown()
    }
}
