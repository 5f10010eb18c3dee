/*
 * Shows a centered confirmation dialog for claiming a missed day's reward in the new-user daily
 * login section, with its view tree built in code. The constructor builds the layout once through
 * fabricateContentView, which fills the lateinit view fields, and then wraps it in a
 * CenterUIDialog whose params are set to cancelable with a rounded white background. Each call to
 * show stores the reward and callback, rewrites the title, body, tip and positive button for the
 * current claim option, and then displays the dialog under a fixed tag. The positive button
 * reports back through Callback, while close and cancel only dismiss.
 */
package com.priritia.sonkwoandroid.taskcenter.active

import android.graphics.drawable.GradientDrawable
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskCenterBizData

/**
 * One instance can be shown again and again, because the views are created once and each show
 * overwrites their text and the positive button's listener.
 */
class NewUserLoginDailySupConfirmDialog(private val ctx: Context) {

    /**
     * Receives the positive-button choice, and is called only after the dialog has been dismissed.
     * Which method fires depends on the branch that show picked.
     */
    interface Callback {

        /**
         * Called when the claim can go ahead, either by spending a make-up ticket or by spending
         * points.
         */
        fun onSupReceiveConfirmClicked(dayReward: NewUserLoginDailyRewardSectionUIData.DayReward)

        /**
         * Called when the claim cannot go ahead, because points are short or no make-up chances
         * are left.
         */
        fun onSupReceiveToShoppingClicked(dayReward: NewUserLoginDailyRewardSectionUIData.DayReward)

    }

    /**
     * Built first in construction order: fabricateContentView assigns every lateinit view field,
     * and the click listeners it installs read dialog only when tapped, after this property is
     * set.
     */
    private val dialog = CenterUIDialog(fabricateContentView())
    /**
     * The getter hands out a copy, so editing the returned value changes nothing. To change
     * settings, assign a new value, which is passed to update on the shared params object. Having
     * no backing field, this property can sit above dialogParams.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }
    /**
     * The same object as dialog.params, adjusted once at construction to be cancelable with a
     * white background rounded by 10dp.
     */
    private val dialogParams = run {
        val dialogConf = dialog.params
        val bg = bgWithCorner(R.color.bsc_color_white, 10.dp)
        dialogConf.cancelable = true
        dialogConf.backgroundDrawable = bg
        dialogConf
    }

    private lateinit var tipTextView: TextView
    private lateinit var titleView: TextView
    private lateinit var contentTextView: TextView

    private lateinit var closeIconView: ImageView
    private lateinit var positiveBtn: TextView
    private lateinit var negativeBtn: TextView

    /**
     * Replaced on each show so that listeners running later report to the latest caller with the
     * latest reward.
     */
    private var outerDelegate: Callback? = null
    private var dayRewardData: NewUserLoginDailyRewardSectionUIData.DayReward? = null

    fun show(
        fragmentManager: FragmentManager,
        section: NewUserLoginDailyRewardSectionUIData,
        dayReward: NewUserLoginDailyRewardSectionUIData.DayReward,
        supData: TaskCenterBizData.NewUserLoginDailyRewardSupData,
        callback: Callback
    ) {
        dayRewardData = dayReward
        outerDelegate = callback

        // Example: a whichDayInThis of 3 gives a title asking to make up the day 3 reward.
        titleView.text =
            "补领第${dayReward.whichDayInThis}天奖励"

        // The ticket is checked first, so when both tickets and points are available the ticket is
        // used. Example: couldSupByTicket false, hasSupByPointsValidCount true and
        // userPointsBalanceEnough false give the not-enough-points text and a shopping button that
        // calls onSupReceiveToShoppingClicked.
        when {
            supData.couldSupByTicket -> {
                // The text shows how many make-up tickets are held, and the claim uses one of
                // them.
                contentTextView.text = "将消耗1次补领次数领取奖励，目前持有${supData.supByTicketValidCount}次机会"
                positiveBtn.text = "确认"
                // setOnClickListener replaces any listener left from an earlier show, so only the
                // current branch fires. Dismissing first closes the dialog even when no reward is
                // stored; in that case the callback is skipped.
                positiveBtn.setOnClickListener {
                    dialog.dismiss()
                    outerDelegate?.onSupReceiveConfirmClicked(dayRewardData?:return@setOnClickListener)
                }
            }

            // Reached only without a usable ticket. When points-based chances remain, the balance
            // decides between confirming and sending the user shopping.
            supData.hasSupByPointsValidCount -> {
                if (supData.userPointsBalanceEnough) {
                    contentTextView.text = "确认花费${supData.supByPointsAmount}果豆补领奖励吗？"
                    positiveBtn.text = "确认"
                    positiveBtn.setOnClickListener {
                        dialog.dismiss()
                        outerDelegate?.onSupReceiveConfirmClicked(dayRewardData?:return@setOnClickListener)
                    }
                } else {
                    contentTextView.text = "果豆数量不足，无法补领奖励"
                    positiveBtn.text = "去消费"
                    positiveBtn.setOnClickListener {
                        dialog.dismiss()
                        outerDelegate?.onSupReceiveToShoppingClicked(dayRewardData?:return@setOnClickListener)
                    }
                }
            }

            else -> {
                // With no ticket and no points-based chances left, the only action offered is
                // shopping.
                contentTextView.text = "补领次数已耗尽，无法补领奖励"
                positiveBtn.text = "去消费"
                positiveBtn.setOnClickListener {
                    dialog.dismiss()
                    outerDelegate?.onSupReceiveToShoppingClicked(dayRewardData?:return@setOnClickListener)
                }
            }
        }

        // The tip line appears only when the section supplies intro text. Clearing the text when
        // it is hidden keeps earlier text out of the reused view.
        val supRjtIntro = section.supReceiveIntro
        if (supRjtIntro!=null) {
            ObnotroUIUtil.visible(tipTextView)
            tipTextView.text = supRjtIntro
        } else {
            tipTextView.text = ""
            ObnotroUIUtil.hide(tipTextView)
        }

        // Reassigns the params captured at construction, including any dialogConfig updates,
        // before the dialog is shown under the fixed tag.
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
    }

