/*
 * Shows a dismissible banner that invites the user to join or upgrade a membership tier. It stays
 * hidden until inflate is called with the member data and a Callback. inflate then picks the text,
 * the trailing icon and which buttons show, based on login state and the member data. Taps are
 * passed to the Callback held in outerDelegate. One case, a confirmed top-level member who will
 * not be downgraded, hides the whole card instead.
 */
package com.priritia.sonkwoandroid.vip.ui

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

import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.displayImage
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.UserMemberInfoData
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.addAll
import com.priritia.R

/**
 * The layout is built in code: child views are created as properties, and the second init block
 * adds them and constrains them.
 */
class MallVipTipCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by inflate; until then clicks are dropped by the safe calls.
     */
    private var outerDelegate: Callback? = null

    /**
     * This block runs before the child view properties below are initialized, so it touches only
     * the card itself.
     */
    init {
        ObnotroUIUtil.hide(this)
        setBackgroundColor(context.resources.getCompatColor(R.color.color_F6DBBF))
    }

    private val logoImg: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 24.dp.toInt(), heightPX = 24.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(R.drawable.ic_mall_member_tip_bg))
    }

    /**
     * Trailing button with no image until inflate. inflate replaces both its drawable and this
     * click listener, depending on login state.
     */
    private val clickBtnImage: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 34.dp.toInt(), heightPX = 34.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
        imageTintList = resources.getCompatColorStateList(R.color.color_65431F)
        updatePaddings(11.dp.toInt(), 11.dp.toInt())
        setOnClickListener {
            outerDelegate?.onClickCloseBtn()
        }
    }

    private val description: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_65431F))
        text = ""
    }

    /**
     * Hidden until inflate finds a member who has not yet confirmed the upgrade.
     */
    private val seeDetailBtn: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 60.dp.toInt(), heightPX = 24.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
        setTextColor(resources.getCompatColor(R.color.color_F6DBBF))
        text = "查看详情"
        ObnotroUIUtil.hide(this)
        gravity = Gravity.CENTER
        background = bgWithCorner(R.color.color_65431F, 100.dp)
    }

    /**
     * Must stay below the view properties, because Kotlin runs initializers in declaration order
     * and these views would otherwise still be null here.
     */
    init {
        addAll(logoImg, description, seeDetailBtn, clickBtnImage)
        // The set is cloned only after the views are added, so it covers them. applyTo then
        // commits it. The logo sits 10dp from the start, with the description 4dp after it. The
        // close button fills the height at the end, and the detail button sits 10dp before it.
        // Each is centered vertically.
        ConstraintSet().apply {
            clone(this@MallVipTipCard)
            top_to_top_of_parent(logoImg)
            bottom_to_bottom_of_parent(logoImg)
            start_to_start_of_parent(logoImg, 10.dp.toInt())
            start_to_end_of(description, logoImg, 4.dp.toInt())
            center_vertical_of_parent(description)
            end_to_end_of_parent(clickBtnImage)
            fill_vertical_of_parent(clickBtnImage)
            top_to_top_of_parent(seeDetailBtn)
            bottom_to_bottom_of_parent(seeDetailBtn)
            end_to_start_of(seeDetailBtn, clickBtnImage, 10.dp.toInt())
            applyTo(this@MallVipTipCard)
        }
    }

    /**
     * May be called again. Each call replaces the callback, the trailing icon, the text and the
     * listeners.
     */
    fun inflate(data: UserMemberInfoData?, callback: Callback) {
        outerDelegate = callback
        ObnotroUIUtil.visible(this)
        // A logged-in user gets a close icon that reports onClickCloseBtn. A guest gets an arrow
        // that reports onClickCard instead.
        if (UserManager.isLogin()) {
            clickBtnImage.displayImage(null, R.drawable.close_brown)
            clickBtnImage.setOnClickListener { outerDelegate?.onClickCloseBtn() }
        } else {
            clickBtnImage.setImageDrawable(resources.getCompatDrawable(R.drawable.ic_arrow_right_12))
            clickBtnImage.setOnClickListener { outerDelegate?.onClickCard() }
        }

        if (data != null && data.isMember) {
            // 会员升级尚未确认时，展示升级提示和查看详情按钮
            if (!data.hasConfirmed) {
                description.text = "杉果会员 | 您已满足杉果会员升级条件"
                ObnotroUIUtil.visible(seeDetailBtn)
            } else {
                // A confirmed member never sees the detail button, whichever branch follows.
                ObnotroUIUtil.hide(seeDetailBtn)
                description.text = when {
                    data.isTopLevelMember -> {
                        // A top-level member with no pending downgrade has nothing to show. The
                        // card is hidden and the method returns before the card click listener at
                        // the end is set.
                        if (data.nextMemberCycleWillDowngrade)
                            "再累计消费 ${data.consumptionToKeepLevel} 元，下次定级可维持最高等级"
                        else {
                            ObnotroUIUtil.hide(this)
                            return
                        }
                    }
                    (data.score.isNotBlank() && data.scoreOfNextLevel.isNotBlank()) -> {
                        "再累计消费${data.consumptionToUpgrade}元，即可升级为下一级会员"
                    }
                    else -> {
                        "再累计消费${data.consumptionToUpgrade}元，即可升级为下一级会员"
                    }
                }
            }

        } else {
            // Covers both a null data and a non-member.
            ObnotroUIUtil.hide(seeDetailBtn)
            description.text = try {
                // In SpanUtils, each setter styles the segment appended just before it. That is
                // why a colour call follows every append, and why only the amount is bold.
                SpanUtils().apply {
                    append("杉果会员 ")
                    setForegroundColor(context.resources.getCompatColor(R.color.color_65431F))

                    append("|")
                    setForegroundColor(context.resources.getCompatColor(R.color.color_E4C29E))

                    if (UserManager.isLogin()) {
                        append(" 累计消费")
                        setForegroundColor(context.resources.getCompatColor(R.color.color_65431F))

                        // A null data or a blank amount drops the amount and its unit, so the
                        // sentence reads straight on to the benefit text.
                        data?.consumptionToUpgrade?.ifBlank { null }?.let {
                            append(" $it ")
                            setForegroundColor(context.resources.getCompatColor(R.color.color_65431F))
                            setBold()
                            append("元，")
                            setForegroundColor(context.resources.getCompatColor(R.color.color_65431F))
                        }
                        append("即可享受会员权益")
                        setForegroundColor(context.resources.getCompatColor(R.color.color_65431F))
                    } else {
                        append(" 购买正版游戏，加入杉果会员")
                        setForegroundColor(context.resources.getCompatColor(R.color.color_65431F))
                    }
                }.create()
            } catch (e: Exception) {
                "杉果会员 | 购买正版游戏，加入杉果会员 >"
            }
        }
        // Reached on every path except the early return for top-level members.
        setOnClickListener { outerDelegate?.onClickCard() }
    }

    /**
     * Receives the card's two tap events: a tap on the card body, and a tap on the close button.
     */
    interface Callback {

        fun onClickCard()

        fun onClickCloseBtn()
    }

}
