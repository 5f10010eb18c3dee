/*
 * A rounded, clickable membership dialog body built entirely in code. It stacks a gradient header
 * (background image, title, a caption between two divider lines, close button) over a
 * height-limited scroller that holds a benefits image. Under the scroller sits one of three
 * things: a confirmation form, a newly-confirmed panel, or an agreement link with a "去看看" button.
 * Callers pick a mode with inflateMemberConfirm, inflateNewlyConfirmedMember or
 * inflateMemberUpgrade, and call displayMemberLevelImage to size and load the image. Each of these
 * stores the Callback that click handlers read when clicked.
 */
package com.priritia.sonkwoandroid.vip.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.vip.MemberDialogBizData

class MemberDialogUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One object serves the dialog and both child views. onAgreementClicked, used by the agreement
     * span, is not declared here, so it comes from one of the two parent interfaces.
     */
    interface Callback : MemberConfirmView.Callback, NewlyConfirmedMemberView.Callback {
        fun onCloseBtnClicked()

        fun onDetailBtnClicked(upgradeDialogJumpLink: String?)
    }

    /**
     * Stays null until a display or inflate method runs. Handlers use safe calls, so earlier
     * clicks do nothing, and the latest call's callback wins.
     */
    private var outerDelegate: Callback? = null

    private val memberTitleView: TextView
    private val closeBtn: View
    private val imageScroller: ViewGroup
    private val upgradeImgView: ImageView
    private val detailBtn: View
    private val confirmToMemberView: MemberConfirmView
    private val newlyConfirmedMemberView: NewlyConfirmedMemberView

    private val agreementLink: TextView

    /**
     * Returns an empty string rather than null when the confirmation view has no input; inputCode
     * behaves the same way.
     */
    val inputPhoneNum: String
        get() = confirmToMemberView.inputPhoneNum.orEmpty()

    val inputCode: String
        get() = confirmToMemberView.inputCode.orEmpty()

    init {
        isClickable = true
        background = buildShapeRect(R.color.color_F8F1EC, cornersRadiusPx = 20.dp)
        // Together with the 20dp rounded background, this clips children such as the square header
        // to the dialog's rounded corners.
        clipToOutline = true

        val bgView = FrameLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 90.dp.toInt())
            background = buildShapeRectGradient(R.color.color_F6E5CE, R.color.color_F8D4AC)
        }
        val bgImage = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = FrameParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(resources.getCompatDrawable(R.drawable.dialog_vip_bg))
        }

        memberTitleView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_22))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        val leftDivider = View(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 1.dp.toInt())
            val lineColor = resources.getCompatColor(R.color.color_72381F)
            background = ColorDrawable(lineColor)
        }

        val textDesc = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "可享受以下权益"
        }
        val rightDivider = View(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(widthPX = 20.dp.toInt(), heightPX = 1.dp.toInt())

            val lineColor = resources.getCompatColor(R.color.color_72381F)
            background = ColorDrawable(lineColor)
        }
        // 44dp touch target. The listener looks up outerDelegate when tapped, not when built, so
        // later callback changes apply.
        closeBtn = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                outerDelegate?.onCloseBtnClicked()
            }
        }
        // The 152dp height is only a starting size; displayMemberLevelImage replaces it once a
        // real width is known.
        imageScroller = ScrollView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 152.dp.toInt())
        }
        // Starts with no drawable; the image is loaded by displayMemberLevelImage.
        upgradeImgView = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = viewGroupParams(true)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
        }
        detailBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = "去看看"
            gravity = Gravity.CENTER
            background = buildShapeRect(R.color.color_F4D1AA, cornersRadiusPx = 90.dp)
            // Hidden from the start. Only inflateMemberUpgrade shows it; the other two modes hide
            // it again.
            ObnotroUIUtil.hide(this)
        }

        confirmToMemberView = MemberConfirmView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            ObnotroUIUtil.hide(this)
        }

        newlyConfirmedMemberView = NewlyConfirmedMemberView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            ObnotroUIUtil.hide(this)
        }

        // If span building throws, the plain-text fallback is shown, which has no click handling
        // for the agreement.
        val agreementTip: CharSequence = try {
            SpanUtils().apply {
                append("查看")
                setForegroundColor(context.resources.getCompatColor(R.color.color_101012))
                append("《示例会员服务协议》")
                setClickSpan(context.resources.getCompatColor(R.color.color_3688EC), false) {
                    outerDelegate?.onAgreementClicked()
                }
            }.create()
        } catch (e: Exception) {
            "查看《示例会员服务协议》"
        }

        agreementLink = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_65431F))
            text = agreementTip
            withClickSpan()
        }

        bgView.addView(bgImage)
        // The image sits inside the scroller, so an image taller than the scroller can be scrolled
        // rather than cut off.
        imageScroller.addView(upgradeImgView)

        addAll(
            bgView, memberTitleView, closeBtn, leftDivider, textDesc, rightDivider,
            imageScroller, detailBtn, confirmToMemberView, newlyConfirmedMemberView, agreementLink
        )
        // Cloning must come after addAll, because clone copies the constraints of the children
        // already attached. Views added later would get none.
        ConstraintSet().apply {
            clone(this@MemberDialogUI)

            top_to_top_of_parent(bgView)
            fill_horizontal_of_parent(bgView)

            top_to_top_of_parent(closeBtn)
            end_to_end_of_parent(closeBtn)

            top_to_top_of_parent(memberTitleView, 25.dp.toInt())
            center_horizontal_of_parent(memberTitleView)

            top_to_bottom_of(textDesc, memberTitleView, 5.dp.toInt())
            center_horizontal_of_parent(textDesc)

            end_to_start_of(leftDivider, textDesc, 10.dp.toInt())
            center_vertical_of(leftDivider, textDesc)

            start_to_end_of(rightDivider, textDesc, 10.dp.toInt())
            center_vertical_of(rightDivider, textDesc)

            // The scroller starts at the header's bottom edge, so the header's 90dp height sets
            // where the content begins.
            top_to_bottom_of(imageScroller, bgView)
            fill_horizontal_of_parent(imageScroller)

            top_to_bottom_of(agreementLink, imageScroller, 5.dp.toInt())
            start_to_start_of_parent(agreementLink, 15.dp.toInt())

            // The agreement link, detail button and bottom margin chain down from the scroller;
            // the button's bottom constraint sets the dialog height in upgrade mode.
            top_to_bottom_of(detailBtn, agreementLink, 5.dp.toInt())
            fill_horizontal_of_parent(detailBtn, 20.dp.toInt())
            bottom_to_bottom_of_parent(detailBtn, 15.dp.toInt())

            // Both panels use the same anchor and overlap. The mode methods keep at most one of
            // them visible.
            top_to_bottom_of(confirmToMemberView, imageScroller)
            fill_horizontal_of_parent(confirmToMemberView)

            top_to_bottom_of(newlyConfirmedMemberView, imageScroller)
            fill_horizontal_of_parent(newlyConfirmedMemberView)

            applyTo(this@MemberDialogUI)
        }
    }

    /**
     * The post runs after layout, so the scroller's width is usually known by then; measuredWidth
     * is the fallback. If both are zero, resizing is skipped, but the image still loads. Example
     * at 1000px width: ratio 2.5 clamps to 2.0774648, giving a 481px scroller and a 400px image.
     * Ratio 1.5 clamps to 1.84375, giving a 542px scroller and a 666px image, which scrolls by
     * 124px.
     */
    fun displayMemberLevelImage(bizData: MemberDialogBizData, callback: Callback) {
        outerDelegate = callback

        imageScroller.post {
            val scrollWidth = imageScroller.width.takeIf { it > 0 }
                ?: imageScroller.measuredWidth.takeIf { it > 0 }
            if (scrollWidth != null) {
                // A zero or negative ratio uses the default, so neither division below can divide
                // by zero.
                val ratio = bizData.memberImageRatio.takeIf { it > .0f } ?: DEF_IMAGE_RATIO
                // 滚动区域的比例限制在 [LIMITED_IMAGE_RATIO, DEF_IMAGE_RATIO] 之间
                val ratioChecked = when {
                    ratio > DEF_IMAGE_RATIO -> DEF_IMAGE_RATIO
                    ratio < LIMITED_IMAGE_RATIO -> LIMITED_IMAGE_RATIO
                    else -> ratio
                }

                val scrollHeight = (scrollWidth / ratioChecked).toInt()
                // 位图的高度需要根据原位图的宽高比例进行调整
                val imgHeight = (scrollWidth / ratio).toInt()

                imageScroller.updateSize(width = scrollWidth, height = scrollHeight)
                upgradeImgView.updateSize(width = scrollWidth, height = imgHeight)
            }

            upgradeImgView.displayImage(url = bizData.memberImage)
        }
    }

    fun inflateMemberConfirm(bizData: MemberDialogBizData, callback: Callback) {
        outerDelegate = callback

        // A missing memberInfo returns here. The callback is already stored, but the title and
        // panels keep their previous state.
        val memberInfo = bizData.memberInfo ?: return

        // Unlike the other modes, the name is inserted without a blank check.
        memberTitleView.text = "恭喜您可成为${memberInfo.name}会员"
        ObnotroUIUtil.hide(detailBtn)
        detailBtn.setOnClickListener(null)

        // detailBtn was hidden just above, so the link always ends up GONE in this mode.
        agreementLink.visibility = if (detailBtn.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        ObnotroUIUtil.hide(newlyConfirmedMemberView)
        ObnotroUIUtil.visible(confirmToMemberView)
        // The callback goes to the child as well, so the form's own events reach the same object.
        confirmToMemberView.inflate(
            consumption = memberInfo.scoreOfCurrentLevel.tryTo2Decimal(),
            phoneNumMasked = bizData.phoneNumMasked,
            callback = callback
        )
    }

    fun inflateNewlyConfirmedMember(bizData: MemberDialogBizData, callback: Callback) {
        outerDelegate = callback

        val memberInfo = bizData.memberInfo ?: return

        // A blank name falls back to the generic "恭喜您成为会员" title.
        memberTitleView.text = memberInfo.name.takeIf { it.isNotBlank() }
            ?.let { "恭喜您成为${it}会员" }
            ?: "恭喜您成为会员"
        ObnotroUIUtil.hide(detailBtn)
        detailBtn.setOnClickListener(null)

        // As in confirm mode, the button was just hidden, so the link is always GONE.
        agreementLink.visibility = if (detailBtn.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        ObnotroUIUtil.hide(confirmToMemberView)
        ObnotroUIUtil.visible(newlyConfirmedMemberView)
        newlyConfirmedMemberView.inflate(callback)
    }

    /**
     * Upgrade mode is the only mode that shows the detail button and agreement link. It hides both
     * child panels, leaving just the image, link and button.
     */
    fun inflateMemberUpgrade(bizData: MemberDialogBizData, callback: Callback) {
        outerDelegate = callback

        val memberInfo = bizData.memberInfo ?: return

        memberTitleView.text = memberInfo.name.takeIf { it.isNotBlank() }
            ?.let { "恭喜您已升级为${it}会员" }
            ?: "恭喜您已升级"

        ObnotroUIUtil.visible(detailBtn)
        // The jump link is captured from this bizData when the listener is set; the delegate is
        // read when tapped.
        detailBtn.setOnClickListener {
            outerDelegate?.onDetailBtnClicked(bizData.upgradeDialogJumpLink)
        }

        // The button was just made visible, so the agreement link always shows in this mode.
        agreementLink.visibility = if (detailBtn.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        ObnotroUIUtil.hide(confirmToMemberView)
        ObnotroUIUtil.hide(newlyConfirmedMemberView)
    }

    /**
     * Both timer methods only forward to the confirmation view, whether or not that view is
     * currently visible.
     */
    fun timerBtnStart() {
        confirmToMemberView.timerBtnStart()
    }

    fun timerBtnStop() {
        confirmToMemberView.timerBtnStop()
    }

    /**
     * Clamping between these two ratios keeps the scroller height between width/2.0774648 and
     * width/1.84375, e.g. 481 to 542px at 1000px width.
     */
    companion object {
        // 会员图片默认宽高比，也是滚动区域比例的上限
        private const val DEF_IMAGE_RATIO = 2.0774648f
        // 滚动区域比例的下限
        private const val LIMITED_IMAGE_RATIO = 1.84375f
    }

}
