/*
 * Builds a card with a header area stacked above a vertical list of task rows, and fills both from
 * one TaskSectionGroupUIData. The layout is wired once in init, and inflate can then be called
 * again to rebuild the content. inflate clears the header and chooses between NoviceTaskHeader and
 * TaskCommonHeaderView using isNoviceTask. It then clears the list and adds one TaskItemView per
 * shown task. The single TaskCallback is cast to each child's own Callback type, so the object
 * passed in must implement those interfaces.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskCallback
import com.priritia.sonkwoandroid.taskcenter.v3.TaskSectionGroupUIData
import com.priritia.sonkwoandroid.taskcenter.v3.TaskUIData

class TaskCommonKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Holds exactly one header view after each inflate call, because the old one is removed first.
     */
    private val header: ViewGroup =
        FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }


    /**
     * The 15dp bottom padding keeps the white background extending past the last task row.
     */
    private val taskLayout: ViewGroup =
        LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
            orientation = LinearLayout.VERTICAL
            background = buildShapeRect(
                R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(0f, 0f, 10.dp, 10.dp)
            )
            // Two of the four corner radii are 10dp and the rest are zero.
            updatePaddings(bottom = 15.dp.toInt())
        }

    /**
     * Both children already have generated ids, which ConstraintSet needs to address them.
     * clone(this) runs after addAll so the set includes both children before the constraints are
     * added.
     */
    init {
        addAll(header, taskLayout)
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(header)
        set.fill_horizontal_of_parent(header)
        // Pins the list directly under the header, so the header's height decides where the tasks
        // start.
        set.top_to_bottom_of(taskLayout, header)
        set.bottom_to_bottom_of_parent(taskLayout)
        set.fill_horizontal_of_parent(taskLayout)
        set.applyTo(this)
    }


    fun inflate(
        data: TaskSectionGroupUIData,
        callback: TaskCallback,
        dialog: BottomUIDialog? = null
    ) {
        // Returns without changing any views when there is no context.
        val context = context ?: return
        // Clearing first makes repeated inflate calls replace the content instead of appending to
        // it.
        header.removeAllViews()
        if (data.isNoviceTask) {
            val noviceTaskHeader = NoviceTaskHeader(context).apply {
                id = View.generateViewId()
                layoutParams = FrameParams(true)
            }
            header.addView(noviceTaskHeader)
            // The callback must also implement NoviceTaskHeader.Callback, or this cast throws
            // ClassCastException.
            noviceTaskHeader.inflate(data, callback as NoviceTaskHeader.Callback)
        } else {
            val commonHeader = TaskCommonHeaderView(context).apply {
                id = View.generateViewId()
                layoutParams = FrameParams(true)
            }
            header.addView(commonHeader)
            commonHeader.inflate(data)
        }
        taskLayout.removeAllViews()
        // Outside a dialog, the novice section shows only its first task.
        if (data.isNoviceTask && dialog == null) {
            // If this returns null, the list stays empty.
            data.getShowFirstNoviceTaskItem()?.let { taskUIData ->
                taskLayout.addView(
                    inflateTaskItemLayout(context, taskUIData, callback),
                    LinearParams(true)
                )
            }
        } else {
            // A null taskList leaves the list empty. With three tasks, the top margins come out as
            // 5dp, 15dp and 15dp.
            data.taskList?.forEachIndexed { index, taskUIData ->
                taskLayout.addView(inflateTaskItemLayout(context, taskUIData, callback), LinearParams(true).apply {
                    if(index > 0){
                        topMargin = 15.dp.toInt()
                    }else{
                        topMargin = 5.dp.toInt()
                    }
                })
            }
        }
    }


    /**
     * Creates a new TaskItemView on every call, because the list was cleared. The callback must
     * implement TaskItemView.Callback, or the cast throws.
     */
    private fun inflateTaskItemLayout(
        context: Context,
        taskUIData: TaskUIData,
        callback: TaskCallback,
    ): View {
        return TaskItemView(context).apply {
            id = View.generateViewId()
            inflate(
                taskUIData,
                callback as TaskItemView.Callback
            )
        }
    }
}
