/*
 * Shows a horizontal countdown to an end timestamp: an optional prefix, a day or label text, hour
 * : minute : second boxes, and a suffix, switching to a "coming soon" or "finished" label when
 * needed. display() stores the end time and registers a lifecycle observer on the host's owner.
 * That owner's onResume computes the remaining milliseconds against the device clock and starts a
 * one-second CountDownTimer, onPause cancels it, and onDestroy drops the end time. Each tick
 * splits the remaining time into day, hour, minute and second and writes zero-padded texts; at
 * zero the finished label shows and the callback is told. The style methods restyle the same child
 * views at any time, and createWithClockWrapper puts one inside a tinted row with a clock icon.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.obnotro.base.ext.dp
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R as CommonR
import com.priritia.R

/**SKU倒计时控件*/
class SkuCountDownKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Timers start only from the observer's onResume on this owner, so a callback with a null
     * lifecycleOwnerIns means the view never counts down; onCountDownFinish fires from startTimer
     * when no time is left and from the timer's onFinish.
     */
    interface Callback {
        /**获取到view所对于页面的lifecycleOwner*/
        val lifecycleOwnerIns: LifecycleOwner?
        fun onCountDownFinish()
    }

    companion object {

        /**
         * Returns the wrapper row and the countdown view inside it, so the caller adds the first
         * to its layout and calls display or a style method on the second; the given lp is used as
         * the wrapper's layout params.
         */
        fun createWithClockWrapper(ctx: Context, lp: ViewGroup.LayoutParams): Pair<ViewGroup, SkuCountDownKitView> {
            val clock: ImageView = AppCompatImageView(ctx).apply {  //icon
                id = View.generateViewId()
                layoutParams = LinearParams(widthPX = 12.dp.toInt(), heightPX = 12.dp.toInt()) ?: viewGroupParams()
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_clock_solid_36))
            }
            val tv = SkuCountDownKitView(ctx).also { tv ->
                tv.id = View.generateViewId()
                tv.layoutParams = LinearParams().apply {
                    // Leaves a 1dp gap between the clock icon and the countdown text.
                    marginStart = 1.dp.toInt()
                }
            }
            return LinearLayout(ctx).apply {
                id = View.generateViewId()
                orientation = LinearLayout.HORIZONTAL
                layoutParams = lp
                gravity = Gravity.CENTER_VERTICAL
                updatePaddings(5.dp.toInt(), 2.dp.toInt())
                background = buildShapeRectGradient(
                    R.color.color_F5222D_trans_10,
                    R.color.transparent,
                    cornersRadiusPx = 4.dp
                )
                addView(clock)
                addView(tv)
            } to tv
        }

    }

    private var showCountDownViews: Boolean = false
    private var showOnPrePeriodViews: Boolean = false
    private var showOnPostPeriodViews: Boolean = false

    /**
     * Holds the running timers; startTimer empties it before adding, so it normally holds at most
     * one.
     */
    private val timerList: ArrayList<CountDownTimer> by lazy { arrayListOf() }

    /**结束时间时间戳*/
    private var endTimeMs: Long? = null

    /**
     * Set by display; receives onCountDownFinish.
     */
    internal var outerDelegate: Callback? = null

    /**
     * When true, the days are folded into the hour count and the day number is left out of dayTv,
     * e.g. 2 days 3 hours shows "51" in hourTv.
     */
    internal var useDayToHour: Boolean = false

    /**
     * Written in front of dayTv's text on every tick.
     */
    internal var countDownDescPrefix: String = ""

    /**
     * Ties the timer to the host page so it runs only while the page is resumed.
     */
    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
            // The remaining time is recomputed from the stored end time on each resume, so time
            // spent paused is not lost; e.g. an end 10,000 ms after the device time starts a
            // 10,000 ms timer. After clear() the end time is null and nothing restarts.
            endTimeMs?.let {
                val diffTime = endTimeMs!! - getDeviceTimeMs()
                startTimer(diffTime)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            // Cancels timers but keeps endTimeMs, so the next resume picks the countdown up again.
            clearAllTimer()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Drops the end time and cancels timers when the host page is destroyed.
            clear()
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**创建单行文本view: 不带字体内边距, 指定文字颜色和字号*/
    private fun textViewLassMargin(
        params: ViewGroup.MarginLayoutParams?,
        textGravity: Int,
        textColorRes: Int,
        textSizeRes: Int
    ): TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = params ?: viewGroupParams()
        // Removing font padding keeps the text's height to its glyphs, so the digits fit the 16dp
        // boxes.
        includeFontPadding = false
        gravity = textGravity
        textSizePx(resources.getDimensionPixelSize(textSizeRes))
        setTextColor(resources.getCompatColor(textColorRes))
    }

    /*viewList start*/
    /**活动前缀提示*/
    private val prefixTv: TextView =
        textViewLassMargin(LinearParams(), Gravity.START, R.color.color_101012, CommonR.dimen.bsc_content_2XL).apply {
            text = ""
            textBold()
        }
    internal val dayTv: TextView =
        textViewLassMargin(LinearParams(), Gravity.START, R.color.color_FE3B42, CommonR.dimen.bsc_content_L).apply {
            text = ""
        }
    internal val hourTv: TextView = textViewLassMargin(
        LinearParams(heightPX = 16.dp.toInt()),
        Gravity.START,
        R.color.white,
        CommonR.dimen.bsc_content_simple
    ).apply {
        text = ""
        // Hour uses a minimum width instead of a fixed one, unlike minute and second, so
        // three-digit hour counts in useDayToHour mode can widen the box; both the TextView and
        // View minimums are set.
        minWidth = 16.dp.toInt()
        minimumWidth = 16.dp.toInt()
        gravity = Gravity.CENTER
        background = bgWithCorner(R.color.color_FE3B42, 2.dp)
    }
    internal val minuteTv: TextView = textViewLassMargin(
        LinearParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt()),
        Gravity.START,
        R.color.white,
        CommonR.dimen.bsc_content_simple
    ).apply {
        text = ""
        gravity = Gravity.CENTER
        background = bgWithCorner(R.color.color_FE3B42, 2.dp)
    }
    internal val secondTv: TextView = textViewLassMargin(
        LinearParams(widthPX = 16.dp.toInt(), heightPX = 16.dp.toInt()),
        Gravity.START,
        R.color.white,
        CommonR.dimen.bsc_content_simple
    ).apply {
        text = ""
        gravity = Gravity.CENTER
        background = bgWithCorner(R.color.color_FE3B42, 2.dp)
    }
    private val colonTv1: TextView = textViewLassMargin(
        LinearParams(),
        Gravity.START,
        R.color.color_FE3B42,
        CommonR.dimen.bsc_content_simple
    ).apply {
        text = " : "
        textBold()
    }

    private val colonTv2: TextView = textViewLassMargin(
        LinearParams(),
        Gravity.START,
        R.color.color_FE3B42,
        CommonR.dimen.bsc_content_simple
    ).apply {
        text = " : "
        textBold()
    }

    private val suffixTv: TextView =
        textViewLassMargin(LinearParams(), Gravity.START, R.color.color_101012, CommonR.dimen.bsc_content_2XL).apply {
            text = ""
        }

    private val onPrePeriodTv: TextView = textViewLassMargin(
        LinearParams(),
        Gravity.START,
        R.color.color_FE3B42,
        CommonR.dimen.bsc_content_simple
    ).apply {
        text = "即将开始"
        // Hidden until showComeUp or the visibility setters show it.
        visibility = View.GONE
    }

    private val finishedTv: TextView = textViewLassMargin(
        LinearParams(),
        Gravity.START,
        R.color.color_8E8E98,
        CommonR.dimen.bsc_content_simple
    ).apply {
        text = "已结束"
        visibility = View.GONE
    }
    /*viewList end*/

    init {
        // Child order fixes the layout: prefix, pre-period label, day text, hh : mm : ss, finished
        // label, suffix.
        addAll(prefixTv, onPrePeriodTv, dayTv, hourTv, colonTv1, minuteTv, colonTv2, secondTv, finishedTv, suffixTv)
    }

    /**控制时间部分展示*/
    internal fun setShowCountDownViews(value: Boolean) {
        showCountDownViews = value

        // The day text, the three boxes and both colons are shown or hidden together.
        dayTv.visibility = if (showCountDownViews) View.VISIBLE else View.GONE
        hourTv.visibility = if (showCountDownViews) View.VISIBLE else View.GONE
        minuteTv.visibility = if (showCountDownViews) View.VISIBLE else View.GONE
        secondTv.visibility = if (showCountDownViews) View.VISIBLE else View.GONE

        colonTv1.visibility = if (showCountDownViews) View.VISIBLE else View.GONE
        colonTv2.visibility = if (showCountDownViews) View.VISIBLE else View.GONE

        // Showing the countdown hides both status labels; hiding it leaves them to the other two
        // setters.
        if (value) {
            ObnotroUIUtil.hide(onPrePeriodTv)
            ObnotroUIUtil.hide(finishedTv)
        }
    }

    private fun setShowOnPrePeriodViews(value: Boolean) {
        showOnPrePeriodViews = value

        // The pre-period and finished labels are kept mutually exclusive: true shows the first and
        // hides the second, false the reverse.
        onPrePeriodTv.visibility = if (showOnPrePeriodViews) View.VISIBLE else View.GONE
        finishedTv.visibility = if (!showOnPrePeriodViews) View.VISIBLE else View.GONE
    }

    /**配置倒计时结束后的views是否展示: 比如'已结束'tv展示*/
    internal fun setShowOnPostPeriodViews(value: Boolean) {
        showOnPostPeriodViews = value

        // Mirror of setShowOnPrePeriodViews: true shows the finished label and hides the
        // pre-period label.
        finishedTv.visibility = if (value) View.VISIBLE else View.GONE
        onPrePeriodTv.visibility = if (!value) View.VISIBLE else View.GONE
    }

    fun memberPricingCoupon12Style(fatSpace: Boolean = false) {
        // Gives all count views and both status labels one color and size and removes the box
        // backgrounds, so the time renders as plain text; fatSpace picks " : " over ":".
        val tvList = arrayListOf<TextView>(dayTv, hourTv, minuteTv, secondTv, colonTv1, colonTv2, onPrePeriodTv, finishedTv)
        tvList.forEach { tv ->
            tv.setTextColor(resources.getCompatColor(R.color.color_65431F))
            tv.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            tv.background = null
        }
        colonTv1.text = if (fatSpace) " : " else ":"
        colonTv2.text = if (fatSpace) " : " else ":"
    }

    fun white12Style(fatSpace: Boolean = false) {
        // Same as memberPricingCoupon12Style but in white.
        val tvList = arrayListOf<TextView>(dayTv, hourTv, minuteTv, secondTv, colonTv1, colonTv2, onPrePeriodTv, finishedTv)
        tvList.forEach { tv ->
            tv.setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            tv.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            tv.background = null
        }
        colonTv1.text = if (fatSpace) " : " else ":"
        colonTv2.text = if (fatSpace) " : " else ":"
    }

    fun red12Style(fatSpace: Boolean = true) {
        // Only the day text, colons and status labels are recolored red; the hour, minute and
        // second boxes keep their background and text color and only shrink to the L size.
        val purity12SkuArray = arrayListOf<TextView>(dayTv, colonTv1, colonTv2, onPrePeriodTv, finishedTv)
        purity12SkuArray.forEach { tv ->
            tv.setTextColor(resources.getCompatColor(R.color.color_FE3B42))
            tv.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            tv.background = null
        }

        val purity12SkuBgArray = arrayListOf<TextView>(hourTv, minuteTv, secondTv)
        purity12SkuBgArray.forEach { tv ->
            tv.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
        }

        colonTv1.text = if (fatSpace) " : " else ":"
        colonTv2.text = if (fatSpace) " : " else ":"
    }

    fun redNoBg12Style(fatSpace: Boolean = false, withSuffix: Boolean = false) {
        val purity12SkuArray = arrayListOf<TextView>(dayTv, hourTv, minuteTv, secondTv, colonTv1, colonTv2, onPrePeriodTv, finishedTv)
        // The suffix joins the red restyle only when withSuffix is true; the prefix is never
        // touched.
        if (withSuffix) purity12SkuArray.add(suffixTv)
        purity12SkuArray.forEach { tv ->
            tv.setTextColor(resources.getCompatColor(R.color.color_FE3B42))
            tv.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            tv.background = null
        }

        colonTv1.text = if (fatSpace) " : " else ":"
        colonTv2.text = if (fatSpace) " : " else ":"
    }

    fun redBg12Style(fatSpace: Boolean = true) {
        val whiteColor = resources.getCompatColor(R.color.bsc_color_white)
        val redColor = resources.getCompatColor(R.color.color_FE3B42)

        // The status labels also get white text here, not only the boxes.
        val superBlackArray = arrayListOf<TextView>(hourTv, minuteTv, secondTv, onPrePeriodTv, finishedTv)
        superBlackArray.forEach { tv ->
            tv.setTextColor(whiteColor)
            tv.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            tv.background = null
        }

        val superBlackBgArray = arrayListOf<TextView>(hourTv, minuteTv, secondTv)
        // Red rounded backgrounds are put back after the loop above cleared them, giving white
        // digits on red boxes.
        superBlackBgArray.forEach { tv ->
            tv.background = bgWithCorner(R.color.color_FE3B42, 2.dp)
        }

        dayTv.setTextColor(redColor)

        val redTextArray = arrayListOf<TextView>(dayTv, colonTv1, colonTv2)
        redTextArray.forEach { tv ->
            tv.setTextColor(redColor)
            tv.textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            tv.text = if (fatSpace) " : " else ":"
        }
    }

    fun withStyle(
        countTextColorInt: Int? = null,
        countTextSizePx: Int? = null,
        dayTextColorInt: Int? = null,
        dayTextSizePx: Int? = null,
        hmsBgColorInt: Int? = null,
        columnTextColorInt: Int? = null,
        fatSpace: Boolean = false
    ) {
        // Each argument left null leaves that attribute as it is; the status labels and
        // prefix/suffix are never touched.
        val tvList = arrayListOf<TextView>(dayTv, hourTv, minuteTv, secondTv, colonTv1, colonTv2)
        tvList.forEach { tv ->
            countTextColorInt?.let {
                tv.setTextColor(countTextColorInt)
            }
            countTextSizePx?.let {
                tv.textSizePx(countTextSizePx)
            }
            // Applied after countTextColorInt in the same pass, so the day color wins for dayTv.
            dayTextColorInt?.takeIf { tv == dayTv }?.let { tv.setTextColor(dayTextColorInt) }
            dayTextSizePx?.takeIf { tv == dayTv }?.let { tv.textSizePx(dayTextSizePx) }

            // Replaces the hour, minute and second backgrounds with a solid rectangle with 2dp
            // corners in the given color.
            hmsBgColorInt?.takeIf { tv == hourTv || tv == minuteTv || tv == secondTv }?.let {
                tv.background = buildShapeRect(solidColor = hmsBgColorInt, cornersRadiusPx = 2.dp)
            }
            columnTextColorInt?.takeIf { tv == colonTv1 || tv == colonTv2 }?.let {
                tv.setTextColor(columnTextColorInt)
            }
        }

        colonTv1.text = if (fatSpace) " : " else ":"
        colonTv2.text = if (fatSpace) " : " else ":"
    }

    /**初始化*/
    fun display(
        endTimeMs: Long, countDownDescPrefix: String = "优惠仅剩",
        prefixTv: String = "", suffixTv: String = "",
        useDayToHour: Boolean = false,
        callback: Callback?
    ) {
        // Only stores state; the timer is started by the observer's onResume. If the owner is
        // already resumed, addObserver replays that event at once, so the countdown starts
        // immediately.
        this.outerDelegate = callback
        this.endTimeMs = endTimeMs
        this.countDownDescPrefix = countDownDescPrefix
        this.prefixTv.text = prefixTv
        this.suffixTv.text = suffixTv
        this.useDayToHour = useDayToHour

        callback?.lifecycleOwnerIns?.lifecycle?.run {
            // Removing before adding keeps repeated display calls from registering the observer
            // twice.
            removeObserver(uiHostLifecycleObserver)
            addObserver(uiHostLifecycleObserver)
        }
    }
    /**活动即将开始*/
    fun showComeUp(text: String = "即将开始", prefixTv: String = "") {
        // Clearing first stops a running timer from later switching the view to the finished state
        // over the "coming soon" label.
        clear()
        setShowCountDownViews(false)
        setShowOnPrePeriodViews(true)
        onPrePeriodTv.text = text
        this.prefixTv.text = prefixTv
    }

    /**活动结束*/
    fun showFinish(text: String = "已结束", prefixTv: String = "") {
        // Clearing first also removes the end time, so a later resume does not restart the
        // countdown.
        clear()
        setShowCountDownViews(false)
        setShowOnPostPeriodViews(true)
        finishedTv.text = text
        this.prefixTv.text = prefixTv
    }

    /**清空结束时间, 移除所有timer*/
    internal fun clear() {
        // A null end time is what stops onResume from starting a new timer.
        endTimeMs = null
        clearAllTimer()
    }

    private fun clearAllTimer() {
        timerList.forEach {
            // Each cancel is wrapped so one failure does not stop the rest or the list from being
            // emptied.
            try {
                it.cancel()
            } catch (_: Exception) { }
        }
        timerList.clear()
    }

    private fun startTimer(diffTimeMs: Long) {
        // Zero or negative remaining time becomes null and takes the finished branch, e.g. an end
        // 500 ms in the past gives -500.
        val _diffTimeMs: Long? = diffTimeMs.takeIf { it > 0L }

        clearAllTimer()
        if (_diffTimeMs != null) { //倒计时持续中
            setShowCountDownViews(true)
            createTimer(_diffTimeMs).also {
                timerList.add(it)
            }
        } else { //倒计时结束, 通知外部
            setShowCountDownViews(false)
            setShowOnPostPeriodViews(true)
            clearAllTimer()
            // This branch keeps endTimeMs, so every later resume of the host takes it again and
            // repeats this callback.
            outerDelegate?.onCountDownFinish()
        }
    }

    private fun createTimer(millsUntilEnd: Long): CountDownTimer {
        // Ticks every 1000 ms; CountDownTimer fires the first onTick right after start, so the
        // texts fill in at once.
        return object : CountDownTimer(millsUntilEnd, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val finalDiffTimeMs = millisUntilFinished
                // The list is read by position as day, hour, minute and second; a missing entry
                // gives day 0 or an empty text for that field.
                val diffTimeList = DateUtil.tryMillisToDHMS(finalDiffTimeMs)!!
                val day: Long = diffTimeList.getOrNull(0) ?: 0
                val hour: String = run {
                    var h = diffTimeList.getOrNull(1) ?: return@run ""
                    if (useDayToHour) { //该模式下, 将天数转为小时数添加到小时上
                        // e.g. 1 day and 5 hours gives h = 29.
                        h += 24 * day
                    }
                    // Values under 10 get a leading zero, e.g. 3 becomes "03".
                    if (h < 10) "0$h" else h.toString()
                }
                val minute: String = run {
                    val m = diffTimeList.getOrNull(2) ?: return@run ""
                    if (m < 10) "0$m" else m.toString()
                }
                val second: String = run {
                    val s = diffTimeList.getOrNull(3) ?: return@run ""
                    if (s < 10) "0$s" else s.toString()
                }
                // e.g. with prefix "优惠仅剩" and 2 days left dayTv reads "优惠仅剩2天 "; with 0 days or
                // useDayToHour it reads "优惠仅剩 ".
                if (!useDayToHour && day > 0) {
                    dayTv.text = "${countDownDescPrefix}${day}天 "
                } else dayTv.text = "${countDownDescPrefix} "
                hourTv.text = hour
                minuteTv.text = minute
                secondTv.text = second
            }

            override fun onFinish() {
                // Switches to the finished label and then clears the end time, so a later resume
                // does not start a new timer before the host is told.
                setShowCountDownViews(false)
                setShowOnPostPeriodViews(true)

                clear()
                outerDelegate?.onCountDownFinish()
            }
        }.start()
    }


}
