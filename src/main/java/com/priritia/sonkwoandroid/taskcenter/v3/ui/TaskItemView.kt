/*
 * Builds a task-list row in code: an icon, title, description, a flow of reward labels, a
 * completion counter, a status-coloured action button and a countdown, placed by one ConstraintSet
 * when the view is constructed. A caller binds a TaskUIData through inflate, which fills or hides
 * each part and sends button clicks to the Callback. When a countdown is shown, the end time is
 * kept in endTimeMs, and a lifecycle observer on the callback's LifecycleOwner starts a one-second
 * CountDownTimer on resume and cancels it on pause. Each tick redraws the remaining time; on
 * expiry, or if the end has already passed, the countdown is hidden and onCountDownFinish is
 * called.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.deviceTimeMs
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.FlowLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskRewardUIData
import com.priritia.sonkwoandroid.taskcenter.v3.TaskUIData

import java.util.ArrayList

/**
 * @description: ListItemView for task
 */
class TaskItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set again on every inflate call; it supplies the LifecycleOwner for the countdown and
     * receives button clicks and countdown-finished events.
     */
    internal var outerDelegate: Callback? = null

    private val taskIcon: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        // Fixed at 34dp square, and FIT_XY stretches whatever image loads to fill that square; the
        // bundled drawable is shown until inflate loads the task's icon.
        layoutParams = ConstraintParams(widthPX = 34.dp.toInt(), heightPX = 34.dp.toInt())
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(resources.getCompatDrawable(R.drawable.task_item_icon))
    }

    private val taskTitle: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        // goneEndMargin applies only when the view this one is end-constrained to, the action
        // button, is gone; the text then keeps 10dp from where the button stood.
        layoutParams = ConstraintParams(true).apply {
            goneEndMargin = 10.dp.toInt()
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_65431F))
        textBold()
        text = ""
        gravity = Gravity.START
    }

    private val taskDescription: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true).apply {
            goneEndMargin = 10.dp.toInt()
        }
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_8F5F2D))
        text = ""
    }

    /**
     * Holds one TaskSingleGiftItemView per reward, and inflate rebuilds its children on each bind.
     */
    private val taskGiftLayout = FlowLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true).apply {
            goneEndMargin = 10.dp.toInt()
        }
    }

    /**
     * Starts hidden; inflate shows it only for repeatable tasks, and only when the summary is not
     * disabled.
     */
    private val taskCompletedOrNotPercentage: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(heightPX = 20.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
        setTextColor(resources.getCompatColor(R.color.color_65431F))
        text = ""
        ObnotroUIUtil.hide(this)
        updatePaddings(5.dp.toInt())
        gravity = Gravity.CENTER
        background = bgWithCorner(R.color.color_FFEEEE, 4F.dp)
    }

    /**
     * The container keeps its 70x28dp size, and its single child is swapped out on each bind, so
     * the row's layout does not shift between statuses.
     */
    private val actionButton: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 70.dp.toInt(), heightPX = 28.dp.toInt())
    }

    /**
     * Starts hidden and only becomes visible on the first timer tick, so a task whose end time has
     * already passed never shows it.
     */
    internal val countDownTv: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.color_E75459))
        text = "6天后结束"
        ObnotroUIUtil.hide(this)
    }

    private var taskData: TaskUIData? = null

    /**
     * Absolute end time on the same clock as deviceTimeMs; null means there is nothing to count
     * down, so onResume does nothing.
     */
    private var endTimeMs: Long? = null

    /**
     * startTimer empties the list before adding, so it holds at most one timer after each start.
     */
    private val timerList by lazy { ArrayList<CountDownTimer>() }

    // Runs the countdown only while the host is resumed
    private val uiHostLifecycleObserver: DefaultLifecycleObserver =
        object : DefaultLifecycleObserver {
            // Remaining time is taken from the current device time on each resume, so the timer
            // picks up correctly after a pause. For example, an end time of 10,000 with a device
            // time of 4,000 starts a 6,000 ms timer.
            override fun onResume(owner: LifecycleOwner) {
                endTimeMs?.apply {
                    startTimer(this - deviceTimeMs)
                }
            }

            // Cancelling on pause keeps ticks from updating a row that is not on screen; endTimeMs
            // is kept, so the next resume restarts the timer.
            override fun onPause(owner: LifecycleOwner) {
                clearAllTimer()
            }

            // Drops both the end time and the timer, so a later resume has nothing to restart.
            override fun onDestroy(owner: LifecycleOwner) {
                clear()
            }
        }

    init {
        // The children must be added before clone, because ConstraintSet only keys constraints by
        // the ids of views already in the layout. Each view gets a generated id for this.
        addAll(taskIcon, taskTitle, taskDescription, taskGiftLayout, taskCompletedOrNotPercentage, actionButton, countDownTv)
        ConstraintSet().apply {
            clone(this@TaskItemView)

            top_to_top_of_parent(taskIcon, 5.dp.toInt())
            start_to_start_of_parent(taskIcon, 15.dp.toInt())

            top_to_top_of_parent(taskTitle, 1.dp.toInt())
            start_to_end_of(taskTitle, taskIcon, 8.dp.toInt())
            end_to_start_of(taskTitle, actionButton, 10.dp.toInt())

            top_to_top_of(actionButton, taskIcon)
            end_to_end_of_parent(actionButton, 10.dp.toInt())

            top_to_bottom_of(taskDescription, taskTitle, 3.dp.toInt())
            start_to_end_of(taskDescription, taskIcon, 8.dp.toInt())
            end_to_start_of(taskDescription, actionButton, 10.dp.toInt())

            top_to_bottom_of(taskGiftLayout, taskDescription, 5.dp.toInt())
            // The reward row starts 3dp after the icon, while the title, description and counter
            // use 8dp.
            start_to_end_of(taskGiftLayout, taskIcon, 3.dp.toInt())
            end_to_start_of(taskGiftLayout, actionButton, 10.dp.toInt())

            top_to_bottom_of(taskCompletedOrNotPercentage, taskGiftLayout, 5.dp.toInt())
            start_to_end_of(taskCompletedOrNotPercentage, taskIcon, 8.dp.toInt())

            // The countdown sits 5dp under the action button and is centred on it, so it lines up
            // with the button, not with the text column.
            top_to_bottom_of(countDownTv, actionButton, 5.dp.toInt())
            center_horizontal_of(countDownTv, actionButton)

            applyTo(this@TaskItemView)
        }
    }

    /**
     * Can be called again on the same view, for example when a list reuses it. Every branch below
     * either shows and fills a part or hides it, so nothing from the earlier data stays on screen.
     */
    fun inflate(data: TaskUIData, callback: Callback?, disableActionBtn: Boolean = false, disableCountDown: Boolean = false, disableCountSummary: Boolean = false) {
        taskData = data
        outerDelegate = callback
        taskTitle.text = data.taskTitle
        taskIcon.displayImage(url = data.taskIcon, onLoading = R.drawable.task_item_icon, onFailed = R.drawable.task_item_icon)
        // Both a null and an empty description fall through to hide.
        data.taskDesc?.takeIf { it.isNotEmpty() }?.run {
            ObnotroUIUtil.visible(taskDescription)
            taskDescription.text = this
        }
        ?: ObnotroUIUtil.hide(taskDescription)

        if (disableActionBtn) {
            actionButton.removeAllViews()
            actionButton.setOnClickListener(null)
            ObnotroUIUtil.hide(actionButton)
        }else {
            ObnotroUIUtil.visible(actionButton)
            // Old children are removed before adding, so repeated binds never stack several labels
            // in the container; the click listener captures this bind's data.
            actionButton.removeAllViews()
            actionButton.addView(fabricateActionView(data.actionStatus))
            actionButton.setOnClickListener {
                outerDelegate?.actionBtnClick(data)
            }
        }

        // The gift labels are cleared on every bind, so a null or empty list leaves the row empty.
        taskGiftLayout.removeAllViews()
        data.rewardList?.let { giftData ->
            giftData.forEach { reward ->
                taskGiftLayout.addView(fabricateGiftLabelView(reward))
            }
        }

        // The observer is removed whenever this item should show no countdown, so a view that was
        // bound earlier with a countdown stops getting lifecycle callbacks. The end time and any
        // running timer are dropped in this branch, and the countdown view is hidden.
        if (disableCountDown || !data.shouldShowCountDown) {
            outerDelegate?.lifecycleOwnerIns?.lifecycle?.removeObserver(uiHostLifecycleObserver)
            clear()
            ObnotroUIUtil.hide(countDownTv)
        }else {
            // Removing before adding keeps one registration per LifecycleOwner across rebinds. A
            // newly added observer is brought up to the owner's current state, so if the host is
            // already resumed, onResume runs at once and starts the timer.
            endTimeMs = data.taskEndTime
            outerDelegate?.lifecycleOwnerIns?.lifecycle?.apply {
                removeObserver(uiHostLifecycleObserver)
                addObserver(uiHostLifecycleObserver)
            }
        }

        if (disableCountSummary) {
            ObnotroUIUtil.hide(taskCompletedOrNotPercentage)
        }else {
            // Only repeatable tasks get a summary; the daily or total prefix is chosen by
            // isDailyTask. For example, with allowedJoinTimes 3 and completedTimes 1, a daily task
            // shows 每日3次（1/3）.
            val count = if (data.isRepeatable) {
                if (data.isDailyTask) {
                    "每日${data.allowedJoinTimes}次（${data.completedTimes}/${data.allowedJoinTimes}）"
                }else {
                    "共计${data.allowedJoinTimes}次（${data.completedTimes}/${data.allowedJoinTimes}）"
                }
            }else {
                null
            }
            count?.apply {
                ObnotroUIUtil.visible(taskCompletedOrNotPercentage)
                taskCompletedOrNotPercentage.text = this
            } ?: kotlin.run {
                ObnotroUIUtil.hide(taskCompletedOrNotPercentage)
            }
        }
    }

    /**
     * The 5dp end and bottom margins space the labels horizontally and between wrapped lines in
     * the FlowLayout.
     */
    private fun fabricateGiftLabelView(gift: TaskRewardUIData): TaskSingleGiftItemView {
        return TaskSingleGiftItemView(context)
            .apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams()
                updateMargins(
                    end = 5.dp.toInt(),
                    bottom = 5.dp.toInt()
                )
                inflate(gift)
            }
    }

    /**
     * The label shows the status name, or nothing if that name is null, and the background colour
     * depends on the status.
     */
    private fun fabricateActionView(status: TaskActionStatusEnum): View {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 70.dp.toInt(), heightPX = 28.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.white))
            textBold()
            text = status.canonicalName ?: ""
            // The when has no else branch, so it must list every TaskActionStatusEnum constant;
            // adding a constant means adding a branch here for the code to compile.
            background = when(status) {
                TaskActionStatusEnum.SUBSTANDARD,
                TaskActionStatusEnum.TO_UNLOCK  -> {
                    buildShapeRect(R.color.color_4A2A2A, cornersRadiusPx = 100.dp)
                }
                TaskActionStatusEnum.SIGN_IN,
                TaskActionStatusEnum.TO_COMPLETE  -> {
                    buildShapeRectGradient(R.color.color_FF3E3D, R.color.color_FF903C, cornersRadiusPx = 100.dp)
                }
                TaskActionStatusEnum.CLAIM_REWARD -> {
                    buildShapeRectGradient(R.color.color_E75459, R.color.color_D035CD, cornersRadiusPx = 100.dp)
                }
                TaskActionStatusEnum.COMPLETED -> {
                    buildShapeRect(R.color.color_C9C7CF, cornersRadiusPx = 100.dp)
                }
            }
        }
    }

    /**
     * Takes a duration, not an end time. The existing timer is always cancelled first, so a
     * repeated resume does not run two timers.
     */
    private fun startTimer(millisUntilEnd: Long) {
        clearAllTimer()

        // A zero or negative duration means the end has passed, so this takes the same path as a
        // timer's onFinish: state is cleared, the view is hidden and the callback is told.
        millisUntilEnd.takeIf { it > 0 }
            ?.also {
                timerList.add(createTimer(it))
            }
            ?: kotlin.run {
                clear()
                ObnotroUIUtil.hide(countDownTv)
                outerDelegate?.onCountDownFinish()
            }
    }

    /**
     * Exceptions from cancel are swallowed so one failing timer cannot stop the rest from being
     * cancelled; onEach returns the list itself, so the trailing clear empties it.
     */
    private fun clearAllTimer() {
        timerList.onEach {
            try {
                it.cancel()
            }catch (_: Exception) {}
        }.clear()
    }

    /**
     * Nulling endTimeMs is what stops later resumes from restarting the countdown; clearAllTimer
     * alone would only pause it.
     */
    internal fun clear() {
        endTimeMs = null
        clearAllTimer()
    }

    /**
     * Ticks every 1000 ms and is started as it is built, so the caller only stores it for later
     * cancelling.
     */
    private fun createTimer(millsUntilEnd: Long) = object : CountDownTimer(millsUntilEnd, 1000L) {

        override fun onFinish() {
            clear()
            ObnotroUIUtil.hide(countDownTv)
            outerDelegate?.onCountDownFinish()
        }

        override fun onTick(millsUntilFinished: Long) {
            // The list is read by position as days, hours, minutes and seconds. Hours, minutes and
            // seconds are padded to two digits, and a missing entry becomes 0 days or an empty
            // field.
            val list = DateUtil.tryMillisToDHMS(millsUntilFinished)!!
            val days = list.getOrNull(0) ?: 0L
            val hours = list.getOrNull(1)?.let {
                if (it < 10) {
                    "0$it"
                }else {
                    it.toString()
                }
            } ?: ""
            val minutes = list.getOrNull(2)?.let {
                if (it < 10) {
                    "0$it"
                }else {
                    it.toString()
                }
            } ?: ""
            val sec = list.getOrNull(3)?.let {
                if (it < 10) {
                    "0$it"
                }else {
                    it.toString()
                }
            } ?: ""
            ObnotroUIUtil.visible(countDownTv)
            countDownTv.text = buildString {
                // Days are shown only when greater than zero. For example, [1, 5, 3, 42] shows as
                // 1天05:03:42 and [0, 12, 30, 7] as 12:30:07.
                days.takeIf { it > 0 }?.run {
                    append(this)
                    append("天")
                }
                append(hours)
                append(":")
                append(minutes)
                append(":")
                append(sec)
            }
        }
    }.start()

    /**
     * Implemented by the screen that hosts the list, and passed in through inflate.
     */
    interface Callback {
        // If this is null, no observer is registered, so the countdown never starts for that bind.
        val lifecycleOwnerIns: LifecycleOwner?

        fun actionBtnClick(data: TaskUIData)
        // Called both when a running timer ends and when a resume finds the end time already past.
        fun onCountDownFinish()
    }
}
