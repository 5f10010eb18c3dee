/*
 * Builds, in code, a rounded gradient card that lists JoinLimitationUIData rows under a title
 * image and a side icon, with a close button in the top corner. The init block creates every
 * child, gives each a generated id, attaches them, then clones and applies one ConstraintSet.
 * Callers call inflate first: it stores the Callback, fills the list, wires item and close clicks,
 * picks the images and shows the card. updateUI later replaces only the rows.
 */
package com.priritia.sonkwoandroid.limitation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine

class JoinLimitationDialogUI @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val textImg: ImageView
    private val bgIcon: ImageView
    private val needCompleteTaskList: RecyclerView
    private val close: ImageView

    /**
     * Stored by inflate and replaced on each call; the click lambdas read it at click time, so
     * they always reach the latest callback.
     */
    private var outerDelegate: Callback? = null
    /**
     * Lazy, but first read inside init when the list is built, so it exists from construction
     * onward.
     */
    private val listItemDecoration by lazy {
        SimplePLPSpaceItemLine(8.dp.toInt(), withEdge = false)
    }

    private val taskAdapter by lazy { JoinLimitationAdapter() }

    init {
        background = buildShapeRectGradient(
            R.color.color_E9E5F4,
            R.color.color_FCD9EB,
            orientation = GradientDrawable.Orientation.TL_BR,
            cornersRadiusPx = 20.dp
        )

        textImg = AppCompatImageView(context).apply {
            // Generated ids are needed because ConstraintSet stores constraints by view id; a view
            // without an id could not be constrained.
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 176.dp.toInt(), heightPX = 62.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }

        bgIcon = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 99.dp.toInt(), heightPX = 97.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }

        needCompleteTaskList = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            layoutManager = LinearLayoutManager(context)
            adapter = taskAdapter
            removeItemDecoration(listItemDecoration)
            addItemDecoration(listItemDecoration)
            updatePaddings(
                bottom = 7.dp.toInt()
            )
        }

        close = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
        }

        // Children must be attached before set.clone(this), since the clone copies constraints
        // only for views already in the layout.
        addAll(textImg, bgIcon, close, needCompleteTaskList)

        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(textImg, 21.dp.toInt())
        set.start_to_start_of_parent(textImg, 8.dp.toInt())
        set.top_to_top_of_parent(bgIcon)
        set.end_to_end_of_parent(bgIcon, 30.dp.toInt())
        set.top_to_top_of_parent(close)
        set.end_to_end_of_parent(close)
        // The 97dp offset equals bgIcon's 97dp height, and textImg ends at 21 + 62 = 83dp, so the
        // list starts below both header views.
        set.top_to_top_of_parent(needCompleteTaskList, 97.dp.toInt())
        set.fill_horizontal_of_parent(needCompleteTaskList, 15.dp.toInt())
        set.applyTo(this)
    }

    /**
     * Replaces only the rows; the callback, click listeners and images set by inflate stay as they
     * are.
     */
    fun updateUI(data: List<JoinLimitationUIData>) {
        taskAdapter.setList(data)
    }

    fun inflate(
        isUseSecKillStyle: Boolean,
        isUseFreeGiftStyle: Boolean,
        data: List<JoinLimitationUIData>,
        callback: Callback,
    ) {
        this.outerDelegate = callback

        taskAdapter.setList(data)

        // The position is mapped back through the adapter, so the callback receives the row's
        // JoinLimitationUIData rather than an index.
        taskAdapter.setOnItemClickListener { _, _, position ->
            outerDelegate?.onTaskItemClicked(taskAdapter.getItem(position))
        }

        this.close.setOnClickListener {
            outerDelegate?.onCloseBtnClicked()
        }

        // When false, both images keep whatever they last showed, which is nothing after
        // construction because both start with a null drawable.
        if (isUseSecKillStyle) {
            this.textImg.displayImage(resId = R.drawable.task_sec_kill_txt)
            this.bgIcon.displayImage(resId = R.drawable.task_sec_kill_icon)
        }

        // Shown last, after the data, listeners and images are in place.
        ObnotroUIUtil.visible(this)
    }

    interface Callback {
        fun onCloseBtnClicked()

        fun onTaskItemClicked(data: JoinLimitationUIData)
    }
}
