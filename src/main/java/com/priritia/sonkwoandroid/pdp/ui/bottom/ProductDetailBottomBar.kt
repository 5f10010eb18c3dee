/*
 * Shows the product detail page's bottom bar as a ConstraintLayout that stacks four same-size bar
 * variants plus a countdown overlay, a tip container and a savings bubble, and shows only the ones
 * the current sku calls for. Callers drive it through inflate, which stores the sku and callback
 * and then either arms a pre-sale countdown or picks a variant from the sku type and its seckill
 * state. The countdown runs through a lifecycle observer and a CountDownTimer kept in
 * waitingTimerList. When the timer ends, tryReInflate replays inflate with no target time, which
 * falls through to the normal variant path.
 */
package com.priritia.sonkwoandroid.pdp.ui.bottom

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.trackSteamOwnTipShowEvent
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuSecKilOnPreTipView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuSecKilSaleOutTipView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuSteamHasOwnTipView
import java.math.BigDecimal

/**
 * 产品详情页-底部bar
 */
class ProductDetailBottomBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept together with outerDelegate so that tryReInflate can replay the last inflate call
     * without the caller.
     */
    private var skuData: PLPItemUIData? = null
    /**
     * Absolute target time in milliseconds, compared against getDeviceTimeMs(); inflate sets it to
     * 0 when no target is given, so any later comparison treats it as already past.
     */
    private var waitingTargetTimePoint: Long? = null
    private var outerDelegate: Callback? = null

    private val topDividerLine: View

    private val genericStateView: PDPGenericBottomBar
    private val luckyBagStateView: PDPLuckyBagBottomBar //福袋
    private val virtualStateView: PDPVirtualBottomBar //卡券

    private val secKilStateView: PDPSecKilBottomBar //秒杀

    private val countDownTipView: TextView

    //预秒杀 售罄秒杀 steam已拥有 三种提示的父容器
    private val barTipContainer: ViewGroup

    private val offAmountShowView: TextView //已减..元

    /**
     * Derived from the seckill bar's visibility, so it always matches whatever setInSecKilState
     * last applied.
     */
    private val inSecKilState: Boolean get() = secKilStateView.isVisible
    /**
     * Entering seckill hides the other three variants. Leaving it only hides the seckill bar, so
     * each caller passing false must itself make exactly one of the other variants visible, as
     * every branch of inflate does.
     */
    private fun setInSecKilState(inSecKil: Boolean) {
        if (inSecKil) {
            genericStateView.visibility = View.GONE
            luckyBagStateView.visibility = View.GONE
            virtualStateView.visibility = View.GONE
        }
        secKilStateView.visibility = if (inSecKil) View.VISIBLE else View.GONE
    }

    /**
     * Holds the running countdown timers; startWaitingTimer clears it before adding, so it holds
     * at most one timer after any start.
     */
    private val waitingTimerList: ArrayList<CountDownTimer> by lazy { arrayListOf() }

    /**
     * Ties the countdown to the host lifecycle. Resume restarts a timer for the time still left to
     * the stored target, and pause or destroy cancels it while keeping the observer attached, so
     * the next resume can recompute the remainder.
     */
    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            waitingTargetTimePoint?.let { waitingTarget ->
                startWaitingTimer(waitingTarget - getDeviceTimeMs())
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            clearAllWaitingTimer(false)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            clearAllWaitingTimer(false)
        }
    }

    init {
        // The 4dp vertical padding also feeds the divider and tip margins below, which add 4dp or
        // 4.5dp on top of BAR_HEIGHT to clear the bar.
        updatePaddings(vertical = 4.dp.toInt())
        topDividerLine = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 0.5f.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_E7E7E7))
        }

        // All four variants share the same size and bottom anchoring, so they overlap in the same
        // spot and visibility alone decides which one shows.
        genericStateView = PDPGenericBottomBar(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = BAR_HEIGHT)
            visibility = View.GONE
        }
        luckyBagStateView = PDPLuckyBagBottomBar(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = BAR_HEIGHT)
            visibility = View.GONE
        }
        virtualStateView = PDPVirtualBottomBar(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = BAR_HEIGHT)
            visibility = View.GONE
        }

        secKilStateView = PDPSecKilBottomBar(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = BAR_HEIGHT)
            visibility = View.GONE
        }

        // Added after the variant bars, so it draws over them at the same size. Being clickable,
        // it takes the taps that would otherwise reach the bar beneath while the countdown is on
        // screen.
        countDownTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = BAR_HEIGHT)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
            isClickable = true
            background = buildShapeRect(R.color.color_C9C7CF, cornersRadiusPx = 6.dp)
            ObnotroUIUtil.hide(this)
        }

        // Wraps its content height and is anchored BAR_HEIGHT plus 4.5dp above the bottom, so a
        // 34dp tip sits just above the bar.
        barTipContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            visibility = View.GONE
        }

        offAmountShowView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 18.5f.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_F5222D))
            text = ""
            gravity = Gravity.CENTER
            background = resources.getCompatDrawable(R.mipmap.ic_bubble_pdp_bottom_bar)
            ObnotroUIUtil.hide(this)
        }

        addAll(
            topDividerLine, genericStateView, luckyBagStateView, virtualStateView,
            secKilStateView, countDownTipView, barTipContainer, offAmountShowView
        )
        // Cloning the current layout first keeps the ids and sizes set above; only the listed
        // constraints are added before applyTo.
        ConstraintSet().apply {
            clone(this@ProductDetailBottomBar)
            fill_horizontal_of_parent(topDividerLine)
            // With a bottom margin of BAR_HEIGHT plus 4dp, the line sits above the bar stack
            // rather than on top of it.
            bottom_to_bottom_of_parent(topDividerLine, 4.dp.toInt() + BAR_HEIGHT)
            fill_horizontal_of_parent(genericStateView, 10.dp.toInt())
            bottom_to_bottom_of_parent(genericStateView)
            fill_horizontal_of_parent(luckyBagStateView, 10.dp.toInt())
            bottom_to_bottom_of_parent(luckyBagStateView)
            fill_horizontal_of_parent(virtualStateView, 10.dp.toInt())
            bottom_to_bottom_of_parent(virtualStateView)
            fill_horizontal_of_parent(secKilStateView, 10.dp.toInt())
            bottom_to_bottom_of_parent(secKilStateView)
            fill_horizontal_of_parent(countDownTipView, 10.dp.toInt())
            bottom_to_bottom_of_parent(countDownTipView)
            fill_horizontal_of_parent(barTipContainer)
            bottom_to_bottom_of_parent(barTipContainer, BAR_HEIGHT + 4.5f.dp.toInt())
            end_to_end_of_parent(offAmountShowView, 12.dp.toInt())
            // The bubble's top aligns with the divider's top, so it hangs from the divider line at
            // the right edge, 12dp in.
            top_to_top_of(offAmountShowView, topDividerLine)
            applyTo(this@ProductDetailBottomBar)
        }
    }


    /**
     * Returns true only for a LUCKY_BAG sku whose seckill is in its pre-period or in progress, and
     * only if the sku is on sale, not purchase-limited and payable in cash. The first let turns a
     * non-qualifying period into null, so the chain ends in false.
     */
    private fun getLuckyBagSecKilStateAvailable(sku: PLPItemUIData): Boolean {
        return when (sku.skuType) {
            SkuTypeOption.LUCKY_BAG -> sku.secKilInfo?.let {
                if (it.periodStatus == PeriodStatusEnum.ON_PRE_PERIOD || it.secKilInProgress()) it else null
            }?.let {
                sku.isInSale && !sku.purchasableCountHasLimited && sku.supportCashPay
            } ?: false
            else -> false
        }
    }

    /**
     * Same check as the lucky-bag version for GAME and ROUND skus, except that only an in-progress
     * seckill qualifies. A pre-period seckill leaves these skus on the generic bar.
     */
    private fun getGenericSecKilStateAvailable(sku: PLPItemUIData): Boolean {
        return when (sku.skuType) {
            SkuTypeOption.GAME, SkuTypeOption.ROUND -> sku.secKilInfo?.let { if (it.secKilInProgress()) it else null }
                ?.let {
                    sku.isInSale && !sku.purchasableCountHasLimited && sku.supportCashPay
                } ?: false
            else -> false
        }
    }

    fun inflate(
        skuData: PLPItemUIData, waitingToTimePoint: Long? = null, callback: Callback
    ) {
        this.skuData = skuData
        outerDelegate = callback
        // Null becomes 0, which is always in the past, so callers that omit the target (including
        // tryReInflate) take the normal path.
        waitingTargetTimePoint = waitingToTimePoint ?: 0L



        ObnotroUIUtil.hide(countDownTipView)
        // Example: a target 5000 ms ahead gives 5000 > 0, so the countdown path runs and the
        // variant views keep their previous visibility. A target 1000 ms in the past gives -1000,
        // and the sku branches run instead.
        if (waitingTargetTimePoint?.let { it - getDeviceTimeMs() }
                ?.takeIf { it > 0 } != null /*开售倒计时*/
        ) {
            // Removing before adding avoids a duplicate registration on repeated inflate calls. A
            // lifecycle that is already resumed delivers onResume to the new observer right away,
            // which starts the timer. With no lifecycle owner, nothing starts and no variant is
            // shown.
            callback.lifecycleOwnerIns?.lifecycle?.apply {
                removeObserver(uiHostLifecycleObserver)
                addObserver(uiHostLifecycleObserver)
            }
            return
        }


        if (skuData.isLuckyBagSku) { //福袋
            if (skuData.secKilInfo != null && getLuckyBagSecKilStateAvailable(skuData)) { //秒杀的福袋
                setInSecKilState(true)
                // The true flag marks the seckill bar as showing a lucky bag; the savings bubble
                // is not evaluated on either lucky-bag branch.
                secKilStateView.inflate(skuData, skuData.secKilInfo!!, true, callback)
                checkBarTipViewShow(skuData, callback)
            } else {
                setInSecKilState(false)
                luckyBagStateView.visibility = View.VISIBLE
                genericStateView.visibility = View.GONE
                virtualStateView.visibility = View.GONE
                luckyBagStateView.inflate(skuData, callback)
                checkBarTipViewShow(skuData, callback)
            }
        } else if (skuData.isVirtualSku) { //卡券
            // Virtual skus neither update the tip container nor the savings bubble.
            setInSecKilState(false)
            virtualStateView.visibility = View.VISIBLE
            luckyBagStateView.visibility = View.GONE
            genericStateView.visibility = View.GONE
            virtualStateView.inflate(skuData, callback)
        } else { //普通游戏 轮次
            if (skuData.secKilInfo != null && getGenericSecKilStateAvailable(skuData)) {    //秒杀的活动
                setInSecKilState(true)
                secKilStateView.inflate(skuData, skuData.secKilInfo!!, callback = callback)
                // For seckill games the savings are measured against the seckill price; the branch
                // below uses the post-coupon price or the sale price.
                checkOffAmountShow(asSecKilPrice = true)
                checkBarTipViewShow(skuData, callback)
            } else {
                setInSecKilState(false)
                genericStateView.visibility = View.VISIBLE
                luckyBagStateView.visibility = View.GONE
                virtualStateView.visibility = View.GONE
                genericStateView.inflate(skuData, callback)
                checkOffAmountShow(asCouponOrSalePrice = true)
                checkBarTipViewShow(skuData, callback)
            }
        }
    }

    private fun checkOffAmountShow(
        asSecKilPrice: Boolean = false, asCouponOrSalePrice: Boolean = false
    ) {
        // Hidden first, so any early return below leaves the bubble off. Only cash-payable game
        // skus that are on sale, not free and not purchase-limited get past the guards.
        ObnotroUIUtil.hide(offAmountShowView)
        val uiData = skuData ?: return
        if (!uiData.isGameSku) return
        if (!uiData.supportCashPay) return
        if (!uiData.isInSale) return
        if (uiData.isPriceFreeGame) return
        if (uiData.purchasableCountHasLimited) return
        // A seckill in its pre-period, or one in progress whose left count is unknown or which is
        // sold out, never shows savings.
        uiData.secKilInfo?.let {
            when (it.periodStatus) {
                PeriodStatusEnum.IN_PROGRESS -> {
                    if (it.leftCountUnKnown) return
                    if (it.secKilSellOutRequireLeftKnown) return
                }
                PeriodStatusEnum.ON_PRE_PERIOD -> return
                else -> {}
            }
        }
        // When neither flag is set, no price is chosen and the bubble stays hidden.
        val thePrice: BigDecimal = (if (asSecKilPrice) {
            uiData.secKilInfo?.secKilPrice?.toBigDecimalOrNull()
        } else if (asCouponOrSalePrice) {
            (uiData.couponInfo?.postCouponPrice?.toBigDecimalOrNull()
                ?: uiData.salePrice.toBigDecimalOrNull())
        } else {
            null
        }) ?: return
        (uiData.linePrice.toBigDecimalOrNull() ?: uiData.salePrice.toBigDecimalOrNull())?.apply {
            subtract(thePrice).takeIf { it > BigDecimal.ZERO }?.apply {
                toPlainString().tryTo2Decimal()?.let { amount ->
                    ObnotroUIUtil.visible(offAmountShowView)
                    offAmountShowView.text = "立省¥$amount"
                }
            }
        }
    }

    /**
     * 预秒杀 售罄秒杀 steam已拥有 三种提示的父容器，按当前已展示的提示类型重新填充
     */
    private fun checkBarTipViewShow(
        sku: PLPItemUIData, callback: Callback
    ) {
        // Records which tip types were shown before the container is emptied, so re-inflating does
        // not count an already visible Steam tip as a new showing.
        var preSevKilTipShowing = false
        var saleOutPreSecKilTipShowing = false
        var steamHasOwnTipShowing = false
        barTipContainer.children.forEach {
            if (it is SkuSecKilOnPreTipView) {
                preSevKilTipShowing = true
            } else if (it is SkuSecKilSaleOutTipView) {
                saleOutPreSecKilTipShowing = true
            } else if (it is SkuSteamHasOwnTipView) {
                steamHasOwnTipShowing = true
            }
        }
        barTipContainer.removeAllViews()

        // A seckill tip takes precedence; when one is added, the Steam tip is never checked.
        checkSkuSecKilTipShow(
            sku, callback, preSevKilTipShowing, saleOutPreSecKilTipShowing
        )?.let {
            ObnotroUIUtil.visible(barTipContainer)
            barTipContainer.addView(it)
            return
        }
        checkSteamHasOwnTipShow(sku, steamHasOwnTipShowing)?.let {
            ObnotroUIUtil.visible(barTipContainer)
            barTipContainer.addView(it)
        }
    }

    //预秒杀
    private fun checkSkuSecKilTipShow(
        sku: PLPItemUIData,
        callback: Callback,
        preSevKilTipShowing: Boolean,
        saleOutPreSecKilTipShowing: Boolean
    ): View? {
        // No seckill tip is shown for a purchase-limited sku or one that is not on sale.
        val secKilInfo = sku.secKilInfo?.let {
            if (sku.purchasableCountHasLimited || !sku.isInSale) null else it
        } ?: return null
        when (secKilInfo.periodStatus) {
            PeriodStatusEnum.ON_PRE_PERIOD -> { //预秒杀
                // The pre-period tip receives the bar's callback, which works because Callback
                // extends SkuSecKilOnPreTipView.Callback.
                return SkuSecKilOnPreTipView(
                    context
                ).apply {
                    id = View.generateViewId()
                    layoutParams = FrameParams(matchWidth = true, heightPX = 34.dp.toInt())
                }.apply {
                    inflate(secKilInfo, callback)
                }
            }
            PeriodStatusEnum.IN_PROGRESS -> { //售罄秒杀
                // While a seckill is in progress, a tip appears only in the sold-out case;
                // otherwise the method falls through to null.
                if (secKilInfo.secKilSellOutRequireLeftKnown) {
                    return SkuSecKilSaleOutTipView(
                        context
                    ).apply {
                        id = View.generateViewId()
                        layoutParams = FrameParams(matchWidth = true, heightPX = 34.dp.toInt())
                    }
                }
            }
            else -> {}
        }
        return null
    }

    //steam 已拥有
    private fun checkSteamHasOwnTipShow(sku: PLPItemUIData, steamHasOwnTipShowing: Boolean): View? {
        // Requires a game sku with Steam activation that is not purchase-limited. A free game the
        // user owns is skipped, as the inline note says.
        if (!sku.isGameSku || !sku.inSteamActivation) return null
        if (sku.purchasableCountHasLimited) return null
        if (sku.isPriceFreeGame && sku.hasOwn) return null //免费的游戏 主站和Steam同时拥有时不显示的
        if (sku.skuState == SkuState.IN_SALE && sku.hasSteamOwn) {
            // The show event fires only when no Steam tip was present before this refresh, so
            // repeated inflate calls track each showing once.
            if (!steamHasOwnTipShowing) {
                this.trackSteamOwnTipShowEvent()
            }
            return SkuSteamHasOwnTipView(
                context
            ).apply {
                id = View.generateViewId()
                layoutParams = FrameParams(matchWidth = true, heightPX = 34.dp.toInt())
            }
        } else {
            return null
        }
    }

    //刷新这个底部bar 自适应倒计时界面或正常界面
    internal fun tryReInflate() {
        val dataRemark = skuData ?: return
        val lis = outerDelegate ?: return
        // Passing null as the target makes inflate store 0, so it always lands on a normal variant
        // rather than the countdown.
        inflate(dataRemark, null, lis)
    }

    /**
     * Each cancel is wrapped so that one failing timer does not stop the rest from being
     * cancelled. The observer is detached only when removeObs is true, which happens once the
     * countdown has ended.
     */
    internal fun clearAllWaitingTimer(removeObs: Boolean = false) {
        waitingTimerList.forEach {
            try {
                it.cancel()
            } catch (e: Exception) {
            }
        }
        waitingTimerList.clear()
        if (removeObs) {
            outerDelegate?.lifecycleOwnerIns?.lifecycle?.removeObserver(uiHostLifecycleObserver)
        }
    }

    /**
     * Clearing first keeps a single timer even when onResume fires repeatedly. Example: resumed
     * 3000 ms before the target gives a 3000 ms timer. Resumed after the target, it detaches the
     * observer and re-inflates at once.
     */
    private fun startWaitingTimer(millisUntilEnd: Long) {
        clearAllWaitingTimer(false)
        if (millisUntilEnd <= 0) {
            clearAllWaitingTimer(true)
            tryReInflate() //倒计时时间到了，刷新当前页面
            return
        }
        createWaitingTimer(millisUntilEnd).let { waitingTimerList.add(it) }
    }

    private fun createWaitingTimer(millsUntilEnd: Long): CountDownTimer {
        // Ticks every 1000 ms; the overlay is made visible on the first tick rather than when the
        // timer is created.
        return object : CountDownTimer(millsUntilEnd, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                ObnotroUIUtil.visible(countDownTipView)
                val ls = DateUtil.tryMillisToDHMS(millisUntilFinished)
                // Adds one to element 3 of the list from DateUtil.tryMillisToDHMS and shows it
                // before "s". If the list has no such element, the number is left blank.
                val secondsAscription =
                    ls!!.getOrNull(3)?.let { it + 1 }?.toString()
                        ?: ""
                countDownTipView.text = "请稍后 ${secondsAscription}s"
            }

            /**
             * Ending the timer detaches the observer before re-inflating, so a later resume does
             * not restart a finished countdown.
             */
            override fun onFinish() {
                clearAllWaitingTimer(true)
                tryReInflate() //倒计时时间到了，刷新当前页面
            }
        }.apply { start() }
    }

    companion object {
        /**
         * Shared height of the four variant bars and the countdown overlay, and the base for the
         * divider and tip margins set in init.
         */
        val BAR_HEIGHT: Int = 50.dp.toInt()
    }

    /**
     * Names the button reported through Callback.onBottomBarWidgetClicked.
     */
    enum class WidgetEnum {
        CART, //购物车
        ADD_WISH, //加入愿望单
        POINT_BUY, //积分购买
        ADD_CART, //加入购物车
        CASH_BUY, //立即购买
        SEC_KIL_BUY, //立即购买(秒杀专用)
        GAME_LIBRARY,
    }

    interface Callback : SkuSecKilOnPreTipView.Callback {
        fun onBottomBarWidgetClicked(widget: WidgetEnum, sku: PLPItemUIData, view: View)

        /**
         * Used to attach the countdown observer; when it is null, a future target leaves the bar
         * without a countdown or a variant.
         */
        val lifecycleOwnerIns: LifecycleOwner?

        val bottomBarGamePriceBtnThemeScene: SkuPriceUIData.PriceScenesEnum?

        val bottomBarGamePriceBtnThemeImage: String?

        //隐藏优惠券价格
        val shouldDisableCouponPriceShow: Boolean
    }
}
