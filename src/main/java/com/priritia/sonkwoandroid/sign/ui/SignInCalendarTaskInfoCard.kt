/*
 * Builds the sign-in calendar card that points the user to tasks, entirely in code with no XML
 * layout. The base class gets the "go do tasks" top-right button from topRightView and the
 * vertical body from cardContentView, which this class keeps as taskGroupContainer. inflate stores
 * the Callback and clears that body, so it depends on cardContentView having run first. Each
 * clickable view reports through the stored Callback: the button and the placeholder go to the
 * task center, and group headers and task rows report their group.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.sign.SignInCalendarBizData
import com.priritia.sonkwoandroid.sign.SignInCalendarPageCardBase
import com.priritia.sonkwoandroid.taskcenter.v2.TaskSectionGroupUIData
import com.priritia.sonkwoandroid.taskcenter.v2.TaskSectionTypeEnum
import com.obnotro.library_common.R as CommonR

class SignInCalendarTaskInfoCard : SignInCalendarPageCardBase {

    /**
     * Null until inflate sets it. Every click handler calls it with ?. so a tap before inflate
     * does nothing.
     */
    private var outerDelegate: Callback? = null

    /**
     * A tap on a task row reports its enclosing group, not the task itself. Receivers therefore
     * cannot tell from the argument which row was tapped.
     */
    interface Callback {
        fun onTaskCardToTaskCenterClicked()
        fun onTaskCardTaskItemClicked(group: TaskSectionGroupUIData)
        fun onTaskCardTaskGroupTitleClicked(group: TaskSectionGroupUIData)
    }
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun getCardTitle(): String {
        return "做任务得奖励"
    }


    /**
     * Changes the gravity on the given lp in place so the label sits at the top-end corner of the
     * frame. It also stores the new view in toTaskCenterBtn.
     */
    override fun topRightView(ctx: Context, lp: FrameLayout.LayoutParams): View {
        return AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = lp.apply {
                gravity = Gravity.TOP or Gravity.END
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "去做任务"
            // The 12dp end margin keeps the label off the card edge, and the 7dp drawable padding
            // spaces the arrow from the text.
            updateMargins(end = 12.dp.toInt())
            setDrawableEnd(
                resources.getCompatDrawable(R.drawable.ic_arrow_right_12),
                padding = 7.dp.toInt()
            )
            setOnClickListener {
                outerDelegate?.onTaskCardToTaskCenterClicked()
            }
            toTaskCenterBtn = this
        }
    }

    override fun getTopLeftIconResId(): Int = R.drawable.ic_sign_calendar_do_task

    /**
     * Set only as a side effect of topRightView, so it stays null if that method has not been
     * called.
     */
    private var toTaskCenterBtn: TextView? = null

    /**
     * The width is forced to MATCH_PARENT on the given lp, whatever width the base class passed
     * in. The returned layout becomes the container that inflate clears.
     */
    override fun cardContentView(ctx: Context, lp: FrameLayout.LayoutParams): View {
        val view = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = lp.apply {
                width = LayoutParams.MATCH_PARENT
            }
        }
        taskGroupContainer = view
        return view
    }

    /**
     * Assigned only in cardContentView. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why inflate must come after cardContentView.
     */
    private lateinit var taskGroupContainer: ViewGroup

    /**
     * Each call replaces the previous callback, so the last caller receives all later clicks. It
     * then removes every child view of the task container.
     */
    fun inflate(
        bizData: SignInCalendarBizData,
        callback: Callback
    ) {
        outerDelegate = callback
        taskGroupContainer.removeAllViews()
    }

    /**
     * Builds a two-line placeholder: a bold one-line title with a point-bean icon, then a one-line
     * subtitle placed 8dp below it.
     */
    private fun buildEmptyTaskView(): LinearLayout {
        val view1 =
            LinearLayout(this@SignInCalendarTaskInfoCard.context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(matchWidth = true)
                orientation = LinearLayout.VERTICAL
                updatePaddings(vertical = 15.dp.toInt(), horizontal = 10.dp.toInt())
                addView(AppCompatTextView(this@SignInCalendarTaskInfoCard.context).apply {
                    id = View.generateViewId()
                    layoutParams = LinearParams()
                    includeFontPadding = false
                    gravity = Gravity.CENTER
                    textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
                    setTextColor(resources.getCompatColor(CommonR.color.color_101012))
                    textBold()
                    textLinesLimit(1)
                    text = "去任务中心完成相应任务"
                    setDrawableStart(
                        resources.getCompatDrawable(R.drawable.ic_obnotro_point_bean_60),
                        padding = 5.dp.toInt()
                    )
                })
                addView(AppCompatTextView(this@SignInCalendarTaskInfoCard.context).apply {
                    id = View.generateViewId()
                    layoutParams = LinearParams(matchWidth = true).apply {
                        topMargin = 8.dp.toInt()
                    }
                    includeFontPadding = false
                    gravity = Gravity.START
                    textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
                    setTextColor(resources.getCompatColor(CommonR.color.color_101012))
                    textLinesLimit(1)
                    text = "可获得果豆奖励"
                })
            }
        // The whole card leads to the task center while there are no tasks
        setOnClickListener {
            outerDelegate?.onTaskCardToTaskCenterClicked()
        }
        return view1
    }

    /**
     * Builds one vertical block per group, with the same padding and text styles as the
     * placeholder. A clickable header comes first, then one clickable row per task in list order.
     */
    private fun buildTaskGroupView(
        taskGroup: TaskSectionGroupUIData
    ): LinearLayout {
        val view1 =
            LinearLayout(this@SignInCalendarTaskInfoCard.context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(matchWidth = true)
                orientation = LinearLayout.VERTICAL
                updatePaddings(vertical = 15.dp.toInt(), horizontal = 10.dp.toInt())
                addView(AppCompatTextView(this@SignInCalendarTaskInfoCard.context).apply {
                    id = View.generateViewId()
                    layoutParams = LinearParams()
                    includeFontPadding = false
                    gravity = Gravity.CENTER
                    textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
                    setTextColor(resources.getCompatColor(CommonR.color.color_101012))
                    textBold()
                    textLinesLimit(1)
                    // A null title shows as empty text, so the header row still takes its space.
                    text = taskGroup.taskTitle ?: ""
                    // Only DAILY and TIME_LIMITED_EVENT map to icons. Any other section type,
                    // including null, falls to else and gets no start drawable.
                    val iconRes = when (taskGroup.sectionType) {
                        TaskSectionTypeEnum.DAILY -> R.drawable.ic_vectore_task_daily
                        TaskSectionTypeEnum.TIME_LIMITED_EVENT -> R.drawable.ic_vectore_task_limited
                        else -> null
                    }
                    if (iconRes != null) {
                        setDrawableStart(
                            resources.getCompatDrawable(iconRes),
                            padding = 5.dp.toInt()
                        )
                    }
                    setOnClickListener {
                        outerDelegate?.onTaskCardTaskGroupTitleClicked(taskGroup)
                    }
                })

                // A null or empty taskList adds no rows, which leaves only the header. For
                // example, a group with three tasks gives four children: one header and three
                // rows.
                taskGroup.taskList?.forEach { task ->
                    addView(AppCompatTextView(this@SignInCalendarTaskInfoCard.context).apply {
                        id = View.generateViewId()
                        layoutParams = LinearParams(matchWidth = true).apply {
                            topMargin = 8.dp.toInt()
                        }
                        includeFontPadding = false
                        gravity = Gravity.START
                        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
                        setTextColor(resources.getCompatColor(CommonR.color.color_101012))
                        textLinesLimit(1)
                        text = task.taskTitle ?: ""
                        // Each row's listener captures the enclosing taskGroup, so every row in a
                        // group sends the same argument.
                        setOnClickListener {
                            outerDelegate?.onTaskCardTaskItemClicked(taskGroup)
                        }
                    })
                }

            }
        return view1
    }

}
