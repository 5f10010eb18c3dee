/*
 * Lays out a sign-in calendar card: a 50dp header strip holding an icon, a one-line bold title and
 * a slot at its right end, above a white content area of the same width. Subclasses supply the
 * title, the icon and the two slotted views. The constructor builds the child views, constrains
 * them, and then calls those four abstract members once to fill them. Only the title can be
 * changed afterwards.
 */
package com.priritia.sonkwoandroid.sign

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R

abstract class SignInCalendarPageCardBase @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttrs : Int = 0  ) : ConstraintLayout(context,attributeSet,defStyleAttrs) {
    /** 日历卡片标题 **/
    abstract fun getCardTitle() : String
    /** 日历卡片标题左侧Icon **/
    @DrawableRes abstract fun getTopLeftIconResId() : Int
    /** 卡片右边的dynamic 展示***/
    abstract fun topRightView (ctx : Context,lp : FrameLayout.LayoutParams) : View
    /** 卡片的下半部分，具体内容 **/
    abstract fun cardContentView (ctx : Context,lp : FrameLayout.LayoutParams) : View
    /**
     * Assigned in init, so they are non-null before inflateCardBase fills them.
     */
    private val cardTitleView: TextView
    private val topLeftIconView : ImageView
    private val topRightViewContainer : ViewGroup
    private val cardContentViewContainer : ViewGroup


    init {
        val topHeader = FrameLayout(context).apply {
            // Each child gets a generated id because ConstraintSet addresses views by id.
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 50.dp.toInt())
            resources.getCompatDrawable(R.drawable.bg_sign_in_calendar_card_top)?.let { background = it }
        }

        cardTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        topLeftIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 22.dp.toInt(), heightPX = 22.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }

        topRightViewContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true)
        }

        cardContentViewContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            // The first two corner radii are zero and the last two are 10dp, so the content area
            // is rounded on only two corners.
            background = buildShapeRect(R.color.bsc_color_white, cornersEachRadiusPx = floatArrayOf(0f, 0f, 10.dp, 10.dp))
        }

        addAll(topHeader, cardTitleView, topLeftIconView, topRightViewContainer, cardContentViewContainer)

        // Cloning after addAll copies the current children into the set, and applyTo replaces
        // their constraints. Header and content share a 15dp inset from both parent sides. The
        // right slot ends at that same inset, so it sits at the header's right edge. The icon
        // starts 10dp inside the header, and the title follows 4dp after it.
        ConstraintSet().apply {
            clone(this@SignInCalendarPageCardBase)
            top_to_top_of_parent(topHeader)
            fill_horizontal_of_parent(topHeader, 15.dp.toInt())
            center_vertical_of(topLeftIconView, topHeader)
            start_to_start_of(topLeftIconView, topHeader, 10.dp.toInt())
            center_vertical_of(cardTitleView, topHeader)
            start_to_end_of(cardTitleView, topLeftIconView, 4.dp.toInt())
            fill_vertical_of(topRightViewContainer, topHeader, topHeader)
            end_to_end_of_parent(topRightViewContainer, 15.dp.toInt())
            top_to_bottom_of(cardContentViewContainer, topHeader)
            fill_horizontal_of_parent(cardContentViewContainer, 15.dp.toInt())
            applyTo(this@SignInCalendarPageCardBase)
        }
        // Runs during construction, so the subclass overrides are called before the subclass's own
        // property initializers run; they must not depend on those fields.
        inflateCardBase(context)
    }
    private fun inflateCardBase (ctx: Context) {
        cardTitleView.text = getCardTitle()
        topLeftIconView.setImageResource(getTopLeftIconResId())
        // Each slot receives a fresh FrameParams for the view it returns, and that view becomes
        // the container's only child.
        topRightViewContainer.addView(topRightView(ctx,FrameParams()))
        cardContentViewContainer.addView(cardContentView(ctx,FrameParams()))
    }

    /**
     * Overwrites the title set from getCardTitle; nothing else is refreshed.
     */
    public  fun updateCartTitle (title : String){
        cardTitleView.text = title
    }
}
