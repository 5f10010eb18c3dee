/*
 * Renders one tab title for a MagicIndicator pager navigator as a ConstraintLayout holding a bold
 * single-line title and a small red badge pinned near the title's top end. Callers fill the view
 * through inflateTitle and inflateBubble. The navigator then drives selection through onSelected
 * and onDeselected, which only flip the title's selected state so that its color selector
 * switches. onLeave and onEnter are empty, so nothing changes gradually while the pager scrolls.
 */
package com.priritia.sonkwoandroid.community.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.community.ICommunitySubType

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommunityIndicatorTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IPagerTitleView {

    private val title: TextView
    private val bubble: TextView

    /**
     * Recorded by inflateTitle and defaults to HALL; nothing in this class reads it.
     */
    var pageType: ICommunitySubType = ICommunitySubType.HALL

    init {
        updatePaddings(15.dp.toInt())
        title = AppCompatTextView(context).apply {
            // ConstraintSet addresses children by id, so each child needs a generated id before
            // the constraints below can target it.
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // dark text when selected, grey otherwise
            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(com.priritia.R.color.color_101012),
                    resources.getCompatColor(com.priritia.R.color.color_8E8E98),
                    false,
                )
            )
        }
        // The badge has a fixed 18dp height, and its width is capped at 72dp when sized by
        // constraints, so long badge text stays on one line within that width.
        val bubbleParams = ConstraintParams(heightPX = 18.dp.toInt()).apply {
            matchConstraintMaxWidth = 72.dp.toInt()
        }
        bubble = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = bubbleParams
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(com.priritia.R.color.white))
            textLinesLimit(1)
            text = ""
            updatePaddings(5.dp.toInt())
            gravity = Gravity.CENTER
            // Three corners are rounded at 10dp and one is left square.
            background = buildShapeRect(
                com.priritia.R.color.color_E75459,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 10.dp, 0f),
            )
            // Starts hidden and is shown only when inflateBubble receives non-blank text.
            ObnotroUIUtil.hide(this)
        }
        addAll(title, bubble)
        // The clone runs after addAll so the set includes both children; applyTo then writes the
        // constraints back onto them.
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(title, 10.dp.toInt())
        set.start_to_start_of_parent(title)
        // Starts the badge at the title's end with a -3dp margin, pulling it back toward the
        // title, while its top stays aligned with the parent's top.
        set.start_to_end_of(bubble, title, -(3.dp.toInt()))
        set.top_to_top_of_parent(bubble)
        set.applyTo(this)
    }

    fun inflateTitle(kind: ICommunitySubType, titleContent: String) {
        this.pageType = kind
        title.text = titleContent
    }

    /**
     * Null, empty and whitespace-only text all hide the badge and leave its old text in place; any
     * other text shows the badge and replaces its text.
     */
    fun inflateBubble(bubbleContent: String? = null) {
        if (bubbleContent.isNullOrBlank()) {
            ObnotroUIUtil.hide(bubble)
        } else {
            ObnotroUIUtil.visible(bubble)
            bubble.text = bubbleContent
        }
    }

    /**
     * index and totalCount are ignored; selection only toggles isSelected, which the title's color
     * selector reacts to.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        title.isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        title.isSelected = false
    }

    /**
     * Left empty, so the title does not fade or scale while the pager moves between pages.
     */
    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean,
    ) {
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean,
    ) {
    }
}
