/*
 * A ConstraintLayout card for one task section: a header row of icon, title, optional progress
 * text and optional arrow, with a vertical list of task rows below it. The init block builds every
 * child in code and then pins them with a ConstraintSet. inflate fills the header from a section
 * group, stores the callback and rebuilds the rows. Each TaskItemView reports clicks to one shared
 * internal adapter, which forwards them to the outer Callback. Clicks reach the outer callback
 * only after inflate has stored it, because both stored fields start null.
 */
package com.priritia.sonkwoandroid.taskcenter.v2.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v2.TaskSectionGroupUIData
import com.priritia.sonkwoandroid.taskcenter.v2.TaskSectionTypeEnum
import com.priritia.sonkwoandroid.taskcenter.v2.TaskUIData

class TaskSectionTypeGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Events that the host receives from this card: the arrow click carries the stored section
     * group, and the other two events are passed on from individual task rows.
     */
    interface Callback {
        fun onTaskSectionArrowIconClicked(sectionGroup: TaskSectionGroupUIData, view: View)
        fun onToFinishTaskClicked(taskUIData: TaskUIData, view: View)
        fun onReceiveRewardClicked(taskUIData: TaskUIData, view: View, rewardTxt: String)
    }

    private val sectionIconView: ImageView
    private val sectionTitleView: TextView
    private val countsView: TextView
    private val arrowIconView: ImageView
    private val taskContainer: ViewGroup
    /**
     * Set only by inflate and read by the arrow's click listener, so a click before inflate does
     * nothing.
     */
    private var sectionGroup: TaskSectionGroupUIData? = null

    private var outerDelegate: Callback? = null
    /**
     * A single adapter shared by every row. It forwards finish and reward clicks to whatever outer
     * callback is stored at click time. Timer-finish events stop here.
     */
    private val taskCallBack = object : TaskItemView.Callback {
        override fun onTaskTimerFinish() {
        }

        override fun onToFinishTaskClicked(taskUIData: TaskUIData, view: View) {
            outerDelegate?.onToFinishTaskClicked(taskUIData, view)
        }

        override fun onReceiveRewardClicked(taskUIData: TaskUIData, view: View, rewardTxt: String) {
            outerDelegate?.onReceiveRewardClicked(taskUIData, view, rewardTxt)
        }

    }


    init {
        // Gives the whole card a white background with rounded corners of 8dp.
        background = buildShapeRect(R.color.bsc_color_white, cornersRadiusPx = 8.dp)
        sectionIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            this.setImageDrawable(null)
        }
        sectionTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_30313e))
            textBold()
            textLinesLimit(1)
            text = ""

        }
        countsView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // countsView's end is tied to the arrow's start. While the arrow is GONE, which is its
            // default, goneEndMargin applies, so the text keeps 15dp from the card edge.
            layoutParams = ConstraintParams(true).apply {
                goneEndMargin = 15.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            this.gravity = Gravity.START
        }

        arrowIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 48.dp.toInt(), heightPX = 48.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_arrow_right))
            // Hidden by default; the NEW_USER branch of inflate is the only code that shows it.
            visibility = View.GONE
            setOnClickListener { view ->
                sectionGroup?.let { outerDelegate?.onTaskSectionArrowIconClicked(it, view) }
            }
        }
        // Holds the task rows; inflateTaskList clears and refills it on every inflate.
        taskContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            orientation = LinearLayout.VERTICAL
        }

        addAll(sectionIconView, sectionTitleView, countsView, arrowIconView, taskContainer)

        // clone copies the layout params of the current children, so it has to run after addAll;
        // otherwise the new views would have no constraints.
        ConstraintSet().apply {
            clone(this@TaskSectionTypeGroupView)

            start_to_start_of_parent(sectionIconView, 15.dp.toInt())
            top_to_top_of_parent(sectionIconView, 15.dp.toInt())

            start_to_end_of(sectionTitleView, sectionIconView, 5.dp.toInt())
            center_vertical_of(sectionTitleView, sectionIconView)

            start_to_end_of(countsView, sectionTitleView, 5.dp.toInt())
            end_to_start_of(countsView, arrowIconView)
            center_vertical_of(countsView, sectionIconView)

            end_to_end_of_parent(arrowIconView)
            center_vertical_of(arrowIconView, sectionIconView)

            fill_horizontal_of_parent(taskContainer)
            // The row list spans the full width and starts 2dp below the icon, so the header row's
            // height follows the icon.
            top_to_bottom_of(taskContainer, sectionIconView, 2.dp.toInt())

            applyTo(this@TaskSectionTypeGroupView)
        }
    }

    fun inflate(taskSectionGroup: TaskSectionGroupUIData, callback: Callback) {
        // If taskList is null, the method changes nothing: no title, no icon, and no callback is
        // stored.
        taskSectionGroup.taskList?.let{
            this.sectionGroup = taskSectionGroup
            this.outerDelegate = callback
            this.sectionTitleView.text = taskSectionGroup.taskTitle
            // The when picks the icon drawable, which is set as the background rather than as the
            // image. Two branches also change the header: sign-in hides the counts text, and
            // NEW_USER fills the counts text and shows the arrow.
            sectionIconView.background = when(taskSectionGroup.sectionType){
                TaskSectionTypeEnum.DAILY_SIGN_IN ->{
                    ObnotroUIUtil.hide(countsView)
                    context.resources.getCompatDrawable(R.drawable.ic_vectore_task_sign_in)
                }
                TaskSectionTypeEnum.DAILY->{
                    context.resources.getCompatDrawable(R.drawable.ic_vectore_task_daily)
                }
                TaskSectionTypeEnum.NEW_USER->{
                    // The counts text is written only when both counts are non-null; for example,
                    // completed 2 and required 5 give "2/5". If either count is null, the text
                    // that was there before stays.
                    taskSectionGroup.requiredDoCount?.let { requiredDoCount ->
                        taskSectionGroup.completedDoCount?.let { completeDoCount ->
                            countsView.text = "$completeDoCount/$requiredDoCount"
                        }
                    }
                    arrowIconView.visibility = View.VISIBLE
                    context.resources.getCompatDrawable(R.drawable.ic_vector_task_novice)
                }
                TaskSectionTypeEnum.TIME_LIMITED_EVENT->{
                    context.resources.getCompatDrawable(R.drawable.ic_vectore_task_limited)
                }
                else ->{
                    // Any other section type leaves the icon without a drawable.
                    null
                }
            }

            inflateTaskList(it)
        }

    }


    /**
     * Existing rows are removed first, so calling inflate again replaces the rows instead of
     * adding to them. An empty list still produces one row, built with inflateEmpty, so the
     * section is never blank.
     */
    private fun inflateTaskList(sectionGroup: List<TaskUIData>){
        taskContainer.removeAllViews()
        if (sectionGroup.isNotEmpty()){
            sectionGroup.forEach {
                val view = TaskItemView(context)
                view.inflate(it, taskCallBack)
                taskContainer.addView(view)
            }
        } else {
            val view = TaskItemView(context)
            view.inflateEmpty()
            taskContainer.addView(view)
        }
    }
}
