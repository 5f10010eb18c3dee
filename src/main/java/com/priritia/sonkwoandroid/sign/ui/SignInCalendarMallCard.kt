/*
 * Builds a sign-in calendar card that promotes buying games in the mall. Its overrides supply a
 * "go browse" button for the top-right corner and a vertical container for the card body.
 * inflate() then fills that container with a bold title and a message chosen from the member
 * fields of SignInCalendarBizData. Taps on the whole card and on the button go to the Callback
 * passed to inflate. Until inflate has run, outerDelegate is null, so those taps do nothing.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.sign.SignInCalendarBizData
import com.priritia.sonkwoandroid.sign.SignInCalendarPageCardBase
import com.obnotro.library_common.R as CommonR

class SignInCalendarMallCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SignInCalendarPageCardBase(context, attrs) {

    override fun getTopLeftIconResId(): Int = R.drawable.ic_sign_calendar_buy_game

    override fun getCardTitle(): String = "买游戏得奖励"

    /**
     * Overwrites the gravity of the given params so the button sits in the top-end corner. The
     * click is resolved through outerDelegate when it happens, so it reaches whichever callback
     * inflate set most recently.
     */
    override fun topRightView(ctx: Context, lp: FrameLayout.LayoutParams): View {
        lp.gravity = Gravity.TOP or Gravity.END
        val btn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = lp
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "去逛逛"
            updateMargins(null, null, null, 12.dp.toInt())
            setDrawableEnd(resources.getCompatDrawable(R.drawable.ic_arrow_right_12), 7.dp.toInt())
            setOnClickListener { outerDelegate?.onMallCardToMallClicked() }
        }
        toMallBtn = btn
        return btn
    }

    private var toMallBtn: TextView? = null

    private var outerDelegate: Callback? = null

    /**
     * Set only by cardContentView. inflate reads it, so calling inflate before the content view is
     * built throws UninitializedPropertyAccessException.
     */
    private lateinit var infoContainer: ViewGroup

    /**
     * The width is forced to MATCH_PARENT on the given params, whatever width the caller passed
     * in.
     */
    override fun cardContentView(ctx: Context, lp: FrameLayout.LayoutParams): View {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = lp
            infoContainer = this
        }
    }

    /**
     * The listener reads outerDelegate when the tap happens, not when it is registered. Taps made
     * before inflate are therefore ignored rather than failing.
     */
    init {
        this.setOnClickListener {
            outerDelegate?.onMallCardClicked()
        }
    }

    /**
     * removeAllViews makes repeated calls replace the tip instead of stacking a new one each time.
     * The callback is also replaced on every call.
     */
    fun inflate(bizData: SignInCalendarBizData, callback: Callback) {
        this.outerDelegate = callback
        this.infoContainer.removeAllViews()
        this.infoContainer.addView(
            this.buildMemberTipView(bizData)
        )
    }

    /**
     * Stacks two views vertically: a single-line bold title, then the message with an 8dp top
     * margin.
     */
    private fun buildMemberTipView(data: SignInCalendarBizData): LinearLayout = LinearLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        orientation = LinearLayout.VERTICAL
        updatePaddings(10.dp.toInt(), 15.dp.toInt())

        //title
        addView(AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "在蓝海商城购买游戏商品"
        })

        //message
        val messageLp = LinearParams().apply {
            topMargin = 8.dp.toInt()
        }
        // Members with a non-blank memberPointMultiplier get styled text, and the wording depends
        // on memberIsAgreedVip. Members with a null or blank multiplier get a plain fixed
        // sentence. For example, a multiplier of "2" with memberIsAgreedVip set yields
        // "当前会员等级可获得实付金额 2倍 果豆奖励", where " 2倍 " is bold and orange.
        val message: CharSequence = when {
            data.userIsMember -> {
                val userMemberLevel = data.memberPointMultiplier
                // If building the span throws, the catch returns the same words as unstyled text,
                // so the message is never left empty.
                val consumableMagnification: CharSequence = userMemberLevel?.takeIf { it.isNotBlank() }?.let { level ->
                    try {
                        SpanUtils().apply {
                            if (data.memberIsAgreedVip) {
                                append("当前会员等级可获得实付金额").setForegroundColor(resources.getCompatColor(R.color.color_585865))
                            } else {
                                append("成为会员即可获得实付金额").setForegroundColor(resources.getCompatColor(R.color.color_585865))
                            }
                            append(" $level" + "倍 ").setBold().setForegroundColor(resources.getCompatColor(R.color.color_ED7C48))
                            append("果豆奖励").setForegroundColor(resources.getCompatColor(R.color.color_585865))
                        }.create()
                    } catch (e: Exception) {
                        if (data.memberIsAgreedVip) {
                            "当前会员等级可获得实付金额 $level" + "倍 果豆奖励"
                        } else {
                            "成为会员即可获得实付金额 $level" + "倍 果豆奖励"
                        }
                    }
                } ?: if (data.memberIsAgreedVip) {
                    "当前会员等级可获得果豆奖励"
                } else {
                    "加入蓝海会员，即可享受支付奖励果豆会员权益"
                }
                consumableMagnification
            }

            else -> data.upgradeMemberScore.takeUnless { it.isBlank() }?.let { score ->
                try {
                    // Non-members with a non-blank upgradeMemberScore see that amount in the text.
                    // A score of "500" gives "累计消费500元，即可享受支付获得额外果豆会员权益", with the middle phrase
                    // bold and orange. A blank score falls back to the sentence without an amount.
                    SpanUtils().apply {
                        append("累计消费$score" + "元，即可享受").setForegroundColor(resources.getCompatColor(R.color.color_585865))
                        append("支付获得额外果豆").setBold().setForegroundColor(resources.getCompatColor(R.color.color_ED7C48))
                        append("会员权益").setForegroundColor(resources.getCompatColor(R.color.color_585865))
                    }.create()
                } catch (e: Exception) {
                    "累计消费$score" + "元，即可享受支付获得额外果豆会员权益"
                }
            } ?: "累计消费即可享受支付获得额外果豆会员权益"
        }

        // The view's base text color matches the grey spans, so the plain-string fallbacks look
        // the same as the unhighlighted parts of the styled text.
        addView(AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = messageLp
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = message
        })
    }

    /**
     * Receives the card's click events. It is stored by inflate and read at click time by the card
     * and button listeners.
     */
    interface Callback {
        fun onMallCardClicked()
        fun onMallCardMemberTipClicked()
        fun onMallCardToMallClicked()
    }
}
