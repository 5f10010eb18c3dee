/*
 * Builds a white panel, with only its top corners rounded, that stacks three full-width 50dp text
 * rows for preview, delete and cancel, separated by 1dp dividers. Each row's click is forwarded to
 * the listener given to display(). Until display() is called the listener is null, so taps do
 * nothing. The ConstraintSet in init pins each view's top to the bottom of the view above it,
 * giving a total height of 50+1+50+1+50 = 152dp.
 */
package com.priritia.sonkwoandroid.kit.community

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.frameLayout
import com.obnotro.common.widget.dsl.textView
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

class ImageOperationDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Each method matches one row. The view makes no other change on a click, so hiding or
     * dismissing the panel is up to the implementer.
     */
    interface ImageOperationListener {
        fun onPreview()
        fun onDelete()
        fun onCancel()
    }

    private val previewBtn: TextView
    private val deleteBtn: TextView
    private val cancelBtn: TextView
    /**
     * Stays null until display() runs. The safe calls in the click listeners turn earlier taps
     * into no-ops.
     */
    private var outerDelegate: ImageOperationListener? = null


    init {
        layoutParams = viewGroupParams(true)
        // white background, only the top corners rounded
        background = buildShapeRect(
            solidColor = Color.WHITE,
            cornersEachRadiusPx = floatArrayOf(8.dp, 8.dp, 0f, 0f)
        )

        previewBtn = context.textView(
            layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt()),
            textColorRes = R.color.color_101012,
            text = "预览",
            textSizeRes = com.obnotro.library_common.R.dimen.bsc_content_3XL
        ).apply {
            gravity = Gravity.CENTER
            setOnClickListener {
                outerDelegate?.onPreview()
            }
        }

        // A 1dp divider. It sits below the preview row and above the delete row through the
        // constraints set further down.
        val splitLine1 = context.frameLayout(
            layoutParams = ConstraintParams(true, heightPX = 1.dp.toInt()),
            backgroundRes = R.color.color_F7F7F7
        )

        deleteBtn = context.textView(
            layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt()),
            textColorRes = R.color.color_101012,
            text = "删除",
            textSizeRes = com.obnotro.library_common.R.dimen.bsc_content_3XL
        ).apply {
            gravity = Gravity.CENTER
            setOnClickListener {
                outerDelegate?.onDelete()
            }
        }

        val splitLine2 = context.frameLayout(
            layoutParams = ConstraintParams(true, heightPX = 1.dp.toInt()),
            backgroundRes = R.color.color_F7F7F7
        )

        cancelBtn = context.textView(
            layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt()),
            textColorRes = R.color.color_101012,
            text = "取消",
            textSizeRes = com.obnotro.library_common.R.dimen.bsc_content_3XL
        ).apply {
            gravity = Gravity.CENTER
            setOnClickListener {
                outerDelegate?.onCancel()
            }
        }

        // All five views must be children before clone(this), because clone copies constraints
        // only for views already in the layout.
        addAll(previewBtn, splitLine1, deleteBtn, splitLine2, cancelBtn)

        // Cloning, editing and then applyTo is the usual ConstraintSet round trip. Editing the set
        // alone changes nothing on screen.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        // Every view gets the same two rules: stretch across the parent, and attach its top to the
        // previous view. Reordering a row means changing both its own top link and the link of the
        // view below it.
        constraintSet.fill_horizontal_of_parent(previewBtn)
        constraintSet.top_to_top_of_parent(previewBtn)

        constraintSet.fill_horizontal_of_parent(splitLine1)
        constraintSet.top_to_bottom_of(splitLine1, previewBtn)

        constraintSet.fill_horizontal_of_parent(deleteBtn)
        constraintSet.top_to_bottom_of(deleteBtn, splitLine1)

        constraintSet.fill_horizontal_of_parent(splitLine2)
        constraintSet.top_to_bottom_of(splitLine2, deleteBtn)

        constraintSet.fill_horizontal_of_parent(cancelBtn)
        constraintSet.top_to_bottom_of(cancelBtn, splitLine2)
        // Writes the edited constraints back onto the children. Without this call they keep their
        // cloned, unconstrained positions.
        constraintSet.applyTo(this)
    }

    /**
     * Only stores the callback and replaces any earlier one. It does not show the view or change
     * its visibility.
     */
    fun display(callback: ImageOperationListener) {
        this.outerDelegate = callback
    }

}
