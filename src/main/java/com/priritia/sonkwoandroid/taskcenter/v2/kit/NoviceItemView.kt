/*
 * Builds a task card entirely in code, without a layout file. It holds a bold title, a count label
 * that starts hidden, a one-line description, a horizontal row of reward labels and a rounded
 * action button, all placed by one `ConstraintSet` in the constructor. `inflate` binds a
 * `TaskUIData` and a `CallBack`, fills the texts, rebuilds the reward row and sets the button's
 * state. The button's click listener reads the stored task, posts a tracking event and forwards
 * the click to the callback. Until `inflate` has run, the stored task is null and clicks do
 * nothing.
 */
package com.priritia.sonkwoandroid.taskcenter.v2.kit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.adaptionSize
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v2.TaskUIData
import com.priritia.sonkwoandroid.utils.TextUtils

class NoviceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val taskTitleView: TextView
    private val taskDescView: TextView
    /**
     * Holds one `TextView` per reward entry, rebuilt on each `inflate`.
     */
    private val taskRewardsContainer: ViewGroup
    private val actionBtn: TextView
    /**
     * Sits 5dp right of the title and is vertically centred on it; it starts GONE.
     */
    private val countsView: TextView

    private var outerDelegate: CallBack? = null //let outer register the corresponding delegate
    /**
     * Holds the last task bound by `inflate`. The click listener reads it at click time, so a
     * recycled card always acts on its current task.
     */
    private var taskData: TaskUIData? = null


    /**
     * Called only for tasks that are not completed; `view` is the action button that was clicked.
     */
    interface CallBack {

        fun onToFinishTaskClicked(task: TaskUIData, view: View)
    }

    /**
     * Every child gets a generated id, because `ConstraintSet` links views by id and a view with
     * no id can't be constrained.
     */
    init {
        background = bgWithCorner(R.color.white, 8.dp)
        setPadding(10.dp.toInt(), 15.dp.toInt(), 10.dp.toInt(), 15.dp.toInt())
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
            layoutParams = ConstraintParams(
                matchWidth = true
            )
        }

        // The button is 28dp tall and at most 70dp wide.
        actionBtn = AppCompatButton(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 28.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            adaptionSize()
            maxWidth = 70.dp.toInt()
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = ""
            // The selector background is applied only when the builder returns one. `inflate`
            // later replaces it with a colour that depends on the task state.
            val selectorBackground: Drawable? = buildShapeRectEnableSelector(
                cornersRadiusPx = 100.dp
            )
            selectorBackground?.let { background = it }
        }

        // Tracking and the callback are handled separately: a click can post an event without
        // reaching the callback, and the other way round.
        actionBtn.setOnClickListener {
            val taskData = taskData ?: return@setOnClickListener
            // `couldManuallyReward` is checked first, so a completed task that can still be
            // rewarded logs "领取奖励". An incomplete task logs "去完成", and a completed task with no
            // manual reward logs no event.
            val trackText = when {
                taskData.couldManuallyReward -> "领取奖励"
                !taskData.isCompleted -> "去完成"
                else -> null
            }
            trackText?.let {
                Tracker.postTrackTryDirectly(
                    "tc_gco_click",
                    mapOf("page_name" to "mytc", "pa01" to taskData.taskTitle, "pa02" to it)
                )
            }
            // The callback is skipped for completed tasks, whatever was tracked.
            if (!taskData.isCompleted) {
                outerDelegate?.onToFinishTaskClicked(taskData, it)
            }

        }

        // Children must be added before `clone`, because `clone` copies the constraints of the
        // views that are in the layout at that moment.
        addAll(taskTitleView, countsView, taskDescView, taskRewardsContainer, actionBtn)

        ConstraintSet().apply {
            clone(this@NoviceItemView)

            start_to_start_of_parent(taskTitleView)
            top_to_top_of_parent(taskTitleView)

            start_to_end_of(countsView, taskTitleView, 5.dp.toInt())
            center_vertical_of(countsView, taskTitleView)

            top_to_bottom_of(taskDescView, taskTitleView, 5.dp.toInt())
            start_to_start_of(taskDescView, taskTitleView)
            // The description's end is tied to the button's start, so a long description stops 5dp
            // short of the button instead of running under it.
            end_to_start_of(taskDescView, actionBtn, 5.dp.toInt())

            start_to_start_of(taskRewardsContainer, taskTitleView)
            // Rewards sit directly below the description.
            top_to_bottom_of(taskRewardsContainer, taskDescView, 5.dp.toInt())

            // The button is pinned to the top-right corner, 12dp below the top edge, not centred
            // on the card.
            top_to_top_of_parent(actionBtn, 12.dp.toInt())
            end_to_end_of_parent(actionBtn)

            applyTo(this@NoviceItemView)
        }
    }

    /**
     * Must run before clicks do anything. It overwrites every field it uses, so a reused view
     * shows nothing left over from its previous task.
     */
    fun inflate(data: TaskUIData, callback: CallBack) {
        this.outerDelegate = callback
        this.taskData = data
        taskTitleView.text = data.taskTitle
        taskDescView.text = data.taskDesc
        actionBtn.text = when {
            data.isCompleted -> "已完成"
            else -> "去完成"
        }
        // The reward container is cleared on every bind and rebuilt only when the list has entries.
        taskRewardsContainer.removeAllViews()
        // A null or empty reward list skips this block, so the container stays empty after the
        // clear above.
        data.rewardList
            .takeIf { !it.isNullOrEmpty() }
            ?.let {
                taskRewardsContainer.removeAllViews()
                it.forEach { rewardData ->
                    taskRewardsContainer.addView(TextView(context).apply {
                        setTextColor(context.resources.getCompatColor(R.color.color_8E8E98))
                        setTextSizePx(14f.dp)
                        // For example, rewardDesc "Coins" and rewardValue "10" give "Coins+10".
                        // The range passed is 5 to 8, which covers "+10".
                        text = rewardData.rewardDesc + "+" + rewardData.rewardValue
                        try {
                            // highlight the "+value" part
                            TextUtils.setTextColor(text.toString(), this, "#ed7c48", rewardData.rewardDesc.length, rewardData.rewardDesc.length + rewardData.rewardValue.length + 1)
                        } catch (t: Exception) {

                        }
                    })
                }
            }
        // Enabled is reset first because the view is reused; otherwise a disabled state left from
        // a completed task would carry over to an incomplete one.
        actionBtn.isEnabled = true
        // A completed task gets a disabled grey pill, and any other task gets an enabled dark
        // pill. `isEnabled` is set inside the branch before the background is assigned.
        actionBtn.background = if (data.isCompleted) {

            actionBtn.isEnabled = false
            bgWithCorner(
                R.color.color_C9C7CF, 100.dp
            )
        } else
        bgWithCorner(
            R.color.color_30313E, 100.dp
        )
    }
}
