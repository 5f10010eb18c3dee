/*
 * Shows a final-reward card: a cover image above a one-line status label, and hides the card when
 * the section has no final reward. inflate stores the section and callback, then picks one of four
 * states from daysRequireCompleted, hasFullyReceived and hasPartlyReceived. For that state it sets
 * the label text, the label's enabled flag and a click listener on the whole card. Each listener
 * reads the stored sectionData and outerDelegate when the click fires, so a later inflate call
 * sends clicks to the newest data and callback. No click listener exists until inflate runs.
 */
package com.priritia.sonkwoandroid.taskcenter.active

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildColorEnableSelector
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R

/**
 * 章节数据的数据配置：
 * 1. 如果没有最终页签奖励，则相等于无需展示最终页签
 * 2. 如果有最终页签奖励，则一定需要展示一个最终页签
 *
 */
class NewUserLoginDailyRewardFinalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each inflate wires exactly one of these four methods to the card's click, matching the state
     * it chose.
     */
    interface Callback {

        // 最终奖励已全部领取时的点击
        fun onFinalRewardHasFullyReceivedBtnClicked(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward)

        // 天数已达成且最终奖励已部分领取时的点击
        fun onFinalRewardHasPartlyReceivedBtnClicked(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward)

        // 天数已达成且最终奖励还未领取时的点击
        fun onFinalRewardToReceiveBtnClicked(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward)

        // 所需天数未达成，最终章节显示天数进度时的点击
        fun onFinalRewardDaysRequireNotCompletedBtnClicked(finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward)
    }

    /**
     * Set by inflate and read only inside click listeners, never when the listener is created.
     */
    private var outerDelegate: Callback? = null

    /**
     * Fixed 72dp-tall container whose 5dp rounded clip also crops the cover image placed inside
     * it.
     */
    private val finalRewardShowWrapper: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true, false, 0, 72.dp.toInt())
        withCornerByClip(5.dp, useColorId = R.color.color_FFEED4)
    }

    private val finalRewordShowView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(true, true)
        // FIT_XY stretches the cover to fill the container and ignores its aspect ratio.
        scaleType = ImageView.ScaleType.FIT_XY
        setImageDrawable(null)
    }

    /**
     * Status label. It starts disabled and blank until inflate fills it in.
     */
    private val finalRewardDaysView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true, false, 0, 20.dp.toInt()).apply {
            topMargin = 5.dp.toInt()
        }
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_list_item))
        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        // This selector replaces the plain colour set above. Text colour and background both
        // follow isEnabled, so toggling isEnabled is what switches the label's look.
        setTextColor(
            buildColorEnableSelector(
                resources.getCompatColor(R.color.bsc_color_white),
                resources.getCompatColor(R.color.color_FFBA83)
            )
        )
        background = buildShapeRectEnableSelector(
            R.color.color_FF8632,
            R.color.color_FFEED4,
            4.dp
        )
        isEnabled = false
    }

    /**
     * Kept so click listeners pass the finalReward from the most recent inflate, not the one
     * captured when the listener was made.
     */
    private var sectionData: NewUserLoginDailyRewardSectionUIData? = null

    /**
     * The add order puts the image container above the label in this vertical layout.
     */
    init {
        orientation = VERTICAL
        addAll(
            finalRewardShowWrapper,
            finalRewardDaysView
        )
        finalRewardShowWrapper.addView(finalRewordShowView)
    }

    fun inflate(
        section: NewUserLoginDailyRewardSectionUIData,
        callback: Callback
    ) {
        this.sectionData = section
        this.outerDelegate = callback

        // hasFinalReward gates everything here. When it is false, the run block hides the card
        // even if finalReward holds data.
        section.finalReward.takeIf {
            section.hasFinalReward
        }?.let {fr ->

            ObnotroUIUtil.visible(this)

            // Shows the same default drawable while the cover loads and if loading fails.
            finalRewordShowView.displayImage(fr.coverImage, onLoading = R.drawable.ic_day_reward_def, onFailed = R.drawable.ic_day_reward_def)

            // If the required days are not reached, the label stays disabled and shows progress.
            // For example, currentReceivedDays 3 and requiredTotalDays 7 give "3/7".
            if(!fr.daysRequireCompleted) {
                finalRewardDaysView.isEnabled = false
                finalRewardDaysView.text = "${fr.currentReceivedDays}/${fr.requiredTotalDays}"
                // The listener goes on the whole card, not just the label.
                setOnClickListener {
                    outerDelegate?.let { dg ->
                        sectionData?.finalReward?.let { planFr ->
                            dg.onFinalRewardDaysRequireNotCompletedBtnClicked(planFr)
                        }
                    }
                }
            } else {
                // Fully received is checked before partly received, so if both flags are true, the
                // fully-received state wins.
                if (fr.hasFullyReceived) {
                    finalRewardDaysView.isEnabled = false
                    finalRewardDaysView.text = "已领取"
                    setOnClickListener {
                        outerDelegate?.let { dg ->
                            sectionData?.finalReward?.let { planFr ->
                                dg.onFinalRewardHasFullyReceivedBtnClicked(planFr)
                            }
                        }
                    }
                } else {
                    // The partly-received and not-yet-received states show the same enabled label.
                    // Only the callback method they trigger differs.
                    if (fr.hasPartlyReceived) {
                        finalRewardDaysView.isEnabled = true
                        finalRewardDaysView.text = "立即领取"
                        setOnClickListener {
                            outerDelegate?.let { dg ->
                                sectionData?.finalReward?.let { planFr ->
                                    dg.onFinalRewardHasPartlyReceivedBtnClicked(planFr)
                                }
                            }
                        }
                    } else {
                        finalRewardDaysView.isEnabled = true
                        finalRewardDaysView.text = "立即领取"
                        setOnClickListener {
                            outerDelegate?.let { dg ->
                                sectionData?.finalReward?.let { planFr ->
                                    dg.onFinalRewardToReceiveBtnClicked(planFr)
                                }
                            }
                        }
                    }
                }
            }

        } ?: kotlin.run {
            // Clears any listener left by an earlier inflate before hiding, so the hidden card
            // cannot fire an old callback.
            setOnClickListener(null)
            ObnotroUIUtil.hide(this)
        }

    }

}
