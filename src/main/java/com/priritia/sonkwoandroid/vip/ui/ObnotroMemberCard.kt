/*
 * Builds a rounded membership card entirely in code. Its parts are decorations at both edges, a
 * title row with a thin divider and optional validity text, a description line, a level icon at
 * the right, and a progress bar under the description. The init block adds every child view and
 * wires all constraints once with a ConstraintSet. inflate then fills the views from a
 * UserMemberInfoData, choosing the description text and progress bar by whether the member is at
 * the top level, and recolors the text from the member enum's theme. inflate also stores the
 * Callback and sets the card's click listener, so clicks only report anything after it has run.
 */
package com.priritia.sonkwoandroid.vip.ui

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
import androidx.core.view.isVisible
import com.obnotro.base.constans.ObnotroMemberEnum
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.base.work.data.UserMemberInfoData
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.SimpleProgressView

class ObnotroMemberCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pinned to the parent start and stretched over the full height by the constraints in init; it
     * stays empty until inflate loads the member enum's left decoration.
     */
    private val cardBgDecoLeft: ImageView =
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 117.dp.toInt(),
                heightPX = 62.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }

    /**
     * Mirrors the left decoration, pinned to the parent end; its image also comes from the member
     * enum in inflate.
     */
    private val cardBgDecoRight: ImageView =
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 117.dp.toInt(),
                heightPX = 62.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }

    /**
     * The placeholder text and color set here are replaced in inflate by data.name and the theme
     * primary color.
     */
    private val title: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
        setTextColor(
            resources.getCompatColor(R.color.color_65431F)
        )
        textBold()
        textLinesLimit(1)
        text = "杉果会员"
        textBold()
        gravity = Gravity.CENTER
    }

    /**
     * A bare 1x10dp FrameLayout that acts only as a divider; inflate paints its background with
     * the text color, and init centers it vertically on the title.
     */
    private val split: View = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 1.dp.toInt(), heightPX = 10.dp.toInt())
    }

    /**
     * Starts hidden and is shown by inflate only when the data carries a non-blank overdue date;
     * init places it 9dp after the title's end, beyond the divider's 3dp gap.
     */
    private val validityPeriod: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(
            resources.getCompatColor(R.color.color_65431F)
        )
        text = ""
        gravity = Gravity.CENTER
        ObnotroUIUtil.hide(this)
    }

    /**
     * Fixed at 26dp high and placed under the title with the same 10dp start margin, so both lines
     * align on the left.
     */
    private val description: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(heightPX = 26.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(
            resources.getCompatColor(R.color.color_65431F)
        )
        text = ""
        gravity = Gravity.CENTER
    }

    /**
     * A 62dp square pinned to the right edge over the full card height, so it overlaps the right
     * decoration.
     */
    private val levelImg: ImageView =
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 62.dp.toInt(),
                heightPX = 62.dp.toInt()
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
        }

    /**
     * A 250x5dp bar that sits between the description and the bottom edge and is aligned to the
     * description's start.
     */
    private val levelProgress: SimpleProgressView =
        SimpleProgressView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 250.dp.toInt(),
                heightPX = 5.dp.toInt()
            )
        }

    /**
     * The children are added before clone and applyTo because a ConstraintSet only applies
     * constraints to views already in the layout when applyTo runs.
     */
    init {
        this.addAll(cardBgDecoLeft, cardBgDecoRight, title, split, validityPeriod, description, levelImg, levelProgress)
        ConstraintSet().apply {
            clone(this@ObnotroMemberCard)
            start_to_start_of_parent(cardBgDecoLeft)
            fill_vertical_of_parent(cardBgDecoLeft)
            end_to_end_of_parent(cardBgDecoRight)
            fill_vertical_of_parent(cardBgDecoRight)
            top_to_top_of_parent(title, 5.dp.toInt())
            start_to_start_of_parent(title, 10.dp.toInt())
            top_to_top_of(split, title)
            bottom_to_bottom_of(split, title)
            start_to_end_of(split, title, 3.dp.toInt())
            top_to_top_of(validityPeriod, title)
            bottom_to_bottom_of(validityPeriod, title)
            start_to_end_of(validityPeriod, title, 9.dp.toInt())
            top_to_bottom_of(description, title)
            start_to_start_of_parent(description, 10.dp.toInt())
            end_to_end_of_parent(levelImg)
            fill_vertical_of_parent(levelImg)
            top_to_bottom_of(levelProgress, description)
            bottom_to_bottom_of_parent(levelProgress, 5.dp.toInt())
            start_to_start_of(levelProgress, description)
            applyTo(this@ObnotroMemberCard)
        }
    }

    /**
     * Fills the card from the data and can be called again for new data; the background becomes a
     * 6dp-rounded shape in the enum's secondary theme color.
     */
    fun inflate(
        data: UserMemberInfoData,
        callback: Callback
    ) {
        outerDelegate = callback
        background =
            bgWithCorner(data.memberEnum.themeSecondaryColorResId, 6.dp)
        cardBgDecoLeft.displayImage(resId = data.memberEnum.cardBgDecoLeftResId)
        cardBgDecoRight.displayImage(resId = data.memberEnum.cardBgDecoRightResId)
        title.text = data.name
        // 有效期提醒文案
        data.overDueDate
            .takeIf { it.isNotBlank() }
            ?.let {
                // Runs only for a non-blank overDueDate; an empty or whitespace-only date leaves
                // the view as it already is.
                validityPeriod.visibility = View.VISIBLE
                validityPeriod.text = """会员特权将于${it}更新"""
            }
        // 检查是否为最高等级
        if (data.isTopLevelMember) {
            // A top-level member gets no arrow after the description.
            description.setDrawableEnd(null)
            // The text depends on nextMemberCycleWillDowngrade: if true, it asks for
            // consumptionToKeepLevel more spending to keep the top level; if false, it says the
            // top level has been reached.
            description.text = if (data.nextMemberCycleWillDowngrade) {
                // Shows the bar only when keepLevelProgress is non-null; the value is multiplied
                // by 100, so a progress of 0.35 is passed as 35, and the bar's fill uses the
                // enum's start-to-end gradient.
                data.keepLevelProgress?.let {
                    ObnotroUIUtil.visible(levelProgress)
                    levelProgress.inflate(
                        SimpleProgressView.ProgressViewData(
                            currentValue = it * 100,
                            totalProgressColorId = R.color.color_4DFFFFFF,
                            currentProgressDrawable = buildShapeRectGradient(
                                data.memberEnum.progressStartColorResId,
                                data.memberEnum.progressEndColorResId,
                                cornersRadiusPx = 100.dp
                            ),
                            withAnimate = false
                        )
                    )
                }
                "再累计消费 ${data.consumptionToKeepLevel} 元，下次定级可维持最高等级"
            } else {
                "您已升级为杉果会员最高等级"
            }
        } else {
            // Below the top level, the description ends with a right arrow, padded 5dp and tinted
            // with the theme primary color.
            description.setDrawableEnd(
                context.resources.getCompatDrawable(R.drawable.ic_arrow_right_12),
                5.dp.toInt(), data.memberEnum.themePrimaryColorResId
            )
            // A non-null upgradeProgress shows the bar, scaled by 100 as in the top-level branch;
            // null hides it through the run block.
            data.upgradeProgress?.also {
                ObnotroUIUtil.visible(levelProgress)
                levelProgress.inflate(
                    SimpleProgressView.ProgressViewData(
                        currentValue = it * 100,
                        totalProgressColorId = R.color.color_4DFFFFFF,
                        currentProgressDrawable = buildShapeRectGradient(
                            data.memberEnum.progressStartColorResId,
                            data.memberEnum.progressEndColorResId,
                            cornersRadiusPx = 100.dp
                        ),
                        withAnimate = false
                    )
                )
            } ?: run {
                ObnotroUIUtil.hide(levelProgress)
            }
            // 展示升级信息
            description.text = "再累积消费${data.consumptionToUpgrade}元，即可升级为下一级会员"
        }
        // 等级图标
        levelImg.isVisible = data.memberEnum != ObnotroMemberEnum.UN_KNOWN
        // The icon is loaded from the enum even when the line above has hidden it for UN_KNOWN.
        levelImg.displayImage(resId = data.memberEnum.iconResId)
        // One theme color is applied to the title, divider, validity text and description,
        // replacing the fixed color set at construction.
        context.resources?.let {
            // 文字、浅线 颜色
            val textColor = it.getCompatColor(data.memberEnum.themePrimaryColorResId)
            title.setTextColor(textColor)
            split.setBackgroundColor(textColor)
            validityPeriod.setTextColor(textColor)
            description.setTextColor(textColor)
        }
        // 事件绑定
        this.setOnClickListener {
            // Reports the level as a string; the lookup goes through outerDelegate, so a later
            // inflate call redirects clicks to the newer callback.
            outerDelegate?.onClickVipDetail(data.levelInt.toString())
        }
    }

    /**
     * Held between calls so the click listener can reach it; it is null until inflate first
     * assigns it, and each later call replaces it.
     */
    private var outerDelegate: Callback? = null

    /**
     * Lets the host react to taps on the card: the level-detail event receives the current level
     * as text, and a separate event covers the validity-period description.
     */
    interface Callback {

        fun onClickVipDetail(currentLevel: String)
        fun onClickValidityPeriodDesc()
    }
}
