/*
 * Builds a bottom-sheet dialog that shows one pushed task and reports taps on its complete button
 * to the caller. The whole view tree is built once, when the dialog property calls
 * fabricateContentView, which also assigns the lateinit views. display binds TaskUIData into the
 * embedded PushTaskItemView, applies the stored params and shows the sheet, so one instance can be
 * shown again with new data.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.*
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskUIData

class PushTaskDialog(private val ctx: Context) {

    private val TAG: String by lazy { "PushTaskDialog" }

    /**
     * fabricateContentView runs here during construction and assigns close, taskItem, taskLayout
     * and complete as a side effect.
     */
    private val dialog: BottomUIDialog = BottomUIDialog(fabricateContentView())

    /**
     * The dialog's own params are edited in place and reassigned in display before each show, so
     * these settings are the ones in effect when the sheet opens.
     */
    private val dialogParams: UiDialogParams = dialog.params.apply {
        isCancelable = true
        isCancelableOutside = true
        matchWidth = true
    }

    private lateinit var taskLayout: ViewGroup

    private lateinit var taskItem: PushTaskItemView

    private lateinit var close: ImageView

    private lateinit var complete: TextView

    /**
     * Holds the callback from the latest display call and is not cleared when the dialog is
     * dismissed.
     */
    private var outerDelegate: Callback? = null

    fun disMiss() {
        dialog.dismiss()
    }

    fun isShowing(): Boolean {
        return dialog.isShowing()
    }

    fun display(
        fragmentManager: FragmentManager,
        taskData: TaskUIData,
        callback: Callback
    ) {
        outerDelegate = callback
        taskItem.inflate(taskData)
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
        // The listener is replaced on every call, so a tap reports the taskData of the most recent
        // display, not an earlier one.
        complete.setOnClickListener {
            outerDelegate?.onClickToComplete(taskData)
        }
    }

    private fun fabricateContentView() = ConstraintLayout(ctx).apply {
        layoutParams = viewGroupParams(
            matchWidth = true
        )
        background = buildShapeRect(
            solidColorId = R.color.white,
            cornersEachRadiusPx = floatArrayOf(
                10.dp, 10.dp, 0f, 0f
            )
        )

        val title: TextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary_L))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textLinesLimit(1)
            text = "查看您的专属任务"
            textBold()
        }

        close = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(R.drawable.black_close_img)
            setPadding(16.dp.toInt())
            // Dismisses without notifying outerDelegate, so the caller only hears about taps on
            // complete.
            setOnClickListener {
                this@PushTaskDialog.dialog.dismiss()
            }
        }

        taskItem = PushTaskItemView(ctx).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(matchWidth = true)
        }

        taskLayout = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            ).apply {
                // Keeps the task area at least 142dp tall even when the item is short; it still
                // stretches between title and complete.
                matchConstraintMinHeight = 142.dp.toInt()
            }
            addView(taskItem)
        }

        complete = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "去完成"
            textBold()
            background = bgWithCorner(
                solidColorId = R.color.color_30313E,
                cornersRadiusPx = 6.dp
            )
            gravity = Gravity.CENTER
        }


        // The children must be added before the constraint set is applied, because the constraints
        // refer to the view ids generated above.
        addAll(title, close, taskLayout, complete)
        // The title sits 10dp from the top and 15dp from the start, close is pinned to the top-end
        // corner, and complete sits 15dp above the bottom. taskLayout fills the gap from 20dp
        // below the title to 15dp above complete, and it and complete are inset 15dp on each side.
        doInConstraintLayoutConstraintSet { set.run {
            top_to_top_of_parent(title,10.dp.toInt())
            start_to_start_of_parent(title,15.dp.toInt())

            top_to_top_of_parent(close)
            end_to_end_of_parent(close)

            top_to_bottom_of(taskLayout, title,20.dp.toInt())
            bottom_to_top_of(taskLayout, complete,15.dp.toInt())
            fill_horizontal_of_parent(taskLayout, 15.dp.toInt())

            bottom_to_bottom_of_parent(complete,15.dp.toInt())
            fill_horizontal_of_parent(complete,15.dp.toInt())

        } }
    }

    /**
     * onClickToComplete receives the TaskUIData bound by the most recent display call.
     */
    interface Callback {
        fun onClickToComplete(data: TaskUIData)
    }


}
