/*
 * Builds a bottom-sheet dialog of novice tasks, with its content view assembled in code.
 * Construction builds the views once, which fills the lateinit fields, and wraps them in a
 * BottomUIDialog; later calls only refill those views. display sets the completed/required
 * counter, rebuilds one NoviceItemView per task and shows the dialog through the given
 * FragmentManager. The close icon and disMiss both dismiss that same dialog.
 */
package com.priritia.sonkwoandroid.taskcenter.v2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v2.kit.NoviceItemView

class NoviceTaskDialog(private val ctx: Context) {

    private val TAG by lazy {
        "NoviceTaskDialog"
    }

    /**
     * This runs during construction, so fabricateContentView executes here and must assign every
     * lateinit view. The lateinit fields declared below have no initializer, so these assignments
     * are not overwritten.
     */
    private val dialog: BottomUIDialog = BottomUIDialog(fabricateContentView()).also { dialog ->
        dialog.params.also {
            it.isCancelable = true
            it.isCancelableOutside = true
            it.isMatchWidth = true
            // The first two corner radii are 8dp and the last two are zero, so only two corners of
            // the sheet are rounded.
            it.backgroundDrawable = buildShapeRect(
                R.color.color_F5F5F5,
                cornersEachRadiusPx = floatArrayOf(8.dp, 8.dp, 0f, 0f)
            )
        }
    }

    private lateinit var title: TextView

    private lateinit var close: ImageView

    private lateinit var listContainer: ViewGroup

    private lateinit var countsView: TextView

    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)
            setPadding(0, 0, 0, 15.dp.toInt())
            countsView = AppCompatTextView(ctx).apply {
                // Each child gets a generated id because the ConstraintSet below keys its
                // constraints by view id.
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.color_8E8E98))
                text = ""
            }


            title = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                text = "新手任务"
                setDrawableStart(
                    resources.getCompatDrawable(R.drawable.ic_vector_task_novice),
                    5.dp.toInt()
                )
            }

            close = ImageView(ctx).also {
                it.id = View.generateViewId()
                it.layoutParams = ConstraintParams(
                    false,
                    false,
                    22.dp.toInt(),
                    22.dp.toInt()
                )
                it.background = ctx.resources.getCompatDrawable(R.drawable.close_black)
                // The listener reads the dialog field only on click, after construction has
                // assigned it, even though this view is built before that field is set.
                it.setOnClickListener {
                    dialog.dismiss()
                }
            }

            listContainer = LinearLayout(ctx).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = ConstraintParams(true)
            }

            // Children are added before cloning because ConstraintSet.clone reads the layout's
            // existing children.
            addAll(title, close, listContainer, countsView)

            val set = ConstraintSet().also {
                it.clone(this)
                // Title sits 15dp from top and start, and close sits 15dp from top and end. The
                // counter shares the top offset and follows the title after a 5dp gap. The list
                // starts 15dp below the title and spans the width, less 15dp on each side.
                it.start_to_start_of_parent(title, 15.dp.toInt())
                it.top_to_top_of_parent(title, 15.dp.toInt())
                it.top_to_top_of_parent(close, 15.dp.toInt())
                it.top_to_top_of_parent(countsView, 15.dp.toInt())
                it.end_to_end_of_parent(close, 15.dp.toInt())
                it.start_to_end_of(countsView, title, 5.dp.toInt())
                it.top_to_bottom_of(
                    listContainer,
                    title, 15.dp.toInt()
                )
                it.fill_horizontal_of_parent(
                    listContainer,
                    15.dp.toInt()
                )
            }

            set.applyTo(this)
        }
    }

    /**
     * Captures the params object present after construction; display assigns it back to the dialog
     * before each show.
     */
    private val dialogParams = dialog.params

    fun disMiss() {
        dialog.dismiss()
    }

    fun display(
        fragmentManager: FragmentManager,
        noviceTaskList: TaskSectionGroupUIData,
        callBack: NoviceItemView.CallBack,
    ) {
        // A null taskList skips the whole block, so nothing is shown and the counter stays
        // unchanged.
        noviceTaskList.taskList?.run {
            val finishedCount = noviceTaskList.completedDoCount
            val requiredDoCount = noviceTaskList.requiredDoCount
            // For completedDoCount 2 and requiredDoCount 5 the counter reads 2/5.
            countsView.text = "$finishedCount/$requiredDoCount"
            inflateTaskList(this, callBack)
            dialog.params = dialogParams
            dialog.show(fragmentManager, TAG)
        }
    }

    private fun inflateTaskList(
        noviceTaskList: List<TaskUIData>,
        callBack: NoviceItemView.CallBack,
    ) {
        // Clearing first keeps repeated display calls from stacking rows from earlier lists; an
        // empty list leaves the container empty.
        listContainer.removeAllViews()
        noviceTaskList.forEach {
            val noviceTaskView = NoviceItemView(ctx)
            noviceTaskView.inflate(it, callBack)

            // Each row fills the container width, wraps its height and gets a 10dp bottom margin
            // as spacing between rows.
            noviceTaskView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            (noviceTaskView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.bottomMargin = 10.dp.toInt()
            }

            listContainer.addView(noviceTaskView)
        }
    }
}
