/*
 * Builds, in code and without XML, the header of the sign-in calendar page: a square background
 * with a diagonal gradient, a wide decorative banner placed below the status bar and toolbar
 * height, and the user's points shown as a number above a "我的果豆" label. The init block creates
 * every child and attaches them before a ConstraintSet clones the layout and applies the
 * constraints. inflate must then be called to supply the data and the Callback. It shows the
 * points pair only when the value is non-blank. Clicking either points view is forwarded to that
 * Callback.
 */
package com.priritia.sonkwoandroid.sign.ui.calendar

import android.content.Context
import android.graphics.drawable.GradientDrawable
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
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.sign.SignInCalendarBizData

/**
 * 签到详情页, 顶部View.
 * 内部两个视图, one 是底部背景, 有些深浅渐变, 另外一个是 top 背景图.
 * 左侧内容, 是果豆数量展示, 上面是数值, 下面是"我的果豆", 且都有点击功能.
 * */
class SignInCalendarTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Implemented by the host. A tap on the number or on the label calls the same single method.
     */
    interface Callback {
        /**
         * 点击 果豆
         * */
        fun onTopViewPointsClicked()
    }

    /**
     * 图2,用于显示顶部背景图
     * */
    private val decoIconView: View

    /**
     * Text View. 用于显示总果豆数值.
     * */
    private val pointsValueView: TextView

    /**
     * Text View. 用于显示 <我的果豆>字样.
     * */
    private val pointsTextView: View

    /**
     * Stays null until inflate runs. Clicks before that are dropped by the safe call.
     */
    private var outerDelegate: Callback? = null

    init {
        /*bg*/
        val bgView = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }
        // Gives the gradient background a 1f aspect ratio.
        bgView.setAspectRatio(1f, requestLayout = false)
        bgView.background = buildShapeRectGradient(
            R.color.color_F4CCBC_half_trans,
            R.color.color_F5F5F5,
            orientation = GradientDrawable.Orientation.TR_BL
        )
        val topView = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }
        // 395f / 108f ≈ 3.66, so the banner is about 3.66 times as wide as it is tall. The two
        // points views are centred inside this height.
        topView.setAspectRatio(395f / 108f, requestLayout = false)

        decoIconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.bg_sign_in_calendar_top))
        }
        topView.addView(decoIconView)

        /*左侧 果豆数量显示*/
        pointsValueView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // Set on the head of the vertical chain formed later by the two points views.
                // CHAIN_PACKED keeps the number and the label touching each other, centred as a
                // pair between topView's top and bottom.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_points_show))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            setOnClickListener {
                /*通知外部*/
                outerDelegate?.onTopViewPointsClicked()
            }
            // Starts hidden with empty text. inflate reveals it only once a non-blank points value
            // arrives.
            ObnotroUIUtil.inVisible(this)
        }
        pointsTextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = "我的果豆"
            gravity = Gravity.CENTER
            setDrawableStart(resources.getCompatDrawable(R.drawable.ic_obnotro_point_bean_72), 2.dp.toInt())
            setOnClickListener {
                /*通知外部*/
                outerDelegate?.onTopViewPointsClicked()
            }
            ObnotroUIUtil.inVisible(this)
        }

        // All four views must be children before ConstraintSet.clone below, which only records
        // children that are already attached.
        addAll(bgView, topView, pointsValueView, pointsTextView)
        /*设置约束*/
        val statusBarHeight = ObnotroUIUtil.getStatusBarHeight()
            .let {
                // A non-positive status bar height falls back to the default. For example, 0
                // becomes DEF_STATUS_BAR_HEIGHT, and WIDGET_HEIGHT is then added either way, so
                // topView never starts at the very top.
                it.takeIf { sbHeight ->
                    sbHeight > 0
                } ?: UIHeaderView.DEF_STATUS_BAR_HEIGHT
            } + UIHeaderView.WIDGET_HEIGHT
        ConstraintSet().apply {
            clone(this@SignInCalendarTopView)
            top_to_top_of_parent(bgView)
            fill_horizontal_of_parent(bgView)
            top_to_top_of_parent(topView, statusBarHeight)
            fill_horizontal_of_parent(topView)

            /*数值*/
            start_to_start_of_parent(pointsValueView, 15.dp.toInt())
            // Together with the next four constraints this links pointsValueView and
            // pointsTextView both ways. That link is what makes them a vertical chain bounded by
            // topView.
            top_to_top_of(pointsValueView, topView)
            bottom_to_top_of(pointsValueView, pointsTextView)
            /*文字*/
            start_to_start_of(pointsTextView, pointsValueView)
            bottom_to_bottom_of(pointsTextView, topView)
            top_to_bottom_of(pointsTextView, pointsValueView)
            applyTo(this@SignInCalendarTopView)
        }
    }


    fun inflate(bizData: SignInCalendarBizData, callback: Callback) {
        // Stored first, so clicks work whenever the points views are visible.
        this.outerDelegate = callback
        /*为空, 则隐藏*/
        bizData.userTotalPoints
            ?.takeIf {
                // Null, empty or whitespace-only values all hide the pair. For example, "  " hides
                // both views, while "120" shows both and puts "120" in the number view.
                it.isNotBlank()
            }?.let {
                /*果豆不为空*/
                ObnotroUIUtil.visible(pointsValueView)
                ObnotroUIUtil.visible(pointsTextView)
                pointsValueView.text = it
            } ?: let {
            /*果豆为空*/
            ObnotroUIUtil.inVisible(pointsValueView)
            ObnotroUIUtil.inVisible(pointsTextView)
        }
    }
}
