/*
 * Builds in code one reward marker for a monthly accumulated sign-in axis: a short bar at the
 * left, a pill label with the day count to its right, the reward icon above the pill and the
 * reward name below it. The constructor creates and constrains the four children once. inflate
 * then fills them from a SignInRewardUIData and asks MonthAccSignInRewardAxisAdapter.Callback for
 * the month length. The selected state set at the end of inflate switches the look between
 * received and not received.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R as CommonR
import com.priritia.R
import com.priritia.sonkwoandroid.sign.data.SignInRewardUIData

class MonthAccSignInRewardItemView(context: Context) : ConstraintLayout(context) {

    private val rewardImageView: ImageView
    /**
     * This label is a view, unlike the numeric needAccDays on SignInRewardUIData that it displays.
     */
    private val needAccDays: TextView
    private val rewardNameView: TextView
    private val lineView: View

    init {
        rewardImageView = AppCompatImageView(context).apply {
            // Each child gets a generated id because ConstraintSet addresses views only by id.
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 24.dp.toInt(),
                heightPX = 24.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(null)
        }

        needAccDays = AppCompatTextView(context).apply {
            id = View.generateViewId()

            layoutParams = ConstraintParams().apply {
                matchConstraintMinWidth = 40.dp.toInt()
                goneStartMargin = 11.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            gravity = Gravity.CENTER
            updatePaddings(
                4.dp.toInt(),
                2.dp.toInt()
            )
            // Uses the same colour pair as lineView's background, so the bar and the pill change
            // colour together.
            background = buildShapeRectSelector(
                solidColorOnId = R.color.color_ED7C48,
                solidColorOffId = R.color.color_C9C7CF,
                cornersRadiusPx = 90.dp,
                onWithPress = false
            )
        }

        rewardNameView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = ""

            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(R.color.color_ED7C48),
                    resources.getCompatColor(R.color.color_999999),
                    false
                )
            )
        }

        lineView = FrameLayout(context).apply {
            id = View.generateViewId()

            layoutParams = ConstraintParams(
                widthPX = 55.dp.toInt(),
                heightPX = 4.dp.toInt()
            )

            background = buildShapeRectSelector(
                solidColorOnId = R.color.color_ED7C48,
                solidColorOffId = R.color.color_C9C7CF,
                cornersRadiusPx = 90.dp,
                onWithPress = false
            )
        }

        // Children must be added before the ConstraintSet clones this layout, because clone copies
        // constraints only for views already present.
        addAll(rewardImageView, needAccDays, rewardNameView, lineView)

        ConstraintSet().apply {
            clone(this@MonthAccSignInRewardItemView)

            center_vertical_of_parent(lineView)
            start_to_start_of_parent(lineView)

            // The pill is the anchor: the image sits 5dp above it, the name 5dp below it, and both
            // are centred on it horizontally.
            bottom_to_top_of(rewardImageView, needAccDays, 5.dp.toInt())
            center_horizontal_of(rewardImageView, needAccDays)

            center_vertical_of_parent(needAccDays)
            // The pill is held between the bar's end and the parent's end with 11dp on each side.
            start_to_end_of(needAccDays, lineView, 11.dp.toInt())
            end_to_end_of_parent(needAccDays, 11.dp.toInt())

            top_to_bottom_of(rewardNameView, needAccDays, 5.dp.toInt())
            center_horizontal_of(rewardNameView, needAccDays)

            applyTo(this@MonthAccSignInRewardItemView)
        }
    }

    /**
     * A null reward type hides the whole view and returns before any child is touched, so the
     * children keep whatever they showed before.
     */
    fun inflate(
        signInReward: SignInRewardUIData,
        callback: MonthAccSignInRewardAxisAdapter.Callback
    ) {
        val rewardTypeEnum = signInReward.rewardTypeEnum
        when (rewardTypeEnum) {
            null -> {
                ObnotroUIUtil.inVisible(this)
                return
            }

            else -> {
                ObnotroUIUtil.visible(this)
            }
        }

        // Both when expressions over rewardTypeEnum compile without an else only because the null
        // case has already returned and the enum has exactly POINTS and COINS. A new constant
        // would force both to be extended.
        rewardImageView.displayImage(
            resId = when (rewardTypeEnum) {
                SignInRewardUIData.RewardTypeEnum.POINTS -> R.drawable.ic_obnotro_point_bean_72
                SignInRewardUIData.RewardTypeEnum.COINS -> R.drawable.ic_obnotro_coin_72
            }
        )

        val hasReceivedByAcc = signInReward.hasReceivedByAccInMonth
        // A received reward shows the fixed received label whatever the day counts. Otherwise an
        // all-done reward shows the month total from the callback, such as 30, and any other
        // reward shows its own need, such as 7, each followed by the day suffix.
        needAccDays.text = when {
            hasReceivedByAcc -> "已获得"
            signInReward.isAllDoneReward -> "${callback.getTotalDaysInMonth()}天"
            else -> "${signInReward.needAccDays}天"
        }

        // A blank name yields null, which TextView shows as empty. Otherwise the amount gets a
        // suffix chosen by reward type, so "50" becomes 50 followed by the points suffix.
        rewardNameView.text = signInReward.rewardName.takeIf { it.isNotBlank() }?.let {
            when (rewardTypeEnum) {
                SignInRewardUIData.RewardTypeEnum.POINTS -> "${it}果豆"
                SignInRewardUIData.RewardTypeEnum.COINS -> "${it}果币"
            }
        }

        // ViewGroup.setSelected passes the state on to the children, so the pill, bar and name
        // selectors switch together.
        isSelected = hasReceivedByAcc
    }
}
