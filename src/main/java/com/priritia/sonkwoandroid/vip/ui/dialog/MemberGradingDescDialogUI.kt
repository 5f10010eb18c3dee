/*
 * Builds, in code only, the content view of a membership-grade rules dialog. It is a rounded panel
 * with a header of gradient plus image, carrying a title and a "规则说明" subtitle flanked by two
 * short rules, followed by the grading rule text and a wide rounded "了解会员规则" button. Every child
 * gets a generated id, is added to the layout, and is then positioned by one ConstraintSet. Taps
 * on the close icon and the button, and calls to dismiss(), go only to the Callback set through
 * initCallBack.
 */
package com.priritia.sonkwoandroid.vip.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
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

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

class MemberGradingDescDialogUI(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 会员等级标题
    private val memberTitleView: TextView
    /**
     * Close icon in the top-right corner; its taps are forwarded to onCloseBtnClicked.
     */
    private val closeBtn: View
    private val detailBtn: View

    constructor(
        context: Context
    ) : this(context,null)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, 0)

    // 添加回调
    private var outerDelegate: Callback? = null

    init {
        // A clickable view consumes the taps it receives, so taps on blank areas of the panel stop
        // here instead of reaching views beneath it.
        isClickable = true
        // VIP 弹窗使用圆角
        background = buildShapeRect(R.color.color_F8F1EC, cornersRadiusPx = 20.dp)
        // Clipping children to the background's outline lets the square header follow the panel's
        // 20.dp rounded corners.
        clipToOutline = true

        // Header box 90.dp high. The title and subtitle are placed over it from the parent's top,
        // and the rule text starts 15.dp below its bottom, so this height decides where the body
        // begins.
        val topBg = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 90.dp.toInt()
            )
            background = buildShapeRectGradient(
                R.color.color_F6E5CE, // 起始色
                R.color.color_F8D4AC // 结束色
            )
        }

        // CENTER_CROP scales the image to cover the whole header, keeping its aspect ratio and
        // cropping any overflow.
        val vipBgView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(resources.getCompatDrawable(R.drawable.dialog_vip_bg))
        }


        memberTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_22))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            textBold()
            textLinesLimit(1)
            text = "杉果会员定级"
        }

        // A 20.dp by 1.dp rule sits 10.dp left of the subtitle, vertically centred on it;
        // descGradient mirrors it on the right side.
        val gradient = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_72381F))
        }

        val memberDescTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "规则说明"
        }

        val descGradient = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_72381F))
        }

        // The 44.dp square with CENTER_INSIDE gives a larger tap area than the icon without
        // enlarging it. Taps do nothing until initCallBack has set a delegate.
        closeBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setOnClickListener {
                outerDelegate?.onCloseBtnClicked()
            }
        }

        // Stretched across the panel and padded through updatePaddings(13.dp), so the long rule
        // text wraps inside the panel width.
        val lastDesc = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            updatePaddings(13.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "每月最后一天 24 点，系统会根据您近 6 个自然月（含当月）在杉果商城的累计消费金额，更新会员等级。"
        }

        // Its top sits 20.dp under the rule text and its bottom 15.dp above the panel bottom, with
        // 20.dp side margins. This closes the vertical chain from header to button.
        detailBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "了解会员规则"
            gravity = Gravity.CENTER
            background = buildShapeRect(R.color.color_F4D1AA, cornersRadiusPx = 90.dp)
            setOnClickListener {
                outerDelegate?.onDetailBtnClicked()
            }
        }

        // The image lives inside the header box, so the FrameLayout lays it out and the
        // ConstraintSet never references it.
        topBg.addView(vipBgView)

        // Views must already be children when the ConstraintSet below clones this layout, because
        // clone reads the current children by id.
        addAll(
            topBg,
            memberTitleView,
            closeBtn,
            gradient,
            memberDescTitle,
            descGradient,
            lastDesc,
            detailBtn
        )

        // clone copies the children's current constraints, the helpers add the positions, and
        // applyTo writes the result back onto this layout.
        ConstraintSet().apply {
            clone(this@MemberGradingDescDialogUI)

            top_to_top_of_parent(topBg)
            fill_horizontal_of_parent(topBg)

            top_to_top_of_parent(closeBtn)
            end_to_end_of_parent(closeBtn)

            top_to_top_of_parent(memberTitleView, 25.dp.toInt())
            center_horizontal_of_parent(memberTitleView)

            top_to_bottom_of(memberDescTitle, memberTitleView, 5.dp.toInt())
            center_horizontal_of_parent(memberDescTitle)

            end_to_start_of(gradient, memberDescTitle, 10.dp.toInt())
            center_vertical_of(gradient, memberDescTitle)

            start_to_end_of(descGradient, memberDescTitle, 10.dp.toInt())
            center_vertical_of(descGradient, memberDescTitle)

            top_to_bottom_of(lastDesc, topBg, 15.dp.toInt())
            fill_horizontal_of_parent(lastDesc)

            top_to_bottom_of(detailBtn, lastDesc, 20.dp.toInt())
            bottom_to_bottom_of_parent(detailBtn, 15.dp.toInt())
            fill_horizontal_of_parent(detailBtn, 20.dp.toInt())

            applyTo(this@MemberGradingDescDialogUI)
        }
    }

    /**
     * Hides nothing itself. It asks the owner to close through the same onCloseBtnClicked used by
     * the close icon, and does nothing if no callback is set.
     */
    fun dismiss() {
        outerDelegate?.onCloseBtnClicked()
    }

    /**
     * Implemented by whoever shows the dialog. This view only reports taps and leaves closing and
     * navigation to it.
     */
    interface Callback{
        fun onCloseBtnClicked()
        fun onDetailBtnClicked()
    }

    /**
     * Replaces any earlier delegate, so only the latest callback receives taps.
     */
    fun initCallBack(callback: Callback){
        this.outerDelegate = callback
    }
}
