/*
 * Builds a header bar for a novice task section entirely in code. It holds a background image
 * inside an aspect-ratio wrapper, a title with a ribbon icon, a completed/required progress
 * counter, a divider, a "see all" text, and a top-right background and icon. The init block
 * creates every child, adds them, then clones and applies a ConstraintSet to position them.
 * Callers then call inflate with a TaskSectionGroupUIData, which resets visibility and chooses
 * either the remote background or a local drawable with the corner decoration. It also fills the
 * counter and wires the see-all click to the stored Callback unless the header is shown in a
 * dialog.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskSectionGroupUIData

class NoviceTaskHeader @JvmOverloads constructor(
    context :Context ,
    attrs :AttributeSet? = null ,
    defStyleAttr :Int = 0
):ConstraintLayout(context , attrs , defStyleAttr) {

    /**
     * Replaced on every inflate call, even with null, and read only when the button is tapped, so
     * a click always reaches the callback from the latest inflate.
     */
    private var outerDelegate : Callback? = null

    private val headerBg:ImageView
    private val noviceTaskTitle:TextView
    private val noviceTextBgIcon:ImageView
    private val taskCompleteProgress:TextView // 已完成/全部任务
    private val trIcon:ImageView //右上角图标
    private val trBg:View //右上角背景
    private val seeAllBtnSplitView:View
    private val seeAllBtn:TextView

    /**
     * Receives the same data object that was passed to inflate when "see all" is tapped.
     */
    interface Callback {

        fun onClickNoviceSeeAll(data:TaskSectionGroupUIData)
    }

    init {
        setBackgroundColor(resources.getCompatColor(R.color.transparent))

        headerBg = AppCompatImageView(context).apply {
            id = generateViewId()

            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
        }

        val headerBgWrap = AspectRatioLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)

            // The wrapper spans the parent's width and takes a fixed 7.26 aspect ratio, so the
            // header's height follows from the available width.
            setAspectRatio(aspectRatio = 7.26f)

            addView(headerBg)
        }

        noviceTaskTitle = AppCompatTextView(context).apply {
            id = generateViewId()

            layoutParams= ConstraintParams()

            includeFontPadding = false

            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog))

            setTextColor(resources.getCompatColor(R.color.color_572502))

            text = "新手任务"

            // Starts hidden and becomes visible only through showNoviceTitle.
            ObnotroUIUtil.hide(this)

            textBold()
        }

        noviceTextBgIcon = AppCompatImageView(context).apply {
            id = generateViewId()

            layoutParams= ConstraintParams()

            scaleType = ImageView.ScaleType.CENTER_INSIDE

            // If the ribbon drawable cannot be resolved, the image is explicitly cleared instead
            // of keeping an earlier drawable.
            resources.getCompatDrawable(R.drawable.ic_ribbon_1)?.let { draw ->
                setImageDrawable(draw)
            }?:let { setImageDrawable(null) }

            ObnotroUIUtil.hide(this)
        }

        taskCompleteProgress = AppCompatTextView(context).apply {
            id = generateViewId()

            layoutParams= ConstraintParams()

            includeFontPadding = false

            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))

            setTextColor(resources.getCompatColor(R.color.color_FF7535))

            // Stays empty until inflate writes the counter.
            text = ""

        }

        trIcon = AppCompatImageView(context).apply {
            id = generateViewId()

            // Fixed 84×60 dp, anchored 10 dp from the end edge.
            layoutParams= ConstraintParams(
                widthPX = 84.dp.toInt() ,
                heightPX = 60.dp.toInt() ,
            )

            scaleType = ImageView.ScaleType.FIT_CENTER

            setImageDrawable(null)
        }

        trBg = FrameLayout(context).apply {
            id = generateViewId()

            layoutParams= ConstraintParams(
                widthPX = 140.dp.toInt() ,
                heightPX = 45.dp.toInt() ,
            )

            background = buildShapeRect(R.color.color_FFD9AB , null,0f, floatArrayOf(
                0f,10.dp,
                0f,0f
            ))

            // Shown only on the branch of inflate that has no remote header background.
            ObnotroUIUtil.hide(this)
        }

        seeAllBtnSplitView = FrameLayout(context).apply {
            id = generateViewId()

            layoutParams= ConstraintParams(
                widthPX = 1.dp.toInt() ,
                heightPX = 11.dp.toInt() ,
            )

            // A color resource is loaded as a drawable to paint the 1 dp divider; nothing is set
            // if lookup returns null.
            resources.getCompatDrawable(R.color.color_999999)?.let { draw ->
                setBackground(draw)
            }
        }

        seeAllBtn = AppCompatTextView(context).apply {
            id = generateViewId()

            layoutParams= ConstraintParams()

            includeFontPadding = false

            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))

            setTextColor(resources.getCompatColor(R.color.color_999999))

            text = "查看全部"
        }

        // Children must already be added before the ConstraintSet below clones this layout,
        // because clone copies constraints only from existing children.
        addAll(
            trBg,
            trIcon,
            headerBgWrap,
            noviceTextBgIcon ,
            noviceTaskTitle,
            taskCompleteProgress,
            seeAllBtnSplitView,
            seeAllBtn)

        // The set starts from the current child layout params and then overrides each child's
        // anchors before being applied.
        val constraintSet = ConstraintSet().apply {
            clone(this@NoviceTaskHeader)

            bottom_to_bottom_of_parent(headerBgWrap)
            fill_horizontal_of_parent(headerBgWrap)
            end_to_end_of_parent(trBg)
            bottom_to_bottom_of_parent(trBg)
            end_to_end_of_parent(trIcon , 10.dp.toInt())
            bottom_to_bottom_of_parent(trIcon , -6.dp.toInt())

            top_to_top_of_parent(noviceTaskTitle,15.dp.toInt())
            start_to_start_of_parent(noviceTaskTitle,10.dp.toInt())

            start_to_start_of(noviceTextBgIcon,noviceTaskTitle)
            // The ribbon shares the title's start edge and is pinned to the title's bottom with a
            // -5 dp margin, which places it behind the title text.
            bottom_to_bottom_of(noviceTextBgIcon,noviceTaskTitle,-5.dp.toInt())

            // Title, counter, divider and button form a left-to-right chain with 5 dp gaps, each
            // vertically centered on the title or the counter.
            start_to_end_of(taskCompleteProgress,noviceTaskTitle,5.dp.toInt())
            top_to_top_of(taskCompleteProgress,noviceTaskTitle )
            bottom_to_bottom_of(taskCompleteProgress,noviceTaskTitle )

            start_to_end_of(seeAllBtnSplitView ,taskCompleteProgress,5.dp.toInt())
            top_to_top_of(seeAllBtnSplitView ,taskCompleteProgress )
            bottom_to_bottom_of(seeAllBtnSplitView ,taskCompleteProgress )

            start_to_end_of(seeAllBtn,seeAllBtnSplitView,5.dp.toInt())
            top_to_top_of(seeAllBtn,noviceTaskTitle )
            bottom_to_bottom_of(seeAllBtn,noviceTaskTitle )
        }
        constraintSet.applyTo(this)
    }

    /**
     * Resets only the title, ribbon and corner decoration; the counter, divider and button are not
     * touched here.
     */
    private fun hideNoviceTaskHeaderLayout() {
        ObnotroUIUtil.hide(noviceTaskTitle)
        ObnotroUIUtil.hide(noviceTextBgIcon)
        ObnotroUIUtil.hide(trBg)
        ObnotroUIUtil.hide(trIcon)
    }

    /**
     * The counter reads completed over required, e.g. 2 completed of 5 required shows "2/5".
     */
    private fun showNoviceTitle(data: TaskSectionGroupUIData) {
        ObnotroUIUtil.visible(noviceTaskTitle)
        ObnotroUIUtil.visible(noviceTextBgIcon)
        // 任务进度：已完成/全部任务
        taskCompleteProgress.text = "${data.getCompletedDoCount()}/${data.getRequiredDoCount()}"
    }

    /**
     * Reset-then-show order means a reused view never keeps the corner decoration from an earlier
     * call when the new data has a remote background.
     */
    fun inflate(data: TaskSectionGroupUIData, callback: Callback? = null , isInDialog:Boolean = false) {
        if (context == null) return
        outerDelegate = callback
        hideNoviceTaskHeaderLayout()
        // A non-blank taskHeaderBg loads the remote image and leaves the corner background and
        // icon hidden; otherwise the local card shape plus the corner decoration is shown.
        if (!data.taskHeaderBg.isNullOrBlank()){
            headerBg.displayImage(data.taskHeaderBg)
            showNoviceTitle(data)
        }else{
            showNoviceTitle(data)
            ObnotroUIUtil.visible(trBg)
            headerBg.setImageDrawable(resources.getCompatDrawable(R.drawable.bg_card_header_shape))
            ObnotroUIUtil.visible(trIcon)
            trIcon.displayImage(url = null , resId = R.drawable.bg_novice_task_card_tr)
        }
        // In a dialog the divider and button are hidden, and no new click listener is attached.
        seeAllBtnSplitView.isVisible = !isInDialog
        seeAllBtn.isVisible = !isInDialog
        if (!isInDialog){
            // The listener captures this call's data and resolves outerDelegate only at click
            // time.
            seeAllBtn.setOnClickListener {
                outerDelegate?.onClickNoviceSeeAll(data)
            }
        }

    }
}
