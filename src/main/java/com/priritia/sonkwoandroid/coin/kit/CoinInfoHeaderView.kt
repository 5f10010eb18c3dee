/*
 * Builds the header card of the coin wallet screen entirely in code. It has a decorated balance
 * panel with a rules pill and a large balance figure, a footer strip that splits the balance into
 * principal and bonus columns, and an expiry tip with a pointer arrow above the bonus column. The
 * constructor creates every child with a generated id and adds them all. It then clones a
 * ConstraintSet from this layout, sets all constraints and applies it back. inflate fills in the
 * figures from CoinAccountUIData, stores the Callback used by the rules pill, and uses the
 * logged-in user to decide whether the tip and its arrow are shown.
 */
package com.priritia.sonkwoandroid.coin.kit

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
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.coin.data.CoinAccountUIData

class CoinInfoHeaderView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyleAttr :Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Receives taps on the rules pill; the instance is supplied through inflate.
     */
    interface Callback {
        fun onClickWalletRules()
    }

    /**
     * Null until inflate runs, so a tap on the rules pill before then does nothing; each inflate
     * call replaces it.
     */
    private var outerDelegate: Callback? = null
    /**
     * Artwork is stretched with FIT_XY to fill the fixed-ratio box, so its proportions follow the
     * box rather than the drawable.
     */
    private val decoIconView: View
    private val walletBalance: TextView
    private val walletRules: TextView
    private val balance: TextView // 账户余额 果币
    private val walletPrincipal: TextView // 钱包本金
    private val walletPrincipalNum: TextView // 钱包本金 数值
    private val walletBonus: TextView // 钱包赠金
    private val walletBonusNum: TextView // 钱包赠金 数值
    private val coinExpiringTip: TextView // 果币即将过期 提示
    /**
     * Arrow beneath the tip; its visibility is never set on its own and is always copied from
     * coinExpiringTip.
     */
    private val bubbleIcon: ImageView // 气泡尖

    init {
        // Fixed-ratio box that derives the card's height from its width; the text views are
        // constrained against it rather than placed inside it.
        val ratioLayout = AspectRatioLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true)
            setAspectRatio(3.025f, requestLayout = false)
        }

        decoIconView = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(resources.getCompatDrawable(R.drawable.wallet_header_bg))
        }
        ratioLayout.addView(decoIconView)

        // Footer strip of fixed 73dp height directly under the ratio box; only two of its four
        // corner radii are non-zero, so just one edge is rounded.
        val foot = FrameLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 73.dp.toInt())
            background = buildShapeRect(cornersEachRadiusPx = floatArrayOf(0f, 0f, 10.dp, 10.dp))
        }

        walletBalance = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_804F39))
            text = "账户余额 (果币)"
        }

        walletRules = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(heightPX = 20.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "果币规则"

            // Overrides the START gravity set above so the label is centred in the 20dp-high pill.
            gravity = Gravity.CENTER
            updatePaddings(5.dp.toInt())
            // A 100dp radius is far more than half the 20dp height, so the ends become full
            // semicircles; the 5dp padding keeps the text clear of the 0.5dp outline.
            background = buildShapeRect(R.color.transparent, cornersRadiusPx = 100.dp, strokeWidthPx = 0.5f.dp.toInt(), strokeColorId = R.color.color_ED7C48)
            // outerDelegate is read at click time, so the callback from the latest inflate call is
            // the one used.
            setOnClickListener {
                outerDelegate?.onClickWalletRules()
            }
        }

        // Main balance figure, empty until inflate sets it.
        balance = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.sp_32))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            textBold()
        }

        walletPrincipal = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_804F39))
            text = "果币本金"
        }

        walletPrincipalNum = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_804F39))
            text = ""
        }

        walletBonus = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_804F39))
            text = "果币赠金"
        }

        walletBonusNum = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_804F39))
            text = ""
        }

        coinExpiringTip = AppCompatTextView(context).apply {
            id = generateViewId()
            // matchConstraintMaxWidth only limits a match-constraint width, capping the bubble at
            // 164dp in that case.
            layoutParams = ConstraintParams().apply {
                matchConstraintMaxWidth = 164.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = ""

            // Overrides START so the text is vertically centred inside the padded, rounded
            // background.
            gravity = Gravity.CENTER_VERTICAL
            background = bgWithCorner(R.color.color_FEF1E7, 6.dp)
            updatePaddings(5.dp.toInt(), 5.dp.toInt())
            // Starts hidden; only inflate can reveal it.
            ObnotroUIUtil.hide(this)
        }

        bubbleIcon = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.coin_tip_arrow_down))

            // Copies the tip's visibility set just above, so the arrow is shown only when the tip
            // is VISIBLE.
            visibility = if (coinExpiringTip.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Thin 1dp by 20dp bar between the principal and bonus columns.
        val divider = FrameLayout(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(widthPX = 1.dp.toInt(), heightPX = 20.dp.toInt())
            background = bgWithCorner(R.color.color_F7F7F7, 0f)
        }

        // Every child must be added before the ConstraintSet clone below. The tip and arrow are
        // added after walletBonus, so they draw over the views added before them.
        addAll(ratioLayout, foot, walletBalance, walletRules,
            balance,
            walletPrincipal, walletPrincipalNum,
            divider,
            walletBonus, coinExpiringTip, bubbleIcon, walletBonusNum)

        // The card starts below the space taken by the status bar and the title bar. A status bar
        // height of zero or less falls back to UIHeaderView.DEF_STATUS_BAR_HEIGHT before
        // WIDGET_HEIGHT is added.
        val statusBarHeight = ObnotroUIUtil.getStatusBarHeight()
        val topH = (if (statusBarHeight > 0) {
            statusBarHeight
        } else {
            UIHeaderView.DEF_STATUS_BAR_HEIGHT
        }) + UIHeaderView.WIDGET_HEIGHT

        ConstraintSet().apply {
            // clone copies the current layout of every child, the calls below add constraints to
            // that copy, and applyTo writes it back; without applyTo none of them take effect.
            clone(this@CoinInfoHeaderView)

            this.top_to_top_of_parent(ratioLayout, topH)
            // The card and the footer both use a 15dp inset on each side, so their edges line up.
            this.fill_horizontal_of_parent(ratioLayout, 15.dp.toInt())

            this.top_to_bottom_of(foot, ratioLayout)
            this.fill_horizontal_of_parent(foot, 15.dp.toInt())

            // walletBalance is placed over the card by constraining it to ratioLayout's top and
            // start edges, 58dp down and 15dp in.
            this.top_to_top_of(walletBalance, ratioLayout, 58.dp.toInt())
            this.start_to_start_of(walletBalance, ratioLayout, 15.dp.toInt())

            this.start_to_end_of(walletRules, walletBalance, 10.dp.toInt())
            this.center_vertical_of(walletRules, walletBalance)

            this.top_to_bottom_of(balance, walletBalance, 11.dp.toInt())
            this.start_to_start_of(balance, walletBalance)

            // The principal and bonus columns mirror each other. Each sits 63dp in from the
            // footer's start or end edge, their tops are aligned, and each number is centred under
            // its label.
            this.start_to_start_of(walletPrincipal, foot, 63.dp.toInt())
            this.top_to_bottom_of(walletPrincipal, balance, 15.dp.toInt())

            this.top_to_bottom_of(walletPrincipalNum, walletPrincipal)
            this.center_horizontal_of(walletPrincipalNum, walletPrincipal)

            this.end_to_end_of(walletBonus, foot, 63.dp.toInt())
            this.top_to_top_of(walletBonus, walletPrincipal)

            // The arrow sits on top of the bonus label and the tip sits on top of the arrow, both
            // centred on the bonus column, so a taller tip extends upward.
            this.bottom_to_top_of(bubbleIcon, walletBonus)
            this.center_horizontal_of(bubbleIcon, walletBonus)

            this.bottom_to_top_of(coinExpiringTip, bubbleIcon)
            this.center_horizontal_of(coinExpiringTip, bubbleIcon)

            // The divider is centred horizontally on the foot, between the two columns.
            this.center_horizontal_of(divider, foot)
            // With a 73dp footer, a 20dp divider and a 17dp bottom margin, the divider spans from
            // 36dp to 56dp below the footer's top.
            this.bottom_to_bottom_of(divider, foot, 17.dp.toInt())

            this.top_to_bottom_of(walletBonusNum, walletBonus)
            this.center_horizontal_of(walletBonusNum, walletBonus)

            applyTo(this@CoinInfoHeaderView)
        }
    }

    /**
     * Fills the card from data and keeps callback for the rules pill. A null data returns before
     * anything changes, including the callback, so the previous content and listener stay in
     * place.
     */
    fun inflate(data: CoinAccountUIData?, callback: Callback) {
        if (data == null) return
        val context = context ?: return
        outerDelegate = callback

        // Sets the same label text as init.
        walletBalance.text = "账户余额 (果币)"
        // The three figures are shown exactly as displayCoinAmount formats them; no formatting
        // happens here.
        balance.text = data.displayCoinAmount
        walletPrincipalNum.text = data.principalCoin.displayCoinAmount
        walletBonusNum.text = data.bonusCoin.displayCoinAmount

        // Tip visibility depends on the logged-in user, not on data. With no user or no
        // hasExpiredCoin the tip is hidden; otherwise it is VISIBLE only when hasExpiringCoins is
        // true.
        val userInfo = UserManager.getLoginUser()
        val hasExpiredCoin = userInfo?.hasExpiredCoin
        if (userInfo == null || hasExpiredCoin == null) {
            ObnotroUIUtil.hide(coinExpiringTip)
        } else {
            // 有即将过期的果币时才显示提示
            coinExpiringTip.visibility = if (hasExpiredCoin.hasExpiringCoins) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Text is rebuilt only when coins are expiring; when the tip is hidden, its previous
            // text is left as it was.
            if (hasExpiredCoin.hasExpiringCoins) {
                // In SpanUtils each setForegroundColor styles the segment appended just before it.
                // Here the amount and the time get color_ED7C48, and the fixed wording gets
                // color_804F39.
                coinExpiringTip.text = SpanUtils().apply {
                    append(hasExpiredCoin.amount)
                    setForegroundColor(context.resources.getCompatColor(R.color.color_ED7C48))
                    // The newline splits the tip into two lines: first the amount with its label,
                    // then the expiry time and wording.
                    append("果币赠金\n将在")
                    setForegroundColor(context.resources.getCompatColor(R.color.color_804F39))
                    append(
                        TimeUtils.conversionTimeInMs(hasExpiredCoin.expireTime) ?: return
                    )
                    setForegroundColor(context.resources.getCompatColor(R.color.color_ED7C48))
                    append("过期")
                    setForegroundColor(context.resources.getCompatColor(R.color.color_804F39))
                }.create()
            }
        }

        // Runs after the tip decision so the arrow matches the tip's final state, and the two are
        // shown or hidden together.
        bubbleIcon.visibility = if (coinExpiringTip.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
