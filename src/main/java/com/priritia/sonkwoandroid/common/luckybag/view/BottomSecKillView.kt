/*
 * Draws the seckill bottom panel: a badge, a countdown line, and the seckill price next to a fixed
 * label at the right edge, over a seckill background. display() sets the price and picks the
 * countdown text from the bean's start and end times. While the sale is live, it runs a one-second
 * CountDownTimer. It also wires the click to the seckill payment callback and a tracking event.
 * The timer is kept in countDownTimer so that a later display() or finishCountDown() can cancel
 * it.
 */
package com.priritia.sonkwoandroid.common.luckybag.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.widget.dsl.*
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.luckybag.callback.CashPayCallBack

class BottomSecKillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Null until the first display() that falls inside the sale window.
     */
    private var countDownTimer: CountDownTimer? = null
    private val secKillTextImg = ImageView(context).apply {
        id = generateViewId()
        layoutParams = LinearParams(widthPX = 66.dp.toInt(), heightPX = 16.dp.toInt())
        background = resources.getCompatDrawable(R.drawable.sku_detail_seckill_text3)
    }

    private val countDownTime: TextView = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.white))
        text = "倒计时显示"
    }

    private val price: TextView = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_secondary))
        setTextColor(resources.getCompatColor(R.color.white))
        textBold()
        text = "￥900.00"
    }

    private val fixTxt: TextView = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_2XL))
        setTextColor(resources.getCompatColor(R.color.color_F5F5F5))
        text = "秒杀价"
    }

    init {
        // Hidden until display() is called.
        isVisible = false
        background = resources.getCompatDrawable(R.drawable.sku_detail_seckill_bg2)
        addAll(secKillTextImg, countDownTime, price, fixTxt)

        // The badge sits at the top left, with the countdown below it and aligned to its start.
        // The price is placed left of the fixed label, which is anchored to the right edge, and
        // both are centred vertically.
        withConstraintSetDsl {
            secKillTextImg.top_to_top_of_parent(8.dp.toInt())
            secKillTextImg.start_to_start_of_parent(30.dp.toInt())

            countDownTime.top_to_bottom_of(secKillTextImg, 3.dp.toInt())
            countDownTime.start_to_start_of(secKillTextImg)

            fixTxt.center_vertical_of_parent()
            price.center_vertical_of_parent()
            price.end_to_start_of(fixTxt, 2.dp.toInt())
            fixTxt.end_to_end_of_parent(25.dp.toInt())
        }
    }

    fun display(bean: DetailBottomBean, callback: CashPayCallBack) {
        isVisible = true
        // The placeholder price from construction is always replaced here. bean.start and bean.end
        // are multiplied by 1000 before being compared with System.currentTimeMillis(), so they
        // are treated as seconds.
        price.text = "¥${StringUtils.getNumRoundValue(bean.price.toDouble(), 2, true)}"
        //倒计时
        if (bean.start * 1000 > System.currentTimeMillis()) {
            // The start is still in the future: no timer is started or cancelled in this branch.
            countDownTime.text = "未开始"
        } else if (System.currentTimeMillis() > bean.end * 1000) {
            // The end has passed, so the text shows the sale as ended.
            countDownTime.text = "已结束"
        } else {
            // Each call in the live window cancels the earlier timer before building a new one,
            // so only one timer ticks into the TextView.
            countDownTimer?.cancel()
            // The timer runs for the milliseconds left until bean.end and ticks every 1000 ms.
            countDownTimer = object : CountDownTimer(bean.end * 1000 - System.currentTimeMillis(), 1000) {
                // Splits the remainder into days, hours, minutes and seconds by subtracting each
                // larger unit first. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1
                // second, shown as 1天01:01:01. The unit constants are Int, but multiplying by a
                // Long day or hour keeps the arithmetic in Long.
                override fun onTick(millisUntilFinished: Long) {
                    //计算天数
                    val day = millisUntilFinished / (1000 * 60 * 60 * 24)
                    //计算小时
                    val hour = (millisUntilFinished - (day * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60)
                    // A one-digit value gets a leading zero, and minutes and seconds below are
                    // padded the same way. Hours stay within 0 to 23 because whole days are
                    // removed first.
                    val hourString = if (hour.toString().length == 1) "0$hour" else hour.toString()
                    //计算分钟
                    val min =
                        (millisUntilFinished - (day * (1000 * 60 * 60 * 24)) - (hour * (1000 * 60 * 60))) / (1000 * 60)
                    val minString = if (min.toString().length == 1) "0$min" else min.toString()
                    //计算秒数
                    val second = (millisUntilFinished -
                            (day * (1000 * 60 * 60 * 24)) - (hour * (1000 * 60 * 60)) - (min * (1000 * 60))) / 1000
                    val secondString = if (second.toString().length == 1) "0$second" else second.toString()
                    when {
                        // The day count appears only when at least one full day remains; otherwise
                        // the text is just hh:mm:ss.
                        day > 0 -> countDownTime.text = "距结束 ${day}天$hourString:$minString:$secondString"
                        else -> countDownTime.text = "距结束 $hourString:$minString:$secondString"
                    }
                }

                // Runs when the remaining time reaches zero, so the text turns to ended without
                // another display() call.
                override fun onFinish() {
                    countDownTime.text = "已结束"
                }
            }.also {
                it.start()
            }
        }
        // Each display() replaces the click listener, so taps use the latest bean's eventId, skuId
        // and skuArea.
        setOnClickListener {
            if (context != null) {
                callback.toSecKilPay(bean.eventId)
                // Posts the click event with the page name, plus the sku id and area as pa01 and
                // pa02.
                Tracker.postTrackTryDirectly(
                    "sd_ocb_click", mapOf(
                        "page_name" to "sd",
                        "pa01" to bean.skuId,
                        "pa02" to bean.skuArea
                    )
                )
            }
        }
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so the countdown text keeps its last value.
     */
    fun finishCountDown() {
        countDownTimer?.cancel()
    }
}
