/*
 * Builds a task card entirely in code. It is a ConstraintLayout subclass that creates its child
 * views in init, adds them, and then positions them with one ConstraintSet. A full-width top strip
 * holds a fixed title, with an empty progress text to the title's right. A corner shape and a
 * corner image sit at the top end. A vertical LinearLayout sits below the strip. Only the progress
 * text and the lower container are kept as fields; the other views exist only as locals of init.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.setDrawableBottom
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R

class NoviceTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0) : ConstraintLayout(context,attrs,defStyle) {


    /**
     * Starts with empty text. The constraint set bottom-aligns it with the title, so the smaller
     * 3XL text sits on the same bottom line as the 6XL title.
     */
    private val noviceCompleteProgress: TextView
    /**
     * Vertical container placed directly under the 50dp top strip. Its white background sets a
     * 10dp radius only on the last two of its four corner entries.
     */
    private val noviceTaskLayout: ViewGroup
    init {
        val titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_6XL))
            setTextColor(resources.getCompatColor(R.color.color_572502))
            text = "新手任务"
            setDrawableBottom(
                drawable = resources.getCompatDrawable(R.drawable.bg_novice_task_text_bg),
                padding = -2.dp.toInt()
            )
        }

        noviceCompleteProgress = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8F5F2D))
            text = ""
        }

        // Constrained below but never added to the layout
        val titleBgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.bg_novice_task_text_bg))
        }

        // Fixed 50dp tall strip. The background is set only when the drawable lookup returns
        // non-null; otherwise the frame keeps no background.
        val cardTopLayout = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 50.dp.toInt())
            context.resources.getCompatDrawable(R.drawable.bg_novice_task_card_top)?.let {
                background = it
            }
        }

        val cornerImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.bg_novice_task_card_tr))
        }

        val cornerLayout = FrameLayout(context).apply {
            id = View.generateViewId()
            // The shape is 140dp by 49dp, and the set later gives it a 5dp top margin. It
            // therefore spans 5dp to 54dp from the top, ending 4dp below the bottom of the 50dp
            // strip. Only the second of its four corner entries is rounded, at 10dp.
            layoutParams = ConstraintParams(widthPX = 140.dp.toInt(), heightPX = 49.dp.toInt())
            background = buildShapeRect(R.color.color_FFD9AB, cornersEachRadiusPx = floatArrayOf(0f, 10.dp, 0f, 0f))
        }

        noviceTaskLayout = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            orientation = LinearLayout.VERTICAL
            background = buildShapeRect(R.color.white, cornersEachRadiusPx = floatArrayOf(0f, 0f, 10.dp, 10.dp))
        }

        // Children are drawn in the order they are added. The corner shape and corner image
        // therefore lie beneath the top strip, while the title and progress text draw above it.
        addAll(cornerLayout, cornerImageView, cardTopLayout, titleView, noviceCompleteProgress, noviceTaskLayout)

        // Cloning after addAll copies the current layout params of the added children. applyTo
        // only affects views that are already children, so the adds must come first.
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(cardTopLayout)
        set.fill_horizontal_of_parent(cardTopLayout)
        // The title is inset 9dp from the top and 11dp from the start. The progress text then
        // follows it with a 5dp gap.
        set.top_to_top_of_parent(titleView, 9.dp.toInt())
        set.start_to_start_of_parent(titleView, 11.dp.toInt())
        set.start_to_end_of(noviceCompleteProgress, titleView, 5.dp.toInt())
        set.bottom_to_bottom_of(noviceCompleteProgress, titleView)
        set.start_to_start_of(titleBgView, titleView)
        set.bottom_to_bottom_of(titleBgView, titleView, -2.dp.toInt())
        set.end_to_end_of_parent(cornerLayout)
        set.top_to_top_of_parent(cornerLayout, 5.dp.toInt())
        set.end_to_end_of_parent(cornerImageView)
        set.top_to_top_of_parent(cornerImageView)
        // The container hangs from the strip's bottom edge rather than the parent's top. Its
        // vertical position therefore depends on the strip's fixed 50dp height.
        set.top_to_bottom_of(noviceTaskLayout, cardTopLayout)
        set.fill_horizontal_of_parent(noviceTaskLayout)
        set.applyTo(this)
    }


}
