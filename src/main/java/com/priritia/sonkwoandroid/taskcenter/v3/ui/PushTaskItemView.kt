/*
 * Card view that renders one task as a bold title, a description and a wrapping row of reward
 * labels. Its views are created and constrained once at construction. inflate only rebinds the
 * text and rebuilds the labels, so one instance can be reused for new data.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnotro.base.ext.*
import com.obnotro.common.view.FlowLayout
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskRewardUIData
import com.priritia.sonkwoandroid.taskcenter.v3.TaskUIData

class PushTaskItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initializers in source order, so this block runs first
     * and only sets this view's own background and padding.
     */
    init {
        background = bgWithCorner(
            solidColorId = R.color.color_F7F7F7,
            cornersRadiusPx = 10.dp
        )
        updatePaddings(10.dp.toInt(), 10.dp.toInt())
    }

    private val taskTitle: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        text = ""
        textBold()
    }

    private val taskDesc: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        text = ""
        textBold()
    }

    private val giftLayout: FlowLayout = FlowLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
    }

    /**
     * This block must stay below the three view properties, which are already built at this point;
     * above them, addAll would receive null views.
     */
    init {
        addAll(taskTitle, taskDesc, giftLayout)
        // Stacks the title, description and reward flow top to bottom with 10dp gaps, each
        // spanning the padded width.
        doInConstraintLayoutConstraintSet { set.run {
            top_to_top_of_parent(taskTitle)
            fill_horizontal_of_parent(taskTitle)

            top_to_bottom_of(taskDesc, taskTitle, 10.dp.toInt())
            fill_horizontal_of_parent(taskDesc)

            top_to_bottom_of(giftLayout, taskDesc, 10.dp.toInt())
            fill_horizontal_of_parent(giftLayout)

        } }
    }


    fun inflate(data: TaskUIData) {
        taskTitle.text = data.taskTitle
        taskDesc.text = data.taskDesc

        // A null rewardList leaves the existing labels in place, so a reused view keeps the
        // previous task's rewards; an empty list clears them and adds none.
        data.rewardList?.let { reward ->
            giftLayout.removeAllViews()
            reward.forEach {
                giftLayout.addView(fabricateGiftLabelView(it))
            }
        }
    }

    /**
     * The 5dp end and bottom margins space the labels apart both within a row and between the rows
     * the FlowLayout wraps into.
     */
    private fun fabricateGiftLabelView(
        gift: TaskRewardUIData
    ) = TaskSingleGiftItemView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        updateMargins(end = 5.dp.toInt(), bottom = 5.dp.toInt())
        inflate(gift)
    }

}
