/*
 * Builds a task-center row entirely in code, binds one TaskUIData to it, and reports button taps
 * and countdown completion back through a Callback. The constructor creates every child view with
 * a generated id, adds them, and then lays them out with one ConstraintSet. On each bind, inflate
 * resets the state left by the previous bind, fills the reward texts and switches views on or off
 * by section type. A CountDownTimer kept in timerList drives the time-limited label, and
 * startTimer cancels any earlier timer before adding a new one. The owner calls stop to cancel it.
 */
package com.priritia.sonkwoandroid.taskcenter.v2.kit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.base.utils.dp2px
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.adaptionSize
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v2.TaskSectionTypeEnum
import com.priritia.sonkwoandroid.taskcenter.v2.TaskUIData
import com.priritia.sonkwoandroid.utils.TextUtils

/**
 * Every child is created programmatically and given a View.generateViewId() id, because the
 * ConstraintSet calls in the constructor refer to children by id.
 */
class TaskItemView : ConstraintLayout {

    /**
     * Implemented by the object passed to inflate. The reward callback also receives the reward
     * text that inflate concatenated from the reward list.
     */
    interface Callback {
        fun onReceiveRewardClicked(taskUIData: TaskUIData, view: View, rewardTxt: String)

        fun onToFinishTaskClicked(taskUIData: TaskUIData, view: View)

        /**
         * Invoked from the timer's onFinish, after the label has been set to "已结束" and the timer
         * list has been cleared.
         */
        fun onTaskTimerFinish()
    }

    /**
     * Null until the first inflate, so button taps and timer completion do nothing before a bind.
     */
    private var outerDelegate: Callback? = null

    /**
     * Read by the action button's click listener. The listener returns early while this is null,
     * for example when only inflateEmpty has run.
     */
    private var taskData: TaskUIData? = null

    /**
     * Holds at most one running timer, because startTimer clears the list before adding.
     * clearAllTimer cancels every entry regardless.
     */
    private val timerList by lazy {
        ArrayList<CountDownTimer>()
    }

    private val splitLine: View
    private val completeImg: ImageView
    private val completeTitle: TextView
    private val backgroundView: View
    private val taskTitleView: TextView
    private val countsView: TextView
    private val taskDescView: TextView
    private val taskRewardsContainer: ViewGroup
    private val actionBtn: TextView

