/*
 * Shows a flash-sale bottom bar: an icon stacked over a live countdown text, a price with a label
 * on the right, and an overlay that can cover the whole bar. `inflate` stores the SKU data, the
 * sale data and the callback, sets the price, and ties the countdown to the host lifecycle.
 * Resuming the host, or the bar becoming visible, recomputes the sale period and starts a
 * one-second countdown. Pausing the host, or hiding the bar, cancels it. A tap on the bar is
 * forwarded to the callback as `SEC_KIL_BUY` once data has been set.
 */
package com.priritia.sonkwoandroid.pdp.ui.bottom

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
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
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData

class PDPSecKilBottomBar(context: Context) : ConstraintLayout(context) {
    private var skuData: PLPItemUIData? = null
    private var secKilData: SecKilUIData? = null
    private var outerDelegate: ProductDetailBottomBar.Callback? = null
    /**
     * Holds at most one running timer, because `startTimer` clears the list before adding;
     * `clearAllTimer` cancels and empties it.
     */
    private val timerList: ArrayList<CountDownTimer> by lazy { arrayListOf() }

    /**
     * Registered only by the unblocked path of `inflate`, so a blocked pre-period bar keeps no
     * lifecycle-driven countdown.
     */
    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            handleCountDown()
        }

        override fun onPause(owner: LifecycleOwner) {
            clearAllTimer()
        }
    }

    /**
     * Heads a packed vertical chain with `countDownView`, so the icon and countdown are centered
     * as one block at the left of the bar.
     */
    private val secKilIcon: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(
            widthPX = 69.dp.toInt(),
            heightPX = 16.dp.toInt()
        ).apply { verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED }

        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(R.drawable.sku_detail_seckill_text3))
    }

    /**
     * Starts empty and is filled only by `handleCountDown` and the timer callbacks.
     */
    private val countDownView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()

        includeFontPadding = false
        this.gravity = Gravity.START

        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.white))

        text = ""
    }

    private val secKilPriceView = PriceView(context, PriceView.Style.SALE_WHITE_22).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
    }

    private val secKilPriceDescView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()

        includeFontPadding = false
        this.gravity = Gravity.START

        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))

        text = "秒杀价"
    }

    /**
     * Fills the whole bar and is clickable, so while it is shown it takes the taps that would
     * otherwise reach the bar's buy listener.
     */
    private val onPreStatusView: View = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, true)
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        textLinesLimit(1)
        text = "敬请期待"
        background = ColorDrawable(resources.getCompatColor(R.color.color_C9C7CF))
        isClickable = true
        ObnotroUIUtil.hide(this)
    }

    init {
        background = resources.getCompatDrawable(R.drawable.sku_detail_seckill_bg2)
        // Taps before `inflate` has stored SKU data are ignored.
        setOnClickListener {
            val theUIData = skuData ?: return@setOnClickListener
            outerDelegate?.onBottomBarWidgetClicked(
                ProductDetailBottomBar.WidgetEnum.SEC_KIL_BUY,
                theUIData,
                it
            )
        }

        // The children must be added before `clone` so the `ConstraintSet` knows their ids.
        addAll(secKilIcon, countDownView, secKilPriceView, secKilPriceDescView, onPreStatusView)

        ConstraintSet().apply {
            clone(this@PDPSecKilBottomBar)

            start_to_start_of_parent(secKilIcon, 10.dp.toInt())
            top_to_top_of_parent(secKilIcon)
            bottom_to_top_of(secKilIcon, countDownView)

            start_to_start_of(countDownView, secKilIcon)
            top_to_bottom_of(countDownView, secKilIcon, 5.dp.toInt())
            bottom_to_bottom_of_parent(countDownView)

            // The label is pinned to the right edge and the price sits just left of it; the
            // label's bottom is aligned 4dp off the price's bottom, and the price is centered
            // vertically.
            end_to_end_of_parent(secKilPriceDescView, 10.dp.toInt())
            bottom_to_bottom_of(secKilPriceDescView, secKilPriceView, 4.dp.toInt())

            end_to_start_of(secKilPriceView, secKilPriceDescView, 2.dp.toInt())
            center_vertical_of_parent(secKilPriceView)

            fill_parent(onPreStatusView)

            applyTo(this@PDPSecKilBottomBar)
        }
    }

    /**
     * Reacts only to a real change, so repeated calls with the same value neither restart nor
     * cancel the timer. `VISIBLE` starts the countdown; `INVISIBLE` or `GONE` cancels it.
     */
    override fun setVisibility(visibility: Int) {
        val lastVis = getVisibility()
        super.setVisibility(visibility)
        val nowVis = getVisibility()
        if(lastVis != nowVis){
            if(nowVis == View.VISIBLE){
                handleCountDown()
            }else{
                clearAllTimer()
            }
        }
    }

    /**
     * Can be called again with new data; the stored fields are replaced and the observer is
     * re-registered.
     */
    fun inflate(
        skuData: PLPItemUIData,
        secKilData: SecKilUIData,
        blockOnPre: Boolean = false,
        callback: ProductDetailBottomBar.Callback
    ) {
        this.skuData = skuData
        this.secKilData = secKilData
        this.outerDelegate = callback
        // When blocked, the overlay covers the bar and the observer is removed. The price is left
        // unset in this case.
        if(blockOnPre && secKilData.periodStatus == PeriodStatusEnum.ON_PRE_PERIOD){
            ObnotroUIUtil.visible(onPreStatusView)
            callback.lifecycleOwnerIns?.lifecycle?.removeObserver(uiHostLifecycleObserver)
            return
        }

        ObnotroUIUtil.hide(onPreStatusView)

        secKilPriceView.setDataAndType(secKilData.secKilPrice)

        //解除绑定,重新绑定
        callback.lifecycleOwnerIns?.let {
            it.lifecycle.removeObserver(uiHostLifecycleObserver)
            it.lifecycle.addObserver(uiHostLifecycleObserver)
        }

    }

    /**
     * Recomputes the period from the start and end seconds at call time rather than using the
     * stored `periodStatus`, so a sale that has begun or ended since `inflate` is shown correctly.
     */
    private fun handleCountDown() {
        val nullableSecKilData = secKilData?:return
        when(PeriodStatusEnum.checkPeriodStatus(nullableSecKilData.startTimeInSec, nullableSecKilData.endTimeInSec)) {
            PeriodStatusEnum.ON_PRE_PERIOD -> {
                countDownView.text = "未开始"
            }
            PeriodStatusEnum.ON_POST_PERIOD -> {
                countDownView.text = "已结束"
            }
            PeriodStatusEnum.IN_PROGRESS -> {
                countDownView.text = ""
                val total = nullableSecKilData.endTimeInSec
                // A failed conversion yields 0, which makes the remaining time negative and shows
                // the ended text.
                val totalAsTimestamp = total.getToTimestampInMs() ?: 0L
                val cur = getDeviceTimeMs()
                // For example, an end time 90 s past the device clock gives 90000 ms, which starts
                // a 90-second timer.
                totalAsTimestamp.minus(cur).takeIf { it > 0 }?.let {
                    startTimer(it)
                } ?: kotlin.run {
                    countDownView.text = "已结束"
                }
            }
            else -> {
                countDownView.text = ""
            }
        }
    }

    /**
     * Cancels any earlier timer first so two timers never write to the same text.
     */
    private fun startTimer(millisUntilEnd: Long){
        clearAllTimer()
        millisUntilEnd.takeIf { it > 0 }?.let {
            timerList.add(createTimer(it))
        }
    }

    private fun clearAllTimer(){
        timerList.forEach {
            // Exceptions from `cancel` are swallowed so every timer is still dropped from the
            // list.
            try{
                it.cancel()
            }catch (e: Exception) {

            }
        }
        timerList.clear()
    }

    /**
     * The timer is started here with a 1000 ms tick, so the caller only needs to keep a reference
     * to it for cancelling.
     */
    private fun createTimer(millsUntilEnd: Long): CountDownTimer{
        val timer = object : CountDownTimer(millsUntilEnd, 1000) {
            override fun onTick(mills: Long) {
                // The returned list is read by index as day, hour, minute, second. Hours, minutes
                // and seconds are padded to two digits, days are not, and missing entries print as
                // empty. For example, [1, 5, 3, 42] gives "距结束 1天05:03:42".
                DateUtil.tryMillisToDHMS(mills)?.let {
                    val day = it.getOrNull(0) ?: ""
                    val hour = it.getOrNull(1)?.let {
                        if (it < 10) {
                            "0$it"
                        } else {
                            it.toString()
                        }
                    } ?: ""
                    val minute = it.getOrNull(2)?.let {
                        if (it  < 10) {
                            "0$it"
                        } else {
                            it.toString()
                        }
                    } ?: ""
                    val second = it.getOrNull(3)?.let {
                        if (it  < 10) {
                            "0$it"
                        } else {
                            it.toString()
                        }
                    } ?: ""
                    countDownView.text = "距结束 ${ day }天${hour}:${minute}:${second}"
                }
            }

            override fun onFinish() {
                countDownView.text = "已结束"
                // Empties the list so a later `clearAllTimer` does not cancel an already finished
                // timer.
                clearAllTimer()
            }
        }.start()

        return timer
    }

}
