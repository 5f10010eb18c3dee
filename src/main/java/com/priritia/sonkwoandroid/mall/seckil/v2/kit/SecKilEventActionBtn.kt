/*
 * A ConstraintLayout that acts as the action button for a flash-sale event. Subclasses supply the
 * price view, the background view and extra constraints, and initView adds the buy-now icon, the
 * disabled-tip text, the arrow and a countdown overlay. inflate first resets every view, then does
 * one of two things. If waitingTimePoint lies in the future, it registers a lifecycle observer
 * whose one-second countdown runs only while the host is resumed. Otherwise it picks a single
 * display state from the event flags. When the wait ends, the data is marked finished, the
 * observer is detached and inflate runs again with the stored data and callback.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildImgEnableSelector
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.PriceView

abstract class SecKilEventActionBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last data passed to inflate, kept so that tryReInflate and click handling can reuse it.
     */
    protected var secKilEvent: SecKilEventUIData? = null
    /**
     * Holds the active countdowns; startTimer clears it before adding one, so it normally holds at
     * most one timer.
     */
    private val timerList: ArrayList<CountDownTimer> by lazy { ArrayList() }
    protected var outerDelegate: Callback? = null

    /**
     * Called from initView during construction, so an implementation must be usable before
     * subclass state is initialised.
     */
    protected abstract fun getSecKilPriceView(): PriceView
    protected abstract fun getBgView(): View

    /**
     * These four views are assigned in initView, which runs from init, so they are set once
     * construction ends.
     */
    protected lateinit var buyNowView: View
    protected lateinit var disableTipView: TextView
    protected lateinit var rightIconView: View
    protected lateinit var countDownTipView: TextView

    /**
     * Ties the countdown to the host lifecycle: the timer runs only between resume and pause or
     * destroy, and resuming recomputes the remaining time from the device clock.
     */
    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // With 3000 ms left on resume, a 3000 ms timer starts; with zero or less, startTimer
            // detaches this observer and re-inflates.
            secKilEvent?.waitingTimePoint?.let { expectedCompeteTimePoint ->
                startTimer(expectedCompeteTimePoint - getDeviceTimeMs())
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            clearAllTimer()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            clearAllTimer()
        }
    }

    init {
        initView()
    }

    /**
     * Stores the data and callback, then hides all views before choosing a state, so an earlier
     * state never leaks into the new one.
     */
    fun inflate(data: SecKilEventUIData, callback: Callback) {
        secKilEvent = data
        outerDelegate = callback
        clearViewShow()
        // Waiting only when waitingTimePoint is set and still ahead, e.g. 5000 ms ahead gives 5000
        // > 0, so waiting; null or a past point means not waiting.
        val willInWaitingMode = data.waitingTimePoint?.let { it - getDeviceTimeMs() }?.takeIf { it > 0 } != null
        if (willInWaitingMode) {
            // Removing the observer and adding it again makes the lifecycle registry replay events
            // up to the current state, so a host that is already resumed starts the timer at once.
            // With no lifecycle owner, no countdown runs and the views stay hidden.
            callback.getLifecycleOwnerIns()?.lifecycle?.apply {
                removeObserver(uiHostLifecycleObserver)
                addObserver(uiHostLifecycleObserver)
            }
        } else {
            showSecKilPrice(
                salePrice = data.secKilSalePrice,
                listPrice = data.secKilListPrice
            )
            // Branch order sets priority: history first, then sold out (only while in progress),
            // then the purchase-limit and join-limitation checks, then the period status.
            when {
                data.isHistorySecKilEvent -> {
                    displayByOnPost(data)
                }
                data.isInProgressEvent && data.hasSaleOut -> {
                    ObnotroUIUtil.visible(disableTipView)
                    disableTipView.text = "已售罄"
                }
                data.purchasableCountHasLimitedInSecKilEvent -> {
                    ObnotroUIUtil.visible(disableTipView)
                    disableTipView.text = getPurchasableCountHasLimitedInSecKilEventText()
                }
                data.hasUnsupportedJoinLimitation -> {
                    ObnotroUIUtil.visible(disableTipView)
                    disableTipView.text = getHasUnsupportedJoinLimitationText()
                }
                data.hasUnCompletableJoinLimitation -> {
                    ObnotroUIUtil.visible(disableTipView)
                    disableTipView.text = getCouldNotJoinByLimitationText()
                }
                // Completable limitation: the button becomes clickable through
                // displayByInProgress, but the buy-now icon is replaced by the tip text.
                data.hasCompletableJoinLimitation -> {
                    displayByInProgress(data)
                    ObnotroUIUtil.hide(buyNowView)
                    ObnotroUIUtil.visible(disableTipView)
                    disableTipView.text = "去完成"
                }
                else -> {
                    // Period statuses other than these two leave only the price showing, with the
                    // button disabled.
                    when (data.secKilPeriodStatus) {
                        PeriodStatusEnum.ON_PRE_PERIOD -> displayByOnPre(data)
                        PeriodStatusEnum.IN_PROGRESS -> displayByInProgress(data)
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the enabled state to the background and the arrow, so their enable selectors switch
     * drawables with the button.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        getBgView().isEnabled = enabled
        rightIconView.isEnabled = enabled
    }

    /**
     * The timer is cleared without detaching the observer, so a waiting inflate can re-register it
     * cleanly.
     */
    protected open fun clearViewShow() {
        clearAllTimer()
        setOnClickListener(null)
        isEnabled = false
        ObnotroUIUtil.hide(getSecKilPriceView())
        ObnotroUIUtil.hide(buyNowView)
        ObnotroUIUtil.hide(disableTipView)
        ObnotroUIUtil.hide(rightIconView)
        ObnotroUIUtil.hide(countDownTipView)
    }

    /**
     * In the base implementation only the sale price reaches the price view.
     */
    protected open fun showSecKilPrice(salePrice: String, listPrice: String) {
        ObnotroUIUtil.visible(getSecKilPriceView())
        getSecKilPriceView().setDataAndType(salePrice)
    }

    protected open fun displayByOnPre(data: SecKilEventUIData) {
        isEnabled = false
        ObnotroUIUtil.visible(buyNowView)
        ObnotroUIUtil.visible(rightIconView)
    }

    protected open fun displayByInProgress(data: SecKilEventUIData) {
        isEnabled = true
        ObnotroUIUtil.visible(buyNowView)
        ObnotroUIUtil.visible(rightIconView)
        // The listener reads the stored secKilEvent at click time, not the data argument; if none
        // is stored, the click does nothing.
        setOnClickListener {
            outerDelegate?.apply {
                onSecKilEventActionBtnClicked(secKilEvent ?: return@setOnClickListener, it)
            }
        }
    }

    protected open fun displayByOnPost(data: SecKilEventUIData) {
        isEnabled = false
    }

    /**
     * Views in this list that have no parent are added to this layout during initView; an override
     * can add more views.
     */
    protected open fun buildViewList(): List<View> = listOf(
        getBgView(),
        getSecKilPriceView(),
        buyNowView,
        disableTipView,
        rightIconView,
        countDownTipView,
    )

    /**
     * Open so that subclasses can change the tip text shown for each limitation.
     */
    protected open fun getHasUnsupportedJoinLimitationText() = "APP版本过低"

    protected open fun getCouldNotJoinByLimitationText() = "不符合\n活动要求"

    protected open fun getHasOwnMutuallyText() = "不能购买\n多个版本"

    protected open fun getPurchasableCountHasLimitedInSecKilEventText() = "已达秒杀\n限购数量"

    /**
     * Runs only when both data and callback have been stored; otherwise it does nothing.
     */
    internal fun tryReInflate() {
        val tempSecKilEvent = secKilEvent ?: return
        val tempOuterDelegate = outerDelegate ?: return
        inflate(tempSecKilEvent, tempOuterDelegate)
    }

    /**
     * Cancel exceptions are swallowed so that every timer is still attempted and the list is
     * always emptied. removeObs detaches the observer from the current callback's lifecycle owner.
     */
    internal fun clearAllTimer(removeObs: Boolean = false) {
        timerList.forEach {
            try {
                it.cancel()
            } catch (e: Exception) {
            }
        }
        timerList.clear()
        if (removeObs) {
            outerDelegate?.getLifecycleOwnerIns()?.lifecycle?.removeObserver(uiHostLifecycleObserver)
        }
    }

    /**
     * A non-positive duration means the wait is already over, so the button leaves waiting mode at
     * once instead of starting a timer.
     */
    private fun startTimer(millisUntilEnd: Long) {
        clearAllTimer(false)
        when {
            millisUntilEnd > 0 -> {
                timerList.add(createTimer(millsUntilEnd = millisUntilEnd))
            }
            else -> {
                clearAllTimer(removeObs = true)
                tryReInflate()
            }
        }
    }

    /**
     * The timer ticks every 1000 ms and is started before it is returned.
     */
    private fun createTimer(millsUntilEnd: Long): CountDownTimer {
        return object : CountDownTimer(millsUntilEnd, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                ObnotroUIUtil.visible(countDownTipView)
                val ls = DateUtil.tryMillisToDHMS(millisUntilFinished)
                // Shows the element at index 3 plus one, so 4 is shown as "请稍后 5s"; a shorter list
                // leaves the number blank.
                val s = ls!!.getOrNull(3)?.let { "${it + 1}" } ?: ""
                countDownTipView.text = "请稍后 $s" + "s"
            }

            /**
             * Marking the data finished before re-inflating lets inflate take the normal display
             * path.
             */
            override fun onFinish() {
                secKilEvent?.markWaitingFinish()
                clearAllTimer(removeObs = true)
                tryReInflate()
            }
        }.start()
    }

    /**
     * Runs on the same ConstraintSet after the default constraints and before applyTo, so its
     * rules can override them; its exceptions are ignored.
     */
    protected abstract fun ConstraintSet.extInPositioning()

    /**
     * Every view starts hidden, so nothing shows until inflate chooses a state.
     */
    private fun initView() {
        buyNowView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, 24.dp.toInt(), 24.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_sec_kil_buy_now))
        }.also {
            ObnotroUIUtil.hide(it)
        }
        //sale out case
        disableTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // goneEndMargin applies when the end target, rightIconView, is gone, which keeps
                // the tip 10dp from the edge.
                goneEndMargin = 10.dp.toInt()
            }
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_plp))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(2)
            text = ""
            gravity = Gravity.END
        }.also {
            ObnotroUIUtil.hide(it)
        }
        rightIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, 16.dp.toInt(), 16.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // enabled / disabled arrow selector
            setImageDrawable(
                buildImgEnableSelector(
                    R.drawable.ic_sec_kil_buy_arrow_on,
                    null,
                    R.drawable.ic_sec_kil_buy_arrow_off,
                    null,
                    false
                )
            )
        }.also {
            ObnotroUIUtil.hide(it)
        }
        // Clickable and sized to fill the parent, this overlay takes the touches while it is
        // visible, so the button beneath cannot be clicked during the countdown.
        countDownTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
            isClickable = true
        }.also {
            ObnotroUIUtil.hide(it)
        }

        (try {
            // If buildViewList throws, no views are added here.
            buildViewList()
        } catch (e: Exception) {
            null
        })?.apply {
            val noParentView = filter { it.parent == null }
            noParentView.forEach { addView(it) }
        }

        //调整成为实际需要的样式
        val cs = ConstraintSet()
        // Cloning copies the constraints of the views already added, so the calls below only
        // adjust them.
        cs.clone(this)
        // Background sits on the bottom edge at full width; the other views centre vertically on
        // it.
        cs.bottom_to_bottom_of_parent(getBgView())
        cs.fill_horizontal_of_parent(getBgView())

        cs.start_to_start_of_parent(getSecKilPriceView(), 10.dp.toInt())
        cs.center_vertical_of(getSecKilPriceView(), getBgView())

        cs.end_to_end_of_parent(rightIconView, 10.dp.toInt())
        cs.center_vertical_of(rightIconView, getBgView())

        // The buy-now icon and the tip text share the same anchor 5dp left of the arrow; the
        // display states show only one of them at a time.
        cs.end_to_start_of(buyNowView, rightIconView, 5.dp.toInt())
        cs.center_vertical_of(buyNowView, getBgView())

        //sale out case
        cs.end_to_start_of(disableTipView, rightIconView, 5.dp.toInt())
        cs.center_vertical_of(disableTipView, getBgView())

        cs.fill_parent(countDownTipView)
        try {
            cs.extInPositioning()
        } catch (e: Exception) {
        }
        cs.applyTo(this)
    }

    /**
     * The owner returned here decides whether the waiting countdown can run at all.
     */
    interface Callback {
        /**
         * Receives the stored event and the clicked view.
         */
        fun onSecKilEventActionBtnClicked(secKilEvent: SecKilEventUIData, eView: View)
        fun getLifecycleOwnerIns(): LifecycleOwner?
    }

}
