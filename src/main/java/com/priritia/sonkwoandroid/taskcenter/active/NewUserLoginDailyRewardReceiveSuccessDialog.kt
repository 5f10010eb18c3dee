/*
 * Builds a fixed-width, centered dialog entirely in code that reports a claimed reward, and fills
 * it from whichever of three reward sources the caller passes to show. The content view is
 * assembled once, while the dialog field is initialized at construction, and its views are kept in
 * lateinit fields that each show call rewrites. show stores the chosen reward and the callback in
 * mutable fields, which the action button and every key code copy button read at tap time. Window
 * styling lives in one params object that dialogConfig reads and merges into, and show hands it to
 * the dialog before each display.
 */
package com.priritia.sonkwoandroid.taskcenter.active

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskCenterBizData

/**
 * One instance owns one dialog built from ctx; each call to show replaces the stored reward,
 * callback and key code rows.
 */
class NewUserLoginDailyRewardReceiveSuccessDialog(
    private val ctx: Context,
) {
    companion object {
        /**
         * Used as the fragment tag passed to dialog.show.
         */
        private val TAG by lazy { "NewUserLoginDailyRewardReceiveSuccessDialog" }
    }

    /**
     * Implemented by the caller of show; both methods are invoked from click listeners created in
     * this class, never from show itself.
     */
    interface Callback {
        /**
         * 点击操作按钮触发回调
         * @param reward [NewUserLoginDailyRewardSectionUIData.RewardItem] 奖励实体
         */
        fun onRewardReceiveSuccessDialogActionBtnClicked(
            reward: NewUserLoginDailyRewardSectionUIData.RewardItem
        )

        /**
         * 点击复制激活码触发回调
         * @param keyCode [String] 激活码
         */
        fun onRewardReceiveSuccessDialogKeyCodeCopyBtnClicked(
            keyCode: String
        )
    }

    /**
     * Read with a safe call when a button is tapped, so the callback given to the latest
     * successful show is the one notified; dismiss does not clear it.
     */
    private var outerDelegate: Callback? = null
    /**
     * Set only by show after a reward is found; the action button skips its callback while this is
     * null.
     */
    private var rewardData: NewUserLoginDailyRewardSectionUIData.RewardItem? = null

    /**
     * Has no backing field: reads go through dialogParams.copy() and writes through
     * dialogParams.update(value), and show assigns dialogParams to dialog.params before every
     * display.
     */
    var dialogConfig: UiDialogParams
        get() {
            return dialogParams.copy()
        }
        set(value) {
            dialogParams.update(value)
        }

    /**
     * Calling fabricateContentView here assigns every lateinit view field during construction;
     * this holds because those fields are declared without initializers, so nothing later in
     * initialization overwrites them.
     */
    private val dialog = CenterUIDialog(fabricateContentView())
    /**
     * Must stay declared after dialog, because its initializer reads dialog.params; the 10dp
     * corner radius matches the rounded top corners of the header gradient.
     */
    private val dialogParams: UiDialogParams = dialog.params.apply {
        cancelable = true
        backgroundDrawable = bgWithCorner(
            R.color.bsc_color_white,
            10.dp,
        )
    }

    /**
     * Passing no source, or a source that yields no reward, returns without changing any state or
     * showing anything.
     */
    fun show(
        fragmentManager: FragmentManager,
        dayReward: NewUserLoginDailyRewardSectionUIData.DayReward? = null,
        finalReward: NewUserLoginDailyRewardSectionUIData.FinalReward? = null,
        receivedResult: TaskCenterBizData.NewUserLoginDailyRewardReceivedResult? = null,
        callback: Callback,
    ) {
        // Sources are checked in the order dayReward, finalReward, receivedResult and the first
        // non-null one decides. Example: finalReward is passed with a null receivedRewardItem plus
        // a valid receivedResult; the when stops at finalReward, rewardData is null and nothing is
        // shown.
        val rewardData = when {
            dayReward != null -> dayReward.reward
            finalReward != null -> finalReward.receivedRewardItem
            receivedResult != null -> receivedResult.reward
            else -> null
        }

        if (null == rewardData)
            return

        // Uses the same priority as rewardData, so the key codes always come from the source that
        // supplied the reward.
        val keyCodes = when {
            dayReward != null -> dayReward.reward.keyCodeList
            finalReward != null -> finalReward.receivedRewardItem?.keyCodeList
            receivedResult != null -> receivedResult.keyCodeList
            else -> null
        }

        // Assigned only after the null check, so an early return keeps the previous reward and
        // callback.
        this.rewardData = rewardData
        this.outerDelegate = callback

        // Depends only on whether receivedResult was passed, not on which source supplied the
        // reward: with it the title reads "received successfully", without it "reward already
        // received".
        titleView.text = if (null != receivedResult) "领取成功" else "已领取过奖励"

        rewardImgView.displayImage(rewardData.receivedDialogImage)

        // A null or empty list only hides the area; rows from an earlier show stay inside it until
        // the next non-empty list clears them.
        if (null != keyCodes && keyCodes.isNotEmpty()) {
            ObnotroUIUtil.visible(keyCodeArea)
            inflateKeyCodeArea(keyCodes)
        } else
            ObnotroUIUtil.hide(keyCodeArea)

        // Null or blank text hides the tip rather than showing an empty line.
        if (rewardData.receivedDialogText.isNullOrBlank().not()) {
            ObnotroUIUtil.visible(tipTextView)
            tipTextView.text = rewardData.receivedDialogText
        } else {
            ObnotroUIUtil.hide(tipTextView)
        }

        // Falls through to the next source whenever a source is absent or its flag is null.
        // Example: no dayReward, a finalReward whose hasPartlyReceived is null, and
        // receivedPartlySuccess true gives true; with every flag missing the result is false.
        val hasPartlyReceived = dayReward?.dayRewardHasPartlyReceived
            ?: finalReward?.hasPartlyReceived
            ?: receivedResult?.receivedPartlySuccess
            ?: false

        if (hasPartlyReceived)
            ObnotroUIUtil.visible(partlyReceivedTipView)
        else
            ObnotroUIUtil.hide(partlyReceivedTipView)

        actionBtn.text = rewardData.receivedDialogBtnText

        // Reapplies the params so changes made through dialogConfig since the last show take
        // effect.
        dialog.params = dialogParams

        dialog.show(fragmentManager, TAG)
    }

    /**
     * Leaves rewardData and outerDelegate set, so a later show overwrites them rather than
     * starting from null.
     */
    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Clears old rows, then adds one 40dp row per key code with a 5dp gap above every row except
     * the first. Example: three codes give 3 × 40 + 2 × 5 = 130dp of height.
     */
    private fun inflateKeyCodeArea(list: List<String>) {
        keyCodeArea.removeAllViews()

        list.forEachIndexed { index, keyCode ->
            val itemView = buildKeyCodeItemView(keyCode)
                .apply {
                    background = buildShapeRect(
                        R.color.color_F7F7F7,
                        cornersRadiusPx = 4.dp,
                        strokeWidthPx = 1.dp.toInt(),
                        strokeColorId = R.color.color_E7E7E7,
                    )
                }

            keyCodeArea.addView(itemView, LinearParams(matchWidth = true, heightPX = 40.dp.toInt()).apply {
                topMargin = if (index > 0) 5.dp.toInt() else 0
            })
        }
    }

    /**
     * Overlays the code text and its copy button in a FrameLayout, text gravity start and button
     * gravity end, both vertically centered.
     */
    private fun buildKeyCodeItemView(
        keyCode: String,
    ): View {
        val keyCodeView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(layoutGravity = Gravity.START or Gravity.CENTER_VERTICAL).apply {
                // The 60dp end margin keeps long codes clear of the button, which takes 44dp plus
                // its own 10dp end margin, 54dp in total.
                updateMargins(start = 10.dp.toInt(), end = 60.dp.toInt())
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            text = keyCode
        }

        val copyBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(
                widthPX = 44.dp.toInt(),
                heightPX = 26.dp.toInt(),
                layoutGravity = Gravity.END or Gravity.CENTER_VERTICAL,
            ).apply {
                updateMargins(end = 10.dp.toInt())
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(12.dp.toInt())
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = "复制"
            background = bgWithCorner(cornersRadiusPx = 4.dp)
            // The key code is captured per row, but outerDelegate is read at tap time, so a
            // callback replaced by a later show receives the tap.
            fun onClick() {
                outerDelegate?.onRewardReceiveSuccessDialogKeyCodeCopyBtnClicked(keyCode)
            }
            this.setOnClickListener { onClick() }
        }

        return FrameLayout(ctx).apply {
            id = View.generateViewId()
            addAll(keyCodeView, copyBtn)
        }
    }

    /**
     * Runs once, from the dialog field initializer, and must assign all lateinit view fields
     * before show uses them.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val rootLayout = ConstraintLayout(ctx)
        // 295dp minus the 15dp side insets used below leaves 265dp, the same width as
        // rewardImgView.
        rootLayout.layoutParams = viewGroupParams(widthPX = 295.dp.toInt())

        // Only decoration: it shares the 44dp top band with titleView and closeIconView, and
        // nothing is constrained to it.
        val headerBgView = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            background = buildShapeRectGradient(
                startColorId = R.color.color_FFECE0,
                endColorId = R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f),
            )
        }

        // Text starts empty; show sets it on every display.
        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            // Closing only dismisses; no callback is invoked, unlike the action button.
            this.setOnClickListener { dialog.dismiss() }
        }

        // Pinned to the parent top and centered, so it overlaps the title band and the reward
        // image rather than taking space in the vertical chain.
        val lightBgView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 255.dp.toInt(), heightPX = 222.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(resources.getCompatDrawable(R.drawable.sign_in_benefits_light_bg))
        }

        rewardImgView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 265.dp.toInt(), heightPX = 100.dp.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Starts with no image; show loads receivedDialogImage into it.
            setImageDrawable(null)
        }

        // Height wraps the rows added by inflateKeyCodeArea.
        keyCodeArea = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(matchWidth = true)
        }

        tipTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).apply {
                // If keyCodeArea is gone, ConstraintLayout uses this margin instead of the normal
                // one; both are 10dp, so the gap below the reward image stays the same.
                goneTopMargin = 10.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = ""
        }

        partlyReceivedTipView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // Wraps its content and is pinned only to the start, so it sits at the left inset
                // instead of spanning the width.
                goneTopMargin = 10.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "部分奖品领取失败，需再次领取"
            gravity = Gravity.CENTER
            setDrawableStart(
                resources.getCompatDrawable(R.drawable.ic_address_update_tip),
                1.dp.toInt(),
                R.color.color_ED7C48,
            )
            // Hidden by default; show makes it visible only when a partial-receive flag is true.
            ObnotroUIUtil.hide(this)
        }

        actionBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt()).apply {
                // Takes effect when partlyReceivedTipView is gone and equals the normal 15dp
                // margin, so the button keeps the same spacing above it.
                goneTopMargin = 15.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = ""
            background = buildShapeRect(R.color.color_30313e, cornersRadiusPx = 6.dp)

            // Dismisses first, then reports the stored reward; if none was stored yet, only the
            // dismiss happens.
            fun onClick() {
                dismiss()

                val reward = rewardData ?: return
                outerDelegate?.onRewardReceiveSuccessDialogActionBtnClicked(reward)
            }
            this.setOnClickListener { onClick() }
        }

        // Must happen before the ConstraintSet clone below, which only copies children already
        // attached. Later children are drawn over earlier ones, so lightBgView sits behind the
        // title and image.
        rootLayout.addAll(
            headerBgView,
            lightBgView,
            titleView,
            closeIconView,
            rewardImgView,
            keyCodeArea,
            tipTextView,
            partlyReceivedTipView,
            actionBtn,
        )

        // The title, reward image, key codes, tip, partial tip and button form one top-to-bottom
        // chain, and the button is also pinned 15dp above the parent bottom, so the dialog height
        // follows whichever rows are visible.
        ConstraintSet().apply {
            clone(rootLayout)
            top_to_top_of_parent(headerBgView)
            fill_horizontal_of_parent(headerBgView)
            top_to_top_of_parent(titleView)
            fill_horizontal_of_parent(titleView)
            top_to_top_of_parent(closeIconView)
            end_to_end_of_parent(closeIconView)
            top_to_top_of_parent(lightBgView)
            center_horizontal_of_parent(lightBgView)
            top_to_bottom_of(rewardImgView, titleView, 10.dp.toInt())
            center_horizontal_of_parent(rewardImgView)
            top_to_bottom_of(keyCodeArea, rewardImgView, 10.dp.toInt())
            fill_horizontal_of_parent(keyCodeArea, 15.dp.toInt())
            top_to_bottom_of(tipTextView, keyCodeArea, 10.dp.toInt())
            fill_horizontal_of_parent(tipTextView, 15.dp.toInt())
            top_to_bottom_of(partlyReceivedTipView, tipTextView, 10.dp.toInt())
            start_to_start_of_parent(partlyReceivedTipView, 15.dp.toInt())
            top_to_bottom_of(actionBtn, partlyReceivedTipView, 15.dp.toInt())
            fill_horizontal_of_parent(actionBtn, 15.dp.toInt())
            bottom_to_bottom_of_parent(actionBtn, 15.dp.toInt())
            applyTo(rootLayout)
        }

        return rootLayout
    }

    /**
     * These views are assigned in fabricateContentView during construction and only mutated
     * afterwards by show and inflateKeyCodeArea.
     */
    private lateinit var titleView: TextView

    private lateinit var closeIconView: ImageView

    private lateinit var rewardImgView: ImageView

    private lateinit var keyCodeArea: ViewGroup

    private lateinit var tipTextView: TextView

    private lateinit var partlyReceivedTipView: TextView

    private lateinit var actionBtn: TextView
}
