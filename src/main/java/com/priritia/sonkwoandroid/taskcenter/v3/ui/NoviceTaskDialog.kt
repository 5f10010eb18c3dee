/*
 * Builds a bottom dialog that lists the tasks of one section group under a header, inside a scroll
 * view with a height cap. The content view is built while the dialog property is initialized. That
 * step also sets the lateinit header, list and scroll view fields, so they are ready before
 * display or refresh runs. display records the group's id, fills the header, rebuilds the list
 * through refresh and shows the dialog. disMiss, isShowing and getNoviceId close it or report on
 * it afterwards.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskCallback
import com.priritia.sonkwoandroid.taskcenter.v3.TaskSectionGroupUIData
import com.priritia.sonkwoandroid.taskcenter.v3.TaskUIData

//新手任务展示弹框
class NoviceTaskDialog(private val ctx: Context) {
    interface Callback {
        fun onActionClick(data: TaskUIData)
    }

    /**
     * Used as the fragment tag when the dialog is shown.
     */
    private val TAG by lazy { "NoviceTaskDialog" }
    private lateinit var taskLayout: LinearLayout
    private lateinit var header: NoviceTaskHeader
    private lateinit var scrollViewLayout: NestedScrollView
    /**
     * Holds a copy of the last list given to refresh; it is cleared and refilled, never replaced.
     */
    private var taskList = ArrayList<TaskUIData>()
    /**
     * Property initializers run in order, so fabricateContentView runs here, after taskList exists
     * and before the init block reads dialog.params.
     */
    private val dialog = BottomUIDialog(fabricateContentView())
    private val dialogParams: UiDialogParams


    /**
     * Lets the dialog be cancelled, also by a touch outside it, and makes its width match.
     */
    init {
        dialogParams = dialog.params
        dialogParams.apply {
            isCancelable = true
            isCancelableOutside = true
            isMatchWidth = true
        }
    }

    fun disMiss() {
        dialog.dismiss()
    }

    fun isShowing() = dialog.isShowing()

    /**
     * Each call discards the old item views and builds one TaskItemView per task; an empty list
     * leaves the scroll area empty.
     */
    fun refresh(noviceTaskList: List<TaskUIData>, callback: TaskCallback) {
        this.taskList.apply {
            this.clear()
            this.addAll(noviceTaskList)
        }
        taskLayout.removeAllViews()
        taskList.forEachIndexed { index, data ->
            val layout = inflateTaskItemLayout(ctx, data, callback)
            // The first item gets a 5dp top margin and the rest get 15dp, so three tasks give 5,
            // 15 and 15dp.
            val params = LinearParams(true).apply {
                if (index > 0) {
                    topMargin = 15.dp.toInt()
                } else {
                    topMargin = 5.dp.toInt()
                }
            }
            taskLayout.addView(layout, params)
        }
    }

    private var noviceTaskId = ""
    private var outerDelegate: Callback? = null

    fun display(
        fragmentManager: FragmentManager,
        noviceTaskList: TaskSectionGroupUIData,
        callback: TaskCallback
    ) {
        // A null task list shows nothing and leaves the stored id and delegate unchanged.
        if (noviceTaskList.taskList == null) {
            return
        }
        // Stored so that getNoviceId can report which group the dialog last displayed.
        this.noviceTaskId = noviceTaskList.taskId
        outerDelegate = callback
        // 刷新header
        header.inflate(noviceTaskList, null, true)
        // 刷新列表
        refresh(noviceTaskList.taskList, callback)
        dialog.apply {
            // Hands back the same params object that the init block configured.
            params = dialogParams
            show(fragmentManager, TAG)
        }
    }

    private fun inflateTaskItemLayout(
        context: Context,
        taskUIData: TaskUIData,
        callback: TaskCallback
    ): View {
        val actionView = TaskItemView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
            // The callback must also implement TaskItemView.Callback, or this cast throws
            // ClassCastException.
            inflate(
                taskUIData,
                callback = callback as TaskItemView.Callback
            )
        }
        return actionView
    }

    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply root@{
            layoutParams = viewGroupParams(true)
            header = NoviceTaskHeader(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
            }
            taskLayout = LinearLayout(this.context).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams(true, true)
                orientation = LinearLayout.VERTICAL
            }
            scrollViewLayout = NestedScrollView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true).apply {
                    // Limits the scroll view's constrained height to 400dp, so a taller list
                    // scrolls inside it rather than growing the dialog.
                    matchConstraintMaxHeight = 400.dp.toInt()
                }
                // White background with two of its four corner radii at 10dp and the other two
                // square.
                background = buildShapeRect(
                    R.color.bsc_color_white,
                    cornersEachRadiusPx = floatArrayOf(
                        0f,
                        0f,
                        10.dp,
                        10.dp
                    )
                )
                updatePaddings(bottom = 15.dp.toInt())
            }
            // taskLayout is the scroll view's only child, because NestedScrollView accepts just
            // one.
            scrollViewLayout.addView(taskLayout)
            addAll(header, scrollViewLayout)

            // Cloning must come after addAll, since the set copies constraints only for children
            // already in the layout. The header is pinned to the top, and the scroll view runs
            // from below it to the bottom, both spanning the full width.
            ConstraintSet().apply {
                clone(this@root)
                top_to_top_of_parent(header)
                fill_horizontal_of_parent(header)
                top_to_bottom_of(scrollViewLayout, header)
                bottom_to_bottom_of_parent(scrollViewLayout)
                fill_horizontal_of_parent(scrollViewLayout)
                applyTo(this@root)
            }
        }
    }

    /**
     * Returns an empty string until display has run with a non-null task list.
     */
    fun getNoviceId(): String {
        return noviceTaskId
    }
}
