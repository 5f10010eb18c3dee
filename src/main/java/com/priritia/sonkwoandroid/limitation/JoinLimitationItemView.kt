/*
 * Draws one row of the join limitation list as a bordered rounded card: a bold one-line title at
 * the start and a pill-shaped action button at the end, with a completed mark stacked on the
 * button. The init block builds and constrains the views once. inflate then fills them from one
 * JoinLimitationUIData, choosing the title icon from limitationKind and switching between the
 * button label and the completed mark by isCompleted.
 */
package com.priritia.sonkwoandroid.limitation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.priritia.R

class JoinLimitationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val taskTitle: TextView
    private val actionButton: TextView
    private val completedImg: ImageView

    init {
        background = buildShapeRect(
            R.color.color_FFF8F5,
            cornersRadiusPx = 10.dp,
            strokeWidthPx = 1.dp.toInt(),
            strokeColorId = R.color.color_F6BA9E
        )

        taskTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            setIncludeFontPadding(false)
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        actionButton = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 56.dp.toInt(), heightPX = 24.dp.toInt())
            setIncludeFontPadding(false)
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = ""
            gravity = Gravity.CENTER
            // The 100dp radius is more than half of the 24dp height, so GradientDrawable rounds
            // the ends fully and the button renders as a pill.
            background = buildShapeRectGradient(
                R.color.color_FF3E3D,
                R.color.color_FF903C,
                cornersRadiusPx = 100.dp
            )
        }

        // Starts hidden; inflate shows it only for completed rows.
        completedImg = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.task_completed_white))
            ObnotroUIUtil.hide(this)
        }

        addAll(taskTitle, actionButton, completedImg)

        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(taskTitle, 10.dp.toInt())
        set.center_vertical_of_parent(taskTitle)
        set.end_to_end_of_parent(actionButton, 10.dp.toInt())
        set.center_vertical_of_parent(actionButton)
        // Centring on actionButton both vertically and horizontally places the mark over the
        // button instead of beside it.
        set.center_vertical_of(completedImg, actionButton)
        set.center_horizontal_of(completedImg, actionButton)
        set.applyTo(this)
    }

    /**
     * Each call overwrites the title text, the button text and the mark's visibility from data, so
     * the same view can be filled again with another row.
     */
    fun inflate(data: JoinLimitationUIData) {
        val ctx = context ?: return
        // Only BIND_PHONE and BIND_WECHAT set a leading icon, with 5dp of padding; any other kind
        // leaves the title's start drawable as it already is.
        when(data.limitationKind) {
            JoinLimitationEnum.BIND_PHONE -> this.taskTitle.setDrawableStart(ctx.resources.getCompatDrawable(R.drawable.task_bind_phone), 5.dp.toInt())
            JoinLimitationEnum.BIND_WECHAT -> this.taskTitle.setDrawableStart(ctx.resources.getCompatDrawable(R.drawable.task_bind_wechat), 5.dp.toInt())
            else -> {}
        }

        this.taskTitle.text = data.limitationKind.desc

        // Both branches toggle completedImg and also yield the button text: a completed row gets
        // an empty button under the visible mark, any other row gets a fixed label with the mark
        // hidden.
        this.actionButton.text = if (data.isCompleted) {
            ObnotroUIUtil.visible(completedImg)
            ""
        } else {
            ObnotroUIUtil.hide(completedImg)
            "去完成"
        }
    }
}