    /**
     * Internal rather than private, so other code in this module can reach the countdown label
     * directly.
     */
    internal val taskTimeLimitedView: TextView

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // The ConstraintSet margins further down are added inside this padding, so the title ends
        // up 10dp + 5dp from the start edge.
        setPadding(10.dp.toInt(), 15.dp.toInt(), 10.dp.toInt(), 0)
        splitLine = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 1.dp.toInt())
            visibility = View.GONE
        }

        // Gravity is assigned twice in this block, and the later CENTER replaces START.
        taskTimeLimitedView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 20.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
            gravity = Gravity.CENTER
            background = buildShapeRectGradient(
                R.color.color_F9E5E7,
                R.color.color_F9E5E7_all_trans,
                cornersRadiusPx = 4.dp
            )
            updatePaddings(5.dp.toInt())
            visibility = View.GONE
        }
        backgroundView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, matchHeight = true)
            visibility = View.GONE
        }
        // The 208dp maxWidth is the default; inflate raises it to 235dp for DAILY_SIGN_IN.
        taskTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 24.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_30313e))
            textBold()
            textLinesLimit(1)
            text = ""
            maxWidth = 208.dp.toInt()
            gravity = Gravity.CENTER_VERTICAL
        }
        countsView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            visibility = View.GONE
        }
        taskDescView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            textLinesLimit(1)
            text = ""
            gravity = Gravity.START
        }
        taskRewardsContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(matchWidth = true)
        }
        // Its enabled state is set in inflate from isCompleted and couldManuallyReward, with the
        // same precedence that the click listener below uses.
        actionBtn = AppCompatButton(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 28.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)

            adaptionSize(minWidth = 70.dp.toInt(), adaptHeight = false)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = ""
            // The selector returns a nullable drawable and is assigned only when non-null.
            buildShapeRectEnableSelector(
                cornersRadiusPx = 100.dp
            )?.let { background = it }
            bgWithCorner(R.color.color_30313E, 100.dp)
            visibility = View.GONE

            setOnClickListener { view ->
                val task = taskData ?: return@setOnClickListener

                // couldManuallyReward is checked before isCompleted. A task that is completed and
                // still claimable therefore tracks "领取奖励". A task that is completed and not
                // claimable tracks nothing.
                val event = if (task.couldManuallyReward) {
                    "领取奖励"
                } else if (!task.isCompleted) {
                    "去完成"
                } else null

                if (event != null) {
                    Tracker.postTrackTryDirectly(
                        "tc_gco_click",
                        mapOf(
                            "page_name" to "mytc",
                            "pa01" to task.taskTitle,
                            "pa02" to event
                        )
                    )
                }

                // Dispatch follows the same precedence as the tracking event. Example:
                // couldManuallyReward=true and isCompleted=true calls onReceiveRewardClicked. A
                // completed task that cannot be claimed calls neither method.
                if (task.couldManuallyReward) {
                    // rewardTxt is rebuilt on every inflate; orEmpty passes "" when it is null.
                    outerDelegate?.onReceiveRewardClicked(task, view, task.rewardTxt.orEmpty())
                } else if (!task.isCompleted) {
                    outerDelegate?.onToFinishTaskClicked(task, view)
                }
            }
        }

        completeTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "恭喜，已完成全部新手任务"
            visibility = View.GONE
        }

        completeImg = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 66.dp.toInt(), heightPX = 50.dp.toInt())
            background = resources.getCompatDrawable(R.drawable.task_finished)
            visibility = View.GONE
        }

        // The children must be added before the ConstraintSet below, because clone copies
        // constraints only from views already in the layout and applyTo only affects those views.
        addAll(
            backgroundView,
            taskTitleView,
            countsView,
            taskDescView,
            taskRewardsContainer,
            taskTimeLimitedView,
            actionBtn,
            splitLine,
            completeImg,
            completeTitle
        )
        // taskDescView and taskRewardsContainer are both anchored 5dp below the title. inflate
        // shows the description only for TIME_LIMITED_EVENT and hides the rewards in exactly that
        // case, so the two do not appear together.
        ConstraintSet().apply {
            clone(this@TaskItemView)
            fill_parent(backgroundView)

            start_to_start_of_parent(taskTitleView, 5.dp.toInt())
            top_to_top_of_parent(taskTitleView, 5.dp.toInt())

            start_to_end_of(countsView, taskTitleView, 5.dp.toInt())
            center_vertical_of(countsView, taskTitleView)

            top_to_bottom_of(taskDescView, taskTitleView, 5.dp.toInt())
            start_to_start_of(taskDescView, taskTitleView)
            end_to_start_of(taskDescView, actionBtn, 5.dp.toInt())

            start_to_start_of(taskRewardsContainer, taskTitleView)
            top_to_bottom_of(taskRewardsContainer, taskTitleView, 5.dp.toInt())

            start_to_start_of(taskTimeLimitedView, taskTitleView)
            // The countdown label hangs below the description and is also pinned 5dp above the
            // parent bottom, which ties the row's lower edge to it when it is visible.
            top_to_bottom_of(taskTimeLimitedView, taskDescView, 8.dp.toInt())
            bottom_to_bottom_of_parent(taskTimeLimitedView, 5.dp.toInt())

            top_to_top_of_parent(actionBtn, 17.dp.toInt())
            end_to_end_of_parent(actionBtn, 5.dp.toInt())

            end_to_end_of_parent(splitLine, 5.dp.toInt())
            start_to_start_of_parent(splitLine, 5.dp.toInt())
            // Sits 26dp below the action button, and the action button sits 17dp below the parent
            // top.
            top_to_bottom_of(splitLine, actionBtn, 26.dp.toInt())

            // The image is right-aligned and vertically centred. completeTitle is centred on the
            // same line, and inflateEmpty shows both.
            end_to_end_of_parent(completeImg)
            center_vertical_of_parent(completeImg)

            start_to_start_of_parent(completeTitle, 5.dp.toInt())
            center_vertical_of(completeTitle, completeImg)
            applyTo(this@TaskItemView)
        }
    }

    /**
     * Exceptions from cancel are swallowed, so every timer is still attempted and the list is
     * always emptied. This is also called from inside a timer's own onFinish.
     */
    internal fun clearAllTimer() {
        timerList.forEach {
            try {
                it.cancel()
            } catch (e: Exception) {
            }
        }
        timerList.clear()
    }

    /**
     * Lets the holder cancel the countdown. Otherwise the timer keeps ticking and writing to
     * taskTimeLimitedView until its end time.
     */
    fun stop() {
        clearAllTimer()
    }

    /**
     * A non-positive remaining time, meaning the end time has passed, starts nothing, and the
     * label keeps the text it already had. Example: 5000 ms remaining gives a timer that ticks
     * about once per second for 5 s.
     */
    private fun startTimer(millsUntilEnd: Long) {
        clearAllTimer()
        if (millsUntilEnd > 0) {
            timerList.add(createTimer(millsUntilEnd))
        }
    }

    /**
     * Only turns the completion image and title on. Nothing else is hidden, and taskData is left
     * untouched.
     */
    fun inflateEmpty() {
        completeImg.visibility = View.VISIBLE
        completeTitle.visibility = View.VISIBLE
    }

    /**
     * Order matters here: the callback and data are stored first, because the click listener and
     * the timer read them. The old timer and visibilities are reset before the section-specific
     * branch sets them again.
     */
    fun inflate(data: TaskUIData, callback: Callback) {
        outerDelegate = callback
        taskData = data
        taskTitleView.text = data.taskTitle
        taskDescView.text = data.taskDesc
        // The description is shown only for time-limited events. Other sections rely on the reward
        // row, which occupies the same slot.
        taskDescView.visibility = if (data.sectionType == TaskSectionTypeEnum.TIME_LIMITED_EVENT) {
            VISIBLE
        } else {
            GONE
        }

        // Visibility set in one branch of the when below is reset here first, so a reused view
        // does not keep the split line, background, counts or timer label from a previous section
        // type.
        clearAllTimer()
        splitLine.visibility = View.GONE
        backgroundView.visibility = View.GONE
        countsView.visibility = View.GONE
        taskTimeLimitedView.visibility = View.GONE
        actionBtn.visibility = View.VISIBLE

        // The container is cleared on every bind and refilled only when the reward list has
        // entries, so a reused view never shows rewards from earlier data.
        taskRewardsContainer.removeAllViews()
        // With a null or empty reward list, the container stays empty but keeps the visibility it
        // had from the previous bind.
        data.rewardList?.takeIf { it.isNotEmpty() }?.apply {
            taskRewardsContainer.visibility =
                if (data.sectionType == TaskSectionTypeEnum.TIME_LIMITED_EVENT) {
                    GONE
                } else {
                    VISIBLE
                }
            // rewardTxt is reset here and then grows by one chip text per reward, including the
            // "，" separators.
            data.rewardTxt = ""
            forEachIndexed { index, taskRewardData ->
                taskRewardsContainer.addView(
                    TextView(context).apply {
                        setTextColor(context.resources.getCompatColor(R.color.color_8E8E98))
                        setTextSizePx(14f.dp)
                        // Example: rewardDesc "Coins" with rewardValue "10" gives "Coins+10". When
                        // that is not the last reward, it becomes "Coins+10，".
                        text = if (taskRewardData.rewardValue.isNotEmpty()) {
                            "${taskRewardData.rewardDesc}+${taskRewardData.rewardValue}"
                        } else {
                            taskRewardData.rewardDesc
                        }
                        if (index != size - 1) {
                            text = "$text，"
                        }
                        // Example: rewards (A, 1) and (B, empty) accumulate rewardTxt = "A+1，B".
                        data.rewardTxt = data.rewardTxt.orEmpty() + text.toString()

                        // 高亮 "+奖励数值" 部分
                        if (taskRewardData.rewardValue.isNotEmpty()) {
                            try {
                                // The coloured range starts at rewardDesc.length and spans the
                                // value plus the "+". For "Coins+10" that is 5 to 8, which covers
                                // "+10" and leaves the trailing "，" uncoloured.
                                TextUtils.setTextColor(
                                    text.toString(),
                                    this,
                                    "#ed7c48",
                                    taskRewardData.rewardDesc.length,
                                    taskRewardData.rewardDesc.length + taskRewardData.rewardValue.length + 1
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                )
            }
        }
        // The button text comes straight from data. Visibility was already forced to VISIBLE
        // above.
        actionBtn.text = data.actionBtnText
        // The button is disabled only when a task is completed and has no manual reward, which is
        // the one case where the click listener does nothing.
        actionBtn.isEnabled = !data.isCompleted || data.couldManuallyReward
        when (data.sectionType) {
            TaskSectionTypeEnum.TIME_LIMITED_EVENT -> {
                // The time-limited background is rebuilt on each bind. Only the branches that set
                // backgroundView visible also set its background.
                backgroundView.background = buildShapeRectGradient(
                    R.color.color_FDF8F5,
                    R.color.bsc_color_white,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                    cornersRadiusPx = 6.dp
                )
                backgroundView.visibility = VISIBLE
                // The end time is compared with System.currentTimeMillis, so it is in epoch
                // milliseconds. Example: an end time 90,000 ms ahead starts a 90 s countdown.
                data.taskEndTime?.apply {
                    taskTimeLimitedView.visibility = View.VISIBLE
                    taskTimeLimitedView.setDrawableStart(
                        context.resources.getCompatDrawable(R.drawable.ic_vector_task_count),
                        3.dp.toInt()
                    )
                    startTimer(this - System.currentTimeMillis())
                }
                // The progress text, such as "2/5", is shown only when at least one completion is
                // required. Otherwise countsView stays GONE from the reset above.
                data.requiredDoCount.takeIf { it > 0 }?.apply {
                    countsView.visibility = View.VISIBLE
                    countsView.text = "${data.completedDoCount}/${data.requiredDoCount}"
                }
            }

            TaskSectionTypeEnum.DAILY -> {
                splitLine.visibility = VISIBLE
                splitLine.background = context.resources.getCompatDrawable(R.color.color_F5F5F5)
                // Same progress rule as in the time-limited branch. Daily rows add a split line
                // instead of a background.
                data.requiredDoCount.takeIf { it > 0 }?.apply {
                    countsView.visibility = View.VISIBLE
                    countsView.text = "${data.completedDoCount}/${data.requiredDoCount}"
                }
            }

            TaskSectionTypeEnum.NEW_USER -> {
                splitLine.visibility = VISIBLE
                splitLine.background = context.resources.getCompatDrawable(R.color.white)
                backgroundView.visibility = VISIBLE
                // The new-user rows get a rounded 8dp background and a split line painted in the
                // same colour.
                backgroundView.background = bgWithCorner(R.color.white, 8.dp)
            }

            TaskSectionTypeEnum.DAILY_SIGN_IN -> {
                splitLine.visibility = VISIBLE
                // This width is not restored on later binds of other section types.
                taskTitleView.maxWidth = 235.dp.toInt()
                splitLine.background = context.resources.getCompatDrawable(R.color.white)
                // 标题从第 2 个字符起使用 14dp 字号
                TextUtils.setTextSize(
                    taskTitleView.text.toString(),
                    taskTitleView,
                    2,
                    taskTitleView.text.length,
                    dp2px(14f).toInt()
                )
            }

            else -> {
            }
        }
    }

    /**
     * Returns a timer that has already been started, ticking every 1000 ms.
     */
    private fun createTimer(millsUntilEnd: Long): CountDownTimer {
        return object : CountDownTimer(millsUntilEnd, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Index 0 is used as days and indices 1 to 3 as hours, minutes and seconds. A
                // missing entry becomes an empty string.
                val diff: List<Long> = DateUtil.tryMillisToDHMS(millisUntilFinished)!!
                val dayStr: String = diff.getOrNull(0)?.toString() ?: ""
                // Values under 10 are zero-padded and days are not. Example: [1, 2, 3, 4] shows
                // "限时 1天 02:03:04".
                val hourStr: String = diff.getOrNull(1)?.let { if (it < 10) "0$it" else "$it" } ?: ""
                val minuteStr: String = diff.getOrNull(2)?.let { if (it < 10) "0$it" else "$it" } ?: ""
                val secondStr: String = diff.getOrNull(3)?.let { if (it < 10) "0$it" else "$it" } ?: ""
                taskTimeLimitedView.text =
                    "限时 ${dayStr}天 ${hourStr}:${minuteStr}:${secondStr}"
            }

            /**
             * The finish text is written before clearAllTimer runs, so the callback sees the final
             * label. clearAllTimer also removes this finished timer from the list.
             */
            override fun onFinish() {
                taskTimeLimitedView.text = "已结束"
                clearAllTimer()
                outerDelegate?.onTaskTimerFinish()
            }
        }.start()
    }
}
