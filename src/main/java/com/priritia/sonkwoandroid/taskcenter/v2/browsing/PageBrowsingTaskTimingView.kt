/*
 * Shows a countdown badge for a page-browsing task: a label and progress bar while timing, then a
 * single return label once done. startTiming stores the callback, resets the visuals and starts
 * one CountDownTimer. Each tick advances the bar, and onFinish switches to the finished state and
 * notifies the callback. stopTiming detaches the callback and cancels timers, and timerList holds
 * at most one timer because every start clears it first.
 */
package com.priritia.sonkwoandroid.taskcenter.v2.browsing

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.SimpleProgressView

class PageBrowsingTaskTimingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Implemented by the owner passed to startTiming; completion fires once per finished timer,
     * and click events fire on every tap while a callback is attached.
     */
    interface Callback {
        fun onPageBrowsingTimingComplete()
        fun onPageBrowsingTimingClicked(timingComplete: Boolean, view: View)
    }

    /**
     * True while a timer is pending or after completion; false before the first start, after
     * stopTiming, and after startTiming with zero or fewer seconds.
     */
    val inTimingOrFinish: Boolean get() = timingFinish || timerList.isNotEmpty()

    internal var outerDelegate: Callback? = null

    /**
     * Only setTimingFinish writes this flag; it decides which child views are shown and what a
     * click reports.
     */
    private var timingFinish = false
    private val timerList by lazy { ArrayList<CountDownTimer>() }

    init {
        background = buildShapeRect(
            R.color.color_30313e,
            cornersEachRadiusPx = floatArrayOf(
                100.dp,
                0f,
                0f,
                100.dp,
            ),
        )

        minWidth = 76.dp.toInt()
        minHeight = 38.dp.toInt()
        // The listener reads timingFinish at click time, and a tap does nothing when no callback
        // is attached, such as before startTiming or after stopTiming.
        setOnClickListener {
            outerDelegate?.onPageBrowsingTimingClicked(
                timingComplete = timingFinish,
                view = it,
            )
        }
    }

    private val inProgressDescView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        text = ""
        gravity = Gravity.CENTER
    }

    internal val timingProgressView = SimpleProgressView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 50.dp.toInt(), heightPX = 3.dp.toInt())
    }

    private val onFinishDescView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        text = "返回上级页"
        setDrawableEnd(
            resources.getCompatDrawable(R.drawable.ic_arrow_right),
            5.dp.toInt(),
            R.color.bsc_color_white
        )
        visibility = View.GONE
    }

    /**
     * This block must follow the view properties, because Kotlin runs initializers in declaration
     * order and an earlier block would see the views still unset.
     */
    init {
        addAll(
            inProgressDescView,
            timingProgressView,
            onFinishDescView
        )

        // 绑定布局约束:
        ConstraintSet().apply {
            // Cloning copies the layout's current constraints before these are added: the bar is
            // pinned to the end and bottom, the label sits above it aligned to its start, and the
            // finish label is centered vertically across the width.
            clone(this@PageBrowsingTaskTimingView)
            start_to_start_of(inProgressDescView, timingProgressView)
            top_to_top_of_parent(inProgressDescView, 5.dp.toInt())
            bottom_to_top_of(inProgressDescView, timingProgressView, 2.dp.toInt())
            end_to_end_of_parent(timingProgressView, 5.dp.toInt())

            top_to_bottom_of(timingProgressView, inProgressDescView, 2.dp.toInt())
            bottom_to_bottom_of_parent(timingProgressView, 5.dp.toInt())

            center_vertical_of_parent(onFinishDescView)
            fill_horizontal_of_parent(onFinishDescView, 10.dp.toInt())
            applyTo(this@PageBrowsingTaskTimingView)
        }
    }

    /**
     * Swaps between the two visual states: the label and bar while timing, and the finish label
     * alone once done.
     */
    internal fun setTimingFinish(finish: Boolean){
        this.timingFinish = finish

        inProgressDescView.visibility = if (finish) View.GONE else View.VISIBLE
        timingProgressView.visibility = if (finish) View.GONE else View.VISIBLE

        onFinishDescView.visibility = if (finish) View.VISIBLE else View.GONE
    }

    /**
     * Prepares the label and bar before resetting state, and startTimer then cancels any running
     * timer, so calling this again restarts the countdown with the new callback.
     */
    fun startTiming(countdownTimeInSec: Int, callback: Callback){
        outerDelegate = callback
        inProgressDescView.text = "浏览${countdownTimeInSec}秒\n完成任务"
        timingProgressView.inflate(SimpleProgressView.ProgressViewData(countdownTimeInSec.toFloat()))
        setTimingFinish(finish = false)
        startTimer(
            countdownTimeInSec * 1000L,
        )
    }

    /**
     * Detaching the callback before cancelling means no completion or click reaches the old owner,
     * and the view returns to the in-progress look.
     */
    fun stopTiming(){
        setTimingFinish(finish = false)
        outerDelegate = null
        clearAllTimer()
    }

    private fun startTimer(millsUntilEnd: Long){
        clearAllTimer()

        // A zero or negative duration starts no timer, so onPageBrowsingTimingComplete never fires
        // for it.
        millsUntilEnd.takeIf { it>0L }?.let {
            timerList.add(
                createTimer(millsUntilEnd = it)
            )
        }
    }

    internal fun clearAllTimer(){
        timerList.forEach {
            try {
                it.cancel()
            }catch (ex: Exception){
                //ignore...
            }
        }
        timerList.clear()
    }

    private fun createTimer(millsUntilEnd: Long): CountDownTimer{
        return object : CountDownTimer(millsUntilEnd, 1000L){
            override fun onTick(millisUntilFinished: Long) {

                // Progress is the elapsed whole seconds plus one: with 15000 ms total, the first
                // tick at about 15000 ms left gives progress 1, and one second later gives 2.
                val currentTime = (millsUntilEnd - millisUntilFinished) / 1000L
                timingProgressView.updateCurrentProgress(
                    progressValue = (currentTime.toInt() + 1).toFloat(),
                    byAnimation = true,
                )
            }

            /**
             * Clearing the list before the callback leaves inTimingOrFinish true through
             * timingFinish, and a callback that starts timing again is not undone by this clear.
             */
            override fun onFinish() {
                setTimingFinish(finish = true)
                clearAllTimer()

                outerDelegate?.onPageBrowsingTimingComplete()
            }

        }.start()
    }
}
