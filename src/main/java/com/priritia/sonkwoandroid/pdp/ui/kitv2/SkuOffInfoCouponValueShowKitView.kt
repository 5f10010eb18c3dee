/*
 * Builds a bordered ConstraintLayout row with a badge area and up to two coupon descriptions: one
 * for currentCoupon and one for a piece-target coupon followed by a fixed suffix tag. The
 * constructor creates every child with a generated id, hides all but the badge and the generic
 * icon, adds them, and then sets one left-to-right chain of constraints. After that, callers call
 * inflate. It first restyles the badge, border and text colours from the member theme of the
 * targeted coupon. It then rebuilds both texts and shows only the non-blank ones. The divider's
 * visibility is derived from both text views, so it is set last.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2

import android.content.Context
import android.graphics.drawable.ColorDrawable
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
import androidx.core.view.isVisible

import com.obnotro.base.constans.ObnotroMemberEnum
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator.OptimalCoupon
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.addAll
import com.priritia.R

class SkuOffInfoCouponValueShowKitView(
    context: Context
) : ConstraintLayout(context) {
    /**
     * Left badge container. It holds quanView, or the member icon and level name instead. Its
     * height is fixed at 20dp and its minimum match-constraint width is 20dp, and every text view
     * in the row is top-aligned to it. updateUIStyle replaces its background on each inflate.
     */
    val quanArea: ViewGroup = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.HORIZONTAL
        layoutParams = ConstraintParams(heightPX = 20.dp.toInt()).apply {
            matchConstraintMinWidth = 20.dp.toInt()
        }
        gravity = Gravity.CENTER
        background = buildShapeRect(
            R.color.color_FDE0E2,
            cornersEachRadiusPx = floatArrayOf(4.dp, 0f, 0f, 4.dp)
        )

        updatePaddings(3.dp.toInt())
    }

    /**
     * Generic coupon icon. updateUIStyle shows it whenever there is no member theme and hides it
     * when the member icon and level name are shown.
     */
    val quanView: View = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()

        scaleType = ImageView.ScaleType.CENTER_INSIDE

        setImageDrawable(
            resources.getCompatDrawable(R.drawable.ic_quan_12)
        )
    }

    /**
     * Starts with no drawable and hidden. Its image comes only from memberEnum.iconSmallResId on
     * the member path of updateUIStyle.
     */
    val memberIconView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(
            widthPX = 13.7f.dp.toInt(),
            heightPX = 11.98f.dp.toInt()
        )
        scaleType = ImageView.ScaleType.FIT_XY

        setImageDrawable(null)

        // 初始先隐藏
        ObnotroUIUtil.hide(this)
    }

    /**
     * Member level name. The colour set here is replaced by the member theme's primary colour
     * before the view is ever made visible.
     */
    val memberLevelNameView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams().apply {
            // 会员文案 marginLeft
            marginStart = 1.dp.toInt()
        }

        includeFontPadding = false
        gravity = Gravity.CENTER

        val textSize: Int =
            resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary)

        textSizePx(textSize)

        val color: Int =
            resources.getCompatColor(com.obnotro.library_common.R.color.color_101012)

        setTextColor(color)
        textBold()
        textLinesLimit(1)

        text = ""
        // 初始先隐藏
        ObnotroUIUtil.hide(this)
    }

    /**
     * Description of currentCoupon. inflate clears and hides it on every call before rebuilding,
     * so text from an earlier coupon never remains when the new one yields nothing.
     */
    private val currentCouponValueView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(heightPX = 20.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        val textSize: Int =
            resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL)

        textSizePx(textSize)

        val color: Int =
            resources.getCompatColor(R.color.color_E75459)

        setTextColor(color)

        text = ""

        // This later assignment replaces the Gravity.START set above, so the text is centred.
        gravity = Gravity.CENTER

        updatePaddings(3.dp.toInt())
        // 初始先隐藏
        ObnotroUIUtil.hide(this)
    }

    /**
     * A FrameLayout used only as a coloured 1.5dp × 10dp bar between the two descriptions. inflate
     * shows it only when both descriptions are visible.
     */
    private val quanDividerView: View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(
            widthPX = 1.5f.dp.toInt(),
            heightPX = 10.dp.toInt()
        )

        background = ColorDrawable(resources.getCompatColor(R.color.color_FDE0E2))

        // 初始先隐藏
        ObnotroUIUtil.hide(this)
    }

    /**
     * Description of the piece-target coupon. It is cleared, hidden and rebuilt on every inflate,
     * like currentCouponValueView.
     */
    private val pieceTargetCouponValueView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(heightPX = 20.dp.toInt())

        includeFontPadding = false
        gravity = Gravity.START
        val textSize: Int =
            resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL)

        textSizePx(textSize)

        val color: Int =
            resources.getCompatColor(R.color.color_E75459)

        setTextColor(color)

        text = ""

        gravity = Gravity.CENTER

        updatePaddings(3.dp.toInt())
        // 初始先隐藏
        ObnotroUIUtil.hide(this)
    }

    /**
     * Fixed-text tag with a trailing arrow. It is shown and hidden together with
     * pieceTargetCouponValueView. Its text colour, arrow tint and background are recoloured in
     * updateUIStyle.
     */
    private val pieceCouponSuffixView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(heightPX = 20.dp.toInt())

        includeFontPadding = false
        gravity = Gravity.CENTER

        val textSize: Int =
            resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary)

        textSizePx(textSize)

        val color: Int =
            resources.getCompatColor(R.color.color_E75459)

        setTextColor(color)
        textBold()
        textLinesLimit(1)

        text = "凑单"

        updatePaddings(null, null, 4.dp.toInt(), null, 6.dp.toInt())

        setDrawableEnd(
            resources.getCompatDrawable(R.drawable.ic_arrow_right),
            5.dp.toInt(),
            R.color.color_E75459
        )

        background = buildShapeRect(
            R.color.color_FDE0E2,
            cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 4.dp, 0f)
        )

        // 初始先隐藏
        ObnotroUIUtil.hide(this)
    }

    /**
     * Default outer border. updateUIStyle rebuilds this same shape, swapping only the stroke
     * colour for the member theme.
     */
    init {
        background = buildShapeRect(
            R.color.transparent,
            cornersRadiusPx = 4.dp,
            strokeWidthPx = 1.dp.toInt(),
            strokeColorId = R.color.color_FDE0E2
        )

        // The add order sets the left-to-right order inside the horizontal LinearLayout.
        quanArea.addAll(quanView, memberIconView, memberLevelNameView)

        // Children must be attached before ConstraintSet.clone, because clone copies the
        // constraints of the current children keyed by id. This is why each child received
        // View.generateViewId.
        addAll(
            quanArea,
            currentCouponValueView,
            quanDividerView,
            pieceTargetCouponValueView,
            pieceCouponSuffixView
        )

        val set = ConstraintSet()
        set.clone(this)

        set.top_to_top_of_parent(quanArea)
        set.start_to_start_of_parent(quanArea)

        // Each text view is pinned to quanArea's top and to the end of the view before it. The
        // divider is centred vertically on the parent instead, since it is only 10dp tall.
        set.top_to_top_of(currentCouponValueView, quanArea)
        set.start_to_end_of(currentCouponValueView, quanArea)

        set.start_to_end_of(quanDividerView, currentCouponValueView)
        set.center_vertical_of_parent(quanDividerView)

        set.top_to_top_of(pieceTargetCouponValueView, quanArea)
        set.start_to_end_of(pieceTargetCouponValueView, quanDividerView)

        set.top_to_top_of(pieceCouponSuffixView, quanArea)
        set.start_to_end_of(pieceCouponSuffixView, pieceTargetCouponValueView)

        set.applyTo(this)
    }

    /**
     * With both coupons null, the badge falls back to the generic icon, both descriptions and the
     * suffix stay hidden, and the divider is hidden.
     */
    fun inflate(
        currentCoupon: OptimalCoupon? = null,
        pieceTargetCoupon: OptimalCoupon? = null,
        displaySimplify: Boolean = false
    ) {
        // The piece-target coupon wins when both are given, so the member theme of the whole row
        // follows it rather than currentCoupon.
        val targetCoupon = pieceTargetCoupon ?: currentCoupon

        // Any exception from updateUIStyle is dropped, so the texts below are still rebuilt even
        // if the colours were only partly applied.
        try {
            updateUIStyle(targetCoupon)
        } catch (err: Exception) {
            // 样式更新失败时忽略
        }
        currentCouponValueView.text = ""

        ObnotroUIUtil.hide(currentCouponValueView)

        // The block yields the description string, or null when currentCoupon is null. takeIf then
        // turns a blank string into null as well, so the view becomes visible only for non-blank
        // text.
        run {
            currentCoupon ?: return@run null
            // 免费券实际减金额
            if (currentCoupon.isThresholdFreeCoupon) {
                val freeDesc =
                    "减${currentCoupon.displayCouponActualOffAmount(displaySimplify = displaySimplify)}"

                freeDesc
            }
            // 非免费券, 显示满减描述: 满 xxx 减 xx
            else {
                // The threshold text is used only in the full branch. The simplified branch shows
                // only "减" plus the off amount.
                val thresholdDesc =
                    if (displaySimplify)
                        currentCoupon.displayThresholdAmountSimplify()
                    else
                        currentCoupon.displayThresholdAmount

                val thresholdFreeDesc =
                    currentCoupon.displayCouponActualOffAmount(displaySimplify = displaySimplify)

                if (displaySimplify) {
                    "减$thresholdFreeDesc"
                } else {
                    // Example: thresholdDesc "100" and off amount "20" give "满100减20". When
                    // thresholdDesc is null, buildString returns "", which takeIf rejects, so the
                    // view stays hidden.
                    val description = buildString {
                        if (thresholdDesc != null) {
                            append("满")
                            append(thresholdDesc)

                            append("减")
                            append(thresholdFreeDesc)
                        }
                    }
                    description
                }
            }
        }?.takeIf { !it.isBlank() }
            ?.let { realDesc ->
                currentCouponValueView.text = realDesc
                ObnotroUIUtil.visible(currentCouponValueView)
            }

        // Reset both piece views before rebuilding, so they are hidden whenever no text results.
        pieceTargetCouponValueView.text = ""
        ObnotroUIUtil.hide(pieceTargetCouponValueView)
        ObnotroUIUtil.hide(pieceCouponSuffixView)
        // 凑单券描述
        run {
            pieceTargetCoupon ?: return@run null
            // 免费券实际减金额
            if (pieceTargetCoupon.isThresholdFreeCoupon) {
                val freeDesc =
                    "减${pieceTargetCoupon.displayCouponActualOffAmount(displaySimplify = displaySimplify)}"

                freeDesc
            }
            else {
                // A null label from displayToUseContinueValue makes the block return null, which
                // hides the piece text and the suffix. Example: label "30" with off amount "10"
                // gives "再买30减10" when simplified and "再买30可减10" otherwise.
                val toUseThresholdLabel =
                    pieceTargetCoupon.displayToUseContinueValue(displaySimplify)
                val couponOffAmount =
                    pieceTargetCoupon.displayCouponActualOffAmount(displaySimplify = displaySimplify)

                if (toUseThresholdLabel != null) {
                    if (displaySimplify) {
                        buildString {
                            append("再买")
                            append(toUseThresholdLabel)

                            append("减")
                            append(couponOffAmount)
                        }
                    }

                    else {
                        buildString {
                            append("再买")
                            append(toUseThresholdLabel)

                            append("可减")
                            append(couponOffAmount)
                        }
                    }
                } else {
                    null
                }
            }
        }?.takeIf { !it.isBlank() }
            ?.let { realDesc ->
                pieceTargetCouponValueView.text = realDesc

                // The suffix is shown only together with a non-blank piece description.
                ObnotroUIUtil.visible(pieceTargetCouponValueView)
                ObnotroUIUtil.visible(pieceCouponSuffixView)
            }

        // update 分隔: 两段描述都显示时才显示分隔
        quanDividerView.isVisible =
            currentCouponValueView.isVisible && pieceTargetCouponValueView.isVisible
    }



    /**
     * The member path runs only when both the coupon and its memberCouponMemberEnum are non-null.
     * Every colour below falls back to the same resource the constructor used, so a null theme
     * restores the initial look.
     */
    private fun updateUIStyle(couponData: OptimalCoupon?) {
        val memberEnum: ObnotroMemberEnum? = couponData?.memberCouponMemberEnum
        if (couponData == null || memberEnum == null) {
            // 显示通用券
            ObnotroUIUtil.visible(quanView)
            ObnotroUIUtil.hide(memberIconView)
            ObnotroUIUtil.hide(memberLevelNameView)
        } else {
            // 显示当前券的会员券 icon 和等级名
            ObnotroUIUtil.hide(quanView)
            memberIconView.apply {
                ObnotroUIUtil.visible(this)
                setImageDrawable(
                    resources.getCompatDrawable(
                        memberEnum.iconSmallResId
                    )
                )
            }
            memberLevelNameView.apply {
                ObnotroUIUtil.visible(this)
                // 设置文字颜色 color
                setTextColor(
                    resources.getCompatColor(
                        memberEnum.themePrimaryColorResId
                    )
                )

                // A null level name gives empty text, but the view stays visible next to the
                // member icon.
                val memberCouponLevelName = couponData.memberCouponLevelName
                // 无等级名时显示空文本
                text = memberCouponLevelName ?: ""
            }
        }

        // Same shape as in init; only the stroke colour follows the theme's secondary colour.
        background = buildShapeRect(
            R.color.transparent,
            cornersRadiusPx = 4.dp,
            strokeWidthPx = 1.dp.toInt(),
            strokeColorId = memberEnum?.themeSecondaryColorResId
                ?: R.color.color_FDE0E2
        )

        // The badge fill uses the same secondary colour as the outer stroke, so badge and border
        // match.
        quanArea.background = buildShapeRect(
            memberEnum?.themeSecondaryColorResId
                ?: R.color.color_FDE0E2,
            cornersEachRadiusPx = floatArrayOf(4.dp, 0f, 0f, 4.dp)
        )

        // 当前券满减描述
        currentCouponValueView.apply {

            setTextColor(
                resources.getCompatColor(
                    memberEnum?.themePrimaryColorResId
                        ?: R.color.color_E75459
                )
            )
        }

        // 分割
        quanDividerView.apply {
            // With a theme, the divider takes the primary colour. Without one, it falls back to
            // color_FDE0E2, not to the text fallback, matching its initial background.
            background = ColorDrawable(
                resources.getCompatColor(
                    memberEnum?.themePrimaryColorResId
                        ?: R.color.color_FDE0E2
                )
            )
        }
        // 凑单券 满减描述
        pieceTargetCouponValueView.apply {
            setTextColor(
                resources.getCompatColor(
                    memberEnum?.themePrimaryColorResId
                        ?: R.color.color_E75459
                )
            )
        }
        // 凑单券, 凑单文案
        pieceCouponSuffixView.apply {
            // The arrow drawable is fetched again and tinted with the same colour as the text, so
            // it does not keep the previous theme's tint.
            setTextColor(
                resources.getCompatColor(
                    memberEnum?.themePrimaryColorResId
                        ?: R.color.color_E75459
                )
            )
            // 更新右侧箭头
            setDrawableEnd(
                resources.getCompatDrawable(R.drawable.ic_arrow_right),
                5.dp.toInt(),
                memberEnum?.themePrimaryColorResId
                    ?: R.color.color_E75459
            )

            // Corner array mirrored from quanArea's, with the fill colour chosen by the same rule
            // as the badge.
            background = buildShapeRect(
                memberEnum?.themeSecondaryColorResId
                    ?: R.color.color_FDE0E2,
                cornersEachRadiusPx = floatArrayOf(0f, 4.dp, 4.dp, 0f)
            )
        }
    }
}
