/*
 * Builds a community activity card entirely in code. A cover image fills the card, a status pill
 * with a coloured dot sits at the top left, a one-line title sits at the bottom, and a time row
 * sits above the title. The init block creates the children once and constrains them. Each later
 * bind goes through display(), which stores the item and callback, picks the pill text and dot
 * colour from periodStatus, and then calls handlePeriodTime() to fill the time row. When an
 * in-progress item has less than a day left, a per-second CountDownTimer is kept in timerList, and
 * every rebind cancels earlier timers before anything else.
 */
package com.priritia.sonkwoandroid.community.kit

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeOval
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.community.adapter.CommunityActivitiesCallback
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum.IN_PROGRESS
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum.LONG_TERMED
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum.ON_POST_PERIOD
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum.ON_PRE_PERIOD
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum.UNKNOWN
import com.obnotro.library_common.R as CommonR

class CommunityActivitiesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by display(). Until an item is bound, onClick has nothing to send.
     */
    private var data: CommunityActivitiesUIData? = null
    private var outerDelegate: CommunityActivitiesCallback? = null

    /**
     * Forwards the bound item and the clicked view to the callback. If either data or
     * outerDelegate is null, the click is dropped.
     */
    private val onClick = OnClickListener {
        data?.let { itItem ->
            outerDelegate?.onActivitiesClicked(itItem, it)
        }
    }

    private val imgView: ImageView
    private val statusView: TextView
    private val statusLabelView: View
    private val titleView: TextView

    val timeViewIcon: ImageView
    internal val timeView: TextView


    init {

        // This goes through the override below, so onClick is installed regardless of the
        // argument.
        setOnClickListener(onClick)

        imgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(null)
        }

        statusView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            textBold()
            // This overrides the START set a few lines above, so the pill text ends up centred.
            gravity = Gravity.CENTER
            updatePaddings(null, 6.dp.toInt(), 20.dp.toInt(), null, 10.dp.toInt())
            // If parsing throws, the colour falls back to a resource colour.
            val bgColor = try {
                Color.parseColor("#80000000")
            } catch (ignored: Exception) {
                resources.getCompatColor(R.color.color_101012)
            }
            background = buildShapeRect(0, bgColor, 90.dp)
        }

        // An empty FrameLayout whose only content is the oval background that display() assigns,
        // which draws the status dot.
        statusLabelView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, 6.dp.toInt(), 6.dp.toInt())
        }

        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
            // This overrides the earlier CENTER, so the title is start-aligned.
            gravity = Gravity.START
        }

        timeViewIcon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Falls back to no image when the drawable lookup returns null.
            resources.getCompatDrawable(R.drawable.community_banner_validity)?.let { itDrawable ->
                setImageDrawable(itDrawable)
            } ?: run {
                setImageDrawable(null)
            }
        }

        timeView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            gravity = Gravity.CENTER
            updatePaddings(3.dp.toInt(), 2.dp.toInt())
            background = buildShapeRect(
                R.color.color_ED7C48,
                null,
                0f,
                floatArrayOf(0f, 2.dp, 2.dp, 0f)
            )
        }

        addAll(
            imgView,
            statusView,
            statusLabelView,
            titleView,
            timeViewIcon,
            timeView,
        )
        // This must run after addAll, because clone() copies constraints for the children that are
        // already attached, and applyTo() writes the new constraints back.
        ConstraintSet().apply {
            clone(this@CommunityActivitiesItemView)
            fill_horizontal_of_parent(imgView)
            fill_vertical_of_parent(imgView)
            top_to_top_of_parent(statusView, 10.dp.toInt())
            start_to_start_of_parent(statusView, 10.dp.toInt())
            // The dot is centred vertically on the pill and offset 9dp from the pill's start, so
            // it sits inside the pill.
            center_vertical_of(statusLabelView, statusView)
            start_to_start_of(statusLabelView, statusView, 9.dp.toInt())
            bottom_to_bottom_of_parent(titleView, 10.dp.toInt())
            fill_horizontal_of_parent(titleView, 10.dp.toInt())
            // The icon sits 8dp above the title, and timeView aligns its bottom with the icon and
            // its start with the icon's end, so the time text runs to the right of the icon.
            bottom_to_top_of(timeViewIcon, titleView, 8.dp.toInt())
            start_to_start_of_parent(timeViewIcon, 10.dp.toInt())
            bottom_to_bottom_of(timeView, timeViewIcon)
            start_to_end_of(timeView, timeViewIcon)
            applyTo(this@CommunityActivitiesItemView)
        }


    }



    /**
     * Call this on every bind. Replacing data and outerDelegate means a recycled view reports
     * clicks for its latest item.
     */
    fun display(
        item: CommunityActivitiesUIData,
        callback: CommunityActivitiesCallback?
    ) {
        data = item
        outerDelegate = callback

        // Loads the cover with 4dp rounded corners.
        imgView.displayImage(item.coverImg, cornersRadiusPx = 4.dp.toInt())

        // Each branch sets both the text and the dot colour and then yields the pill's visibility.
        // UNKNOWN falls through to else and hides the pill.
        statusView.visibility = when (item.periodStatus) {
            ON_PRE_PERIOD -> {
                statusLabelView.background = buildShapeOval(R.color.color_C9C7CF)
                statusView.text = "待开始"
                View.VISIBLE
            }
            IN_PROGRESS, LONG_TERMED -> {
                statusLabelView.background = buildShapeOval(R.color.color_ED7C48)
                statusView.text = "进行中"
                View.VISIBLE
            }
            ON_POST_PERIOD -> {
                statusLabelView.background = buildShapeOval(R.color.color_C9C7CF)
                statusView.text = "已结束"
                View.VISIBLE
            }
            else -> View.GONE
        }
        // The dot is shown only together with the pill.
        statusLabelView.visibility = if (statusView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        titleView.text = item.name

        // This must run after data is assigned, because handlePeriodTime() reads data.
        handlePeriodTime()

    }

    // Clicks always go to the internal listener, whatever listener is passed in
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(onClick)
    }

    private fun handlePeriodTime() {
        // Cancels any countdown left from a previous item, so an old tick cannot overwrite this
        // item's text.
        clearAllTimer()
        // A null item or an UNKNOWN status skips this block, and the fallback at the end hides the
        // row.
        data?.takeIf { itData ->
            itData.periodStatus != UNKNOWN
        }?.let { itData ->
            timeView.visibility = View.VISIBLE
            val now = System.currentTimeMillis()
            val start = itData.startedTimestamp
            val end = itData.endedTimestamp
            when(itData.periodStatus) {
                ON_PRE_PERIOD -> {
                    // The result is used only when it has exactly three parts a, b, c, which gives
                    // "a-b-c开始". Otherwise the text is empty while the row stays visible.
                    timeView.text = DateUtil.tryTimestampToYMD(start)?.takeIf { it.isNotEmpty() && it.size == 3 }?.let { strArr ->
                        "${strArr[0]}-${strArr[1]}-${strArr[2]}开始"
                    }?: ""
                }
                IN_PROGRESS -> {
                    // diff is kept only while the end is still ahead. Its size then chooses one of
                    // three formats.
                    val diff = (end - now).takeIf { it > 0 }?.also { diff ->
                        when {
                            // More than three days left: show the end date
                            diff > 86400000 * 3L -> {
                                // Only elements 1 and 2 of the split end time are shown. The !!
                                // throws if the conversion returns null.
                                val strArr = DateUtil.tryTimestampToYMDHMS(end)!!
                                timeView.text = "${strArr.getOrNull(1)?: ""}-${strArr.getOrNull(2)?: ""}截止"
                            }
                            // One to three days left: show the remaining hours
                            diff >= 86400000L -> {
                                val arr = DateUtil.tryMillisToDHMS(diff)!!
                                // The first element counts in units of 24 and the second is added
                                // on top. For example, parts 2 and 2 give 2*24+2 = 50, which shows
                                // "剩余50小时".
                                val intVal = (arr.getOrNull(0)?: 0L) * 24 + (arr.getOrNull(1)?: 0L)
                                timeView.text = "剩余${intVal}小时"
                            }
                            // Less than a day left: count down every second
                            else -> {
                                // The countdown text is written by the timer's ticks, not here.
                                startTimer(diff)
                            }
                        }
                    }
                    // diff is null when the end time has passed or equals now, and in that case
                    // the time row is hidden.
                    diff?.toLong()?: run {
                        timeView.visibility = View.GONE
                    }
                }
                LONG_TERMED -> {
                    timeView.text = "长期有效"
                }
                ON_POST_PERIOD -> {
                    timeView.visibility = View.GONE
                }
                // UNKNOWN was already filtered out by takeIf, so this branch is only reached to
                // keep the when exhaustive.
                UNKNOWN -> {
                    timeView.visibility = View.GONE
                }
            }

        }?: kotlin.run {
            timeView.visibility = View.GONE
        }

        // The clock icon follows the time text's visibility.
        timeViewIcon.visibility = if (timeView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

    }

    /**
     * Holds at most one live timer, because startTimer() clears the list before adding.
     */
    private val timerList by lazy { arrayListOf<CountDownTimer>() }



    private fun startTimer(millisUntilEnd: Long) {
        clearAllTimer()
        // A duration of zero or less starts nothing.
        millisUntilEnd.takeIf { it > 0 }?.also {
            timerList.add(createTimer(it))
        }

    }

    /**
     * Errors from cancel() are swallowed, so every timer is still removed from the list.
     */
    internal fun clearAllTimer() {
        timerList.forEach { itTimer ->
            try {
                itTimer.cancel()
            } catch (e: Exception) {
            }
        }
        timerList.clear()
    }

    private fun createTimer(millsUntilEnd: Long): CountDownTimer {
        // Ticks every 1000 ms. Each tick zero-pads the hour, minute and second parts, so parts 3,
        // 5 and 9 show "剩余03:05:09". The first part is ignored, which is only shown here when less
        // than a day remains.
        return object: CountDownTimer(millsUntilEnd, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val arr = DateUtil.tryMillisToDHMS(millisUntilFinished)!!
                val hString = arr.getOrNull(1)?.let { if (it < 10) "0$it" else it.toString() }?: ""
                val mString = arr.getOrNull(2)?.let { if (it < 10) "0$it" else it.toString() }?: ""
                val sString = arr.getOrNull(3)?.let { if (it < 10) "0$it" else it.toString() }?: ""
                timeView.text = "剩余${hString}:${mString}:${sString}"
            }

            /**
             * At zero the text becomes "已结束" and the timer is dropped from the list. The status
             * pill is not updated here.
             */
            override fun onFinish() {
                timeView.text = "已结束"
                clearAllTimer()
            }
        }.also { itTimer ->
            itTimer.start()
        }
    }

}
