package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData

/**
 * Count-down of one sec-kill event in the v2 hall: before the start it counts to the start, while in
 * progress to the end, and tells the callback which of the two was reached.
 */
class SecKilCountDownViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Callback {
        /**
         * Exactly one flag is true per call: toStart when the start was reached, toEnd when the
         * end was reached.
         */
        fun onSecKilTimerFinish(toStart: Boolean, toEnd: Boolean)
    }

    /**
     * Replaced on every display; while null, finish events are simply not reported.
     */
    private var outerDelegate: Callback? = null

    private var secKilInfo: SecKilUIData? = null

    // Whether the running timer counts to the start (true) or to the end (false)
    private var countingToStart = false
    /**
     * The setter switches all six countdown views together so they never disagree; the description
     * view is left as it is.
     */
    private var showCountDownViews = false
        set(value) {
            // Stored so the current state can be read back; the views follow it directly.
            field = value
            dayView.isVisible = value
            hourView.isVisible = value
            colonOneView.isVisible = value
            minuteView.isVisible = value
            colonTwoView.isVisible = value
            secondView.isVisible = value
        }

    /**
     * Holds at most one timer, because startTimer clears the list before adding to it.
     */
    private val timerList: ArrayList<CountDownTimer> by lazy {
        // Lazy, so the list is created on the first timer or clear.
        ArrayList()
    }

    // Creates a text view with a generated id and applies the given setup
    private inline fun buildAppCompatTextView(block: AppCompatTextView.() -> Unit): TextView {
        // A generated id lets each child be found and laid out like an inflated view.
        val view = AppCompatTextView(context)
        view.id = View.generateViewId()
        view.block()
        return view
    }

    /**
     * Shows the state text, such as time to end, start time or finished, and stays visible in
     * every handled state.
     */
    internal val descView = buildAppCompatTextView {
        layoutParams = LinearParams()
        includeFontPadding = false
        gravity = Gravity.START
        setTextColor(resources.getCompatColor(R.color.color_585865))
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        text = ""
    }

    internal val dayView = buildAppCompatTextView {
        layoutParams = LinearParams()
        includeFontPadding = false
        gravity = Gravity.START
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
        text = ""
        updateMargins(null, null, 4.dp.toInt())
        textBold()
    }

    internal val hourView = buildAppCompatTextView {
        // Fixed 16 dp boxes; onTick pads hours, minutes and seconds to two digits so they fill the
        // box evenly.
        layoutParams = LinearParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        text = ""
        updateMargins(null, null, 4.dp.toInt())
        // This later gravity replaces the START value set above, so the digits are centred in the
        // box.
        gravity = Gravity.CENTER
        textBold()
        background = buildShapeRect(
            R.color.color_30313e,
            cornersRadiusPx = 2.dp
        )
    }

    /**
     * Colons are plain views because only their visibility is toggled; their text never changes
     * after setup.
     */
    private val colonOneView: View = buildAppCompatTextView {
        layoutParams = LinearParams(widthPX = 8.dp.toInt(), heightPX = 16.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        setTextColor(resources.getCompatColor(R.color.color_30313e))
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
        text = ":"
        gravity = Gravity.CENTER
        textBold()
    }

    internal val minuteView = buildAppCompatTextView {
        layoutParams = LinearParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt())
        includeFontPadding = false
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        gravity = Gravity.START
        text = ""
        gravity = Gravity.CENTER
        textBold()
        background = buildShapeRect(
            R.color.color_30313e,
            cornersRadiusPx = 2.dp
        )
    }

    private val colonTwoView: View = buildAppCompatTextView {
        layoutParams = LinearParams(widthPX = 8.dp.toInt(), heightPX = 16.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        setTextColor(resources.getCompatColor(R.color.color_30313e))
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
        text = ":"
        gravity = Gravity.CENTER
        // Gives the colon a small margin in the position set by the sixth argument, separating it
        // from the seconds box.
        updateMargins(null, null, null, null, null, 2.dp.toInt())
        textBold()
    }

    internal val secondView = buildAppCompatTextView {
        layoutParams = LinearParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt())
        includeFontPadding = false
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        gravity = Gravity.START
        text = ""
        gravity = Gravity.CENTER
        textBold()
        background = buildShapeRect(
            R.color.color_30313e,
            cornersRadiusPx = 2.dp
        )
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Order here is the on-screen order from left to right: description, day, hour, colon,
        // minute, colon, second.
        addAll(
            descView,
            dayView,
            hourView,
            colonOneView,
            minuteView,
            colonTwoView,
            secondView
        )
    }

    /**
     * Replaces the callback and data and cancels any running timer. If the target time has already
     * passed, it reports the finish at once instead of counting.
     */
    fun display(
        secKilInfo: SecKilUIData,
        callback: Callback?
    ) {
        this.secKilInfo = secKilInfo
        this.outerDelegate = callback
        isVisible = true

        // Any running timer is cancelled before the new state is applied, so repeated display
        // calls never leave two timers writing to the same views.
        stop()
        when (secKilInfo.periodStatus) {
            PeriodStatusEnum.IN_PROGRESS -> {
                val endTimeInSec = secKilInfo.endTimeInSecLong
                val nowTimeInSec = secKilInfo.nowTimeInSecLong
                // Both times are in seconds, so the difference is converted to milliseconds for
                // the timer. Example: end 1000, now 940 gives 60 s, started as 60000 ms.
                val seconds = endTimeInSec - nowTimeInSec

                // Zero or negative remaining time means the period is already over, so the
                // callback fires at once instead of starting a timer.
                if (seconds > 0) {
                    descView.text = "距结束还有"
                    showCountDownViews = true
                    countingToStart = false
                    startTimer(seconds * 1000)
                } else {
                    descView.text = "已结束"
                    showCountDownViews = false
                    // Reports the end as reached (toStart false, toEnd true) without starting a
                    // timer.
                    outerDelegate?.onSecKilTimerFinish(false, true)
                }
            }
            PeriodStatusEnum.ON_PRE_PERIOD -> {
                // Same rule for the start: e.g. start 1200 and now 1000 give 200 s, started as
                // 200000 ms.
                val seconds = secKilInfo.startTimeInSecLong - secKilInfo.nowTimeInSecLong
                if (seconds > 0) {
                    descView.text = "距开始还有"
                    showCountDownViews = true
                    countingToStart = true
                    startTimer(seconds * 1000)
                } else {
                    showCountDownViews = false
                    // Reports the start as reached (toStart true, toEnd false) without starting a
                    // timer.
                    outerDelegate?.onSecKilTimerFinish(true, false)
                }
            }
            PeriodStatusEnum.ON_POST_PERIOD -> {
                // After the period nothing is counted and no callback fires.
                descView.text = "已结束"
                showCountDownViews = false
            }
            else -> {
                // Visibility was set true at the start of display, so this is the only path that
                // leaves the view hidden.
                isVisible = false
            }
        }
    }



    /**
     * Cancels any running timer; a cancelled CountDownTimer never calls onFinish, so no finish is
     * reported.
     */
    fun stop() {
        clearAllTimer()
    }

    private fun startTimer(millisUntilEnd: Long) {
        // Cleared here too, so every caller of startTimer keeps the single-timer rule, not only
        // display.
        clearAllTimer()
        // A non-positive duration starts no timer and leaves the list empty.
        if (millisUntilEnd > 0L) {
            // Only the newest timer is kept, so stop() can always reach it.
            timerList.add(createTimer(millisUntilEnd))
        }
    }

    internal fun clearAllTimer() {
        timerList.forEach {
            // Each cancel is guarded so a failure on one timer still lets the list be cleared.
            try {
                it.cancel()
            } catch (e: Exception) {
                // ignore
            }
        }
        // Emptied after cancelling, so cancelled timers are not kept or cancelled again.
        timerList.clear()
    }

    private fun createTimer(millsUntilEnd: Long): CountDownTimer {
        // The timer is started here, so the caller only stores it; ticks arrive every 1000 ms on
        // the thread that created it, which is why views are touched directly.
        return object: CountDownTimer(millsUntilEnd, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Index 0..3 are read as day, hour, minute and second; a missing entry becomes an
                // empty string rather than failing. Example: 90061000 ms gives "1天", "01", "01",
                // "01".
                with(DateUtil.tryMillisToDHMS(millisUntilFinished)!!) {
                    val day = this.getOrNull(0)?.toString() ?: ""
                    val hour = this.getOrNull(1)?.let {
                        // Pads single digits so the fixed 16dp boxes always show two characters,
                        // e.g. 7 becomes "07"; values of 10 or more are used as they are.
                        if (it < 10) "0${it}"
                        else "${it}"
                    } ?: ""
                    val minute = this.getOrNull(2)?.let {
                        if (it < 10) "0${it}"
                        else "${it}"
                    } ?: ""
                    val second = this.getOrNull(3)?.let {
                        if (it < 10) "0${it}"
                        else "${it}"
                    } ?: ""

                    // The day unit is always appended, so an empty day value still shows "天".
                    dayView.text = "${day}天"
                    hourView.text = hour
                    minuteView.text = minute
                    secondView.text = second
                }
            }

            override fun onFinish() {
                // Read before any state changes, so the callback reports what this timer was
                // counting towards.
                val toStart = countingToStart
                // Only a count to the end sets the finished text; reaching the start leaves the
                // description as it was.
                if (!toStart) descView.text = "已结束"
                showCountDownViews = false
                // Empties the list, since this timer has already run out.
                clearAllTimer()
                // Called last, so a callback that calls display again starts with no timer and the
                // boxes hidden.
                outerDelegate?.onSecKilTimerFinish(toStart, !toStart)
            }
        }.start()
    }
}