    /**
     * Builds all six child views once, stores each in its lateinit field, and then positions them
     * with a ConstraintSet. Sizes come from dp, so the card is 295dp wide on any screen density.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val ctntView = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(widthPX = 295.dp.toInt())
            // title
            AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(context.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
                setTextColor(context.resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = ""
                // The gradient runs from a tinted top to white and rounds only the top two corners
                // by 10dp, matching the dialog's 10dp corners.
                background =
                    buildShapeRectGradient(
                        R.color.color_FFECE0,
                        R.color.bsc_color_white,
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                        cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f),
                    )
            }.apply {
                titleView = this
            }
            // close
            AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                // The 44dp square matches the title's height, so the icon fills the title bar's
                // end corner.
                layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
                // Close only dismisses and never calls the callback.
                setOnClickListener {
                    dialog.dismiss()
                }
            }.apply {
                closeIconView = this
            }

            // content
            AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(context.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
                setTextColor(context.resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                text = ""
                textBold()
            }.apply {
                contentTextView = this
            }

            // tip
            AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(context.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                setTextColor(context.resources.getCompatColor(R.color.color_585865))
                text = ""
            }.apply {
                tipTextView = this
            }

            /*
                positive & negative
             */
            // positive
            AppCompatButton(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                updatePaddings(0, 0)
                textSizePx(context.resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(context.resources.getCompatColor(R.color.bsc_color_white))
                textBold()
                textLinesLimit(1)
                isAllCaps = false
                // This default text is overwritten by every show.
                text = "确认"
                buildShapeRect(
                    R.color.color_30313e,
                    cornersRadiusPx = 6.dp
                )?.let { background = it }
            }.apply {
                positiveBtn = this
            }
            // negative
            AppCompatButton(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                updatePaddings(0, 0)
                textSizePx(context.resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(context.resources.getCompatColor(R.color.bsc_color_white))
                textBold()
                textLinesLimit(1)
                isAllCaps = false
                text = "取消"
                buildShapeRect(
                    R.color.color_C9C7CF,
                    cornersRadiusPx = 6.dp
                )?.let { background = it }
                // Cancel only dismisses; the callback is not told.
                setOnClickListener {
                    dialog.dismiss()
                }
            }.apply {
                negativeBtn = this
            }

            // Children must be added before clone, because clone copies the constraints of the
            // layout's existing children. Views added later would not be positioned by applyTo.
            addAll(titleView, closeIconView, contentTextView, tipTextView, positiveBtn, negativeBtn)

            val set = ConstraintSet()
            set.clone(this)
            // The title spans the full width at the top, and the close icon overlaps its end
            // corner.
            set.top_to_top_of_parent(titleView)
            set.fill_horizontal_of_parent(titleView)
            set.top_to_top_of_parent(closeIconView)
            set.end_to_end_of_parent(closeIconView)

            // The content sits 9dp below the title and the tip 10dp below the content, each inset
            // 15dp on both sides.
            set.top_to_bottom_of(contentTextView, titleView, 9.dp.toInt())
            set.fill_horizontal_of_parent(contentTextView, 15.dp.toInt())
            set.top_to_bottom_of(tipTextView, contentTextView, 10.dp.toInt())
            set.fill_horizontal_of_parent(tipTextView, 15.dp.toInt())

            // buttons sit side by side: negative on the start side, positive on the end side
            set.top_to_bottom_of(positiveBtn, tipTextView, 15.dp.toInt())
            // Linking both buttons to each other forms a horizontal chain with a 10dp gap. The
            // negative button takes its top from the positive one, so the positive button's top
            // and bottom constraints place the row and end the card 15dp below it.
            set.start_to_end_of(positiveBtn, negativeBtn, 10.dp.toInt())
            set.bottom_to_bottom_of_parent(positiveBtn, 15.dp.toInt())
            set.end_to_end_of_parent(positiveBtn, 15.dp.toInt())
            set.start_to_start_of_parent(negativeBtn, 15.dp.toInt())
            set.top_to_top_of(negativeBtn, positiveBtn)
            set.end_to_start_of(negativeBtn, positiveBtn)
            set.applyTo(this)
        }
        return ctntView
    }

    companion object {
        /**
         * A fixed tag passed to dialog.show for the fragment transaction.
         */
        private val TAG: String by lazy { "NewUserLoginDailySupConfirmDialog" }
    }
}
