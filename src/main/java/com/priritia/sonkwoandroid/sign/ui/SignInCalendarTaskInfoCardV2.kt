/*
 * Builds the sign-in calendar card that lists task groups, filling in the icon, title, top-right
 * link and content hooks of SignInCalendarPageCardBase. The two view factories store the views
 * they create in lateinit fields, so cardContentView must have run before inflate. inflate clears
 * the content container and refills it from SignInCalendarBizData. Each task group becomes a bold
 * header followed by one TaskItemView per task, and an empty group list yields a fixed hint block
 * instead. Clicks anywhere on the card go to the Callback most recently passed to inflate.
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
import com.obnotro.library_common.R as CommonR
import com.priritia.R
import com.priritia.sonkwoandroid.sign.SignInCalendarBizData
import com.priritia.sonkwoandroid.sign.SignInCalendarPageCardBase
import com.priritia.sonkwoandroid.taskcenter.v3.TaskSectionGroupUIData
import com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskItemView

/**
 * 签到日历任务信息卡片
 */
class SignInCalendarTaskInfoCardV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SignInCalendarPageCardBase(context, attrs) {
    /**
     * Receives whole-card clicks; it is supplied through inflate and replaced on every later
     * inflate call.
     */
    interface Callback {
        fun onTaskCardClicked()
    }

    /**
     * Created in cardContentView; touching it before that throws
     * UninitializedPropertyAccessException, so inflate depends on the content view already
     * existing.
     */
    private lateinit var taskGroupContainer: ViewGroup
    private lateinit var toTaskCenterBtn: TextView
    /**
     * Null until the first inflate, so clicks before then do nothing.
     */
    private var outerDelegate: Callback? = null

    override fun getTopLeftIconResId(): Int {
        return R.drawable.ic_sign_calendar_do_task
    }

    override fun getCardTitle(): String {
        return "做任务得奖励"
    }

    /**
     * Gravity is written onto the params object the caller passed in, which is then attached as
     * is, so the caller's object itself is changed.
     */
    override fun topRightView(ctx: Context, lp: FrameLayout.LayoutParams): View {
        lp.gravity = Gravity.END or Gravity.TOP
        return AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = lp

            includeFontPadding = false
            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "去做任务"
            updateMargins(null, null, null, 12.dp.toInt())

            setDrawableEnd(
                resources.getCompatDrawable(R.drawable.ic_arrow_right_12),
                7.dp.toInt()
            )
        }.apply {
            // The second apply only keeps a reference to the link view in toTaskCenterBtn.
            toTaskCenterBtn = this
        }
    }

    override fun cardContentView(ctx: Context, lp: FrameLayout.LayoutParams): View {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            // Only the width is forced to full width; every other setting the caller put on the
            // params is kept.
            layoutParams = lp.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }.apply {
            taskGroupContainer = this
        }
    }

    init {
        // The listener reads outerDelegate at click time, so it always uses the latest callback
        // rather than the one present when the card was built.
        setOnClickListener {
            outerDelegate?.onTaskCardClicked()
        }
    }

    fun inflate(
        bizData: SignInCalendarBizData, callback: Callback,
    ) {
        this.outerDelegate = callback
        taskGroupContainer.apply {
            // Clearing first makes repeated inflate calls replace the previous groups instead of
            // appending to them.
            removeAllViews()
            // forEach returns Unit, which is never null, so the elvis branch runs only when takeIf
            // rejects an empty list; for example, two groups give two group views and no hint,
            // while zero groups give only the hint.
            bizData.taskGroupList
                .takeIf { it.isNotEmpty() }
                ?.forEach { groupData ->
                    addView(buildTaskGroupView(groupData))
                } ?: addView(buildEmptyTaskView())
        }
    }

    /**
     * Placeholder for the empty case: a bold one-line prompt with a leading bean icon, then a
     * one-line reward note 8dp below it.
     */
    private fun buildEmptyTaskView(): LinearLayout {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
            orientation = LinearLayout.VERTICAL

            updatePaddings(10.dp.toInt(), 15.dp.toInt())

            addView(AppCompatTextView(context).apply {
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
                    5.dp.toInt()
                )
            })

            addView(AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(true).apply {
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
    }

    private fun buildTaskGroupView(group: TaskSectionGroupUIData): LinearLayout {
        return LinearLayout(context).apply {
            id = View.generateViewId()

            layoutParams = LinearParams(true).apply {
                // Every group, the first included, gets this 15dp top margin, so the first group
                // is also offset from the top of the container.
                topMargin = 15.dp.toInt()
            }
            orientation = LinearLayout.VERTICAL

            // toInt drops the fraction of 12.5dp; for example, at a density of 3 the 37.5px value
            // becomes 37px.
            updatePaddings(10.dp.toInt(), 12.5f.dp.toInt())

            //任务组标题
            addView(AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams()
                includeFontPadding = false

                gravity = Gravity.CENTER

                textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(CommonR.color.color_101012))

                textBold()
                // A null title still adds the header view, only with empty text.
                text = group.taskTitle ?: ""
            })

            //build task item
            group.taskList?.forEach {
                addView(TaskItemView(context).apply {
                    id = View.generateViewId()

                    layoutParams = LinearParams(true).apply {
                        topMargin = 10.dp.toInt()
                    }

                    inflate(it, null, true, true, true)
                })
            }
        }
    }
}
