/*
 * A ConstraintLayout that builds a vertical form in code, either for binding an email or for
 * changing the bound email, and passes user actions to a Callback. Callers must call inflate
 * first. It stores the mode flags and the delegate, then either shows the NeedSetPwdTipView
 * overlay when no password has been set, or reveals the fields for the chosen mode and wires the
 * confirm button. Every edit in an input runs updateConfirmStatus, which enables the button once
 * the mode's required fields are filled. Timer-button taps ask the delegate to send a code, and
 * the delegate later ends those countdowns through stopVerifyCodeTimer.
 */
package com.priritia.sonkwoandroid.settings.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created from code or from XML inflation.
 */
class EmailBindUpdateUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Shows the currently bound email, and only in change mode; its text is set in
     * inflateChangeBindEmailLayout.
     */
    private val nowBindEmailNum: TextView
    /**
     * The email entry for bind mode; it stays hidden in change mode, and its trimmed text is read
     * through emailNum.
     */
    private val inputEmailNumber: SimpleInputView
    /**
     * In bind mode this holds the code for the email being bound; in change mode it holds the code
     * for the original email. Both modes gate the button on its length.
     */
    private val inputCode: SimpleInputView
    /**
     * Used only in change mode; its trimmed text is read through newEmailNum.
     */
    private val inputNewEmailNumber: SimpleInputView
    private val inputNewCode: SimpleInputView
    /**
     * This is the only input that init never hides, so it keeps its visibility whatever the mode.
     */
    private val inputPassword: SimpleInputView
    /**
     * Starts disabled with empty text; inflate sets the label and updateConfirmStatus toggles the
     * enabled state.
     */
    private val confirmBtn: TextView

    /**
     * Constrained to fill the whole layout and added last, so when visible it is drawn above the
     * form.
     */
    private val needSetPwdTipView: NeedSetPwdTipView

    /**
     * Null until inflate runs, so callbacks fired before that do nothing because of the safe
     * calls.
     */
    private var outerDelegate: Callback? = null

    /**
     * Every when in this class checks the bind flag before the change flag, so bind mode wins if
     * both are true.
     */
    private var toBindEmailMode = false
    private var toChangeBindEmailMode = false
    /**
     * Holds an empty string when inflate gets a null email; it is passed as the source email on
     * change-confirm.
     */
    private var currentEmailNum = ""

    /**
     * Shared by the bind-mode email field and the change-mode new-email field; it only refreshes
     * the button state.
     */
    private val inputEmailNumberCallback = object : InputViewCallback {
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            updateConfirmStatus()
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? =
            outerDelegate?.lifecycleOwnerIns
    }
    /**
     * The timer tap forwards the current mode flags and emailNum. In bind mode that gives (false,
     * true, emailNum), and in change mode (true, false, emailNum).
     */
    private val inputCodeCallback = object : InputViewCallback {

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            outerDelegate?.onSendVerifyCodeBtnClicked(
                toChangeBindEmailMode,
                toBindEmailMode,
                emailNum,
                inputView
            )
        }

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            updateConfirmStatus()
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? =
            outerDelegate?.lifecycleOwnerIns
    }
    /**
     * The new-email code is always sent as destination-only, with newEmailNum as the address.
     */
    private val inputNewCodeCallback = object : InputViewCallback {

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            outerDelegate?.onSendVerifyCodeBtnClicked(false, true, newEmailNum, inputView)
        }

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            updateConfirmStatus()
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? =
            outerDelegate?.lifecycleOwnerIns
    }
    private val inputPasswordCallback = object : InputViewCallback {
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            updateConfirmStatus()
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? =
            outerDelegate?.lifecycleOwnerIns
    }

    /**
     * Trimmed so that surrounding spaces never reach the delegate; the same applies to
     * newEmailNum.
     */
    val emailNum: String
        get() {
            return inputEmailNumber.getInputText().trim()
        }
    val newEmailNum: String
        get() {
            return inputNewEmailNumber.getInputText().trim()
        }

    /**
     * Every child gets a generated id so the ConstraintSet below can reference it. All are hidden
     * at first except inputPassword and confirmBtn.
     */
    init {
        nowBindEmailNum = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()

            includeFontPadding = false
            gravity = Gravity.CENTER

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)

            text = ""
            ObnotroUIUtil.hide(this)
        }
        inputEmailNumber = SimpleInputView(context).apply {
            id = View.generateViewId()
            // 44dp tall; the horizontal fill comes from the constraints added later.
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            ObnotroUIUtil.hide(this)
        }
        inputCode = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            ObnotroUIUtil.hide(this)
        }
        inputNewEmailNumber = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            ObnotroUIUtil.hide(this)
        }
        inputNewCode = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            ObnotroUIUtil.hide(this)
        }
        inputPassword = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
        }
        confirmBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())

            includeFontPadding = false
            gravity = Gravity.START

            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))

            text = ""
            gravity = Gravity.CENTER
            background = buildShapeRectEnableSelector(cornersRadiusPx = 4.dp)
            // Only updateConfirmStatus turns this back on, after an edit in one of the inputs.
            isEnabled = false
        }

        needSetPwdTipView = NeedSetPwdTipView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            ObnotroUIUtil.hide(this)
        }

        // Children must be added before the ConstraintSet is cloned, because clone only records
        // views that are already in the layout.
        addAll(
            nowBindEmailNum,
            inputEmailNumber,
            inputCode,
            inputNewEmailNumber,
            inputNewCode,
            inputPassword,
            confirmBtn,
            needSetPwdTipView
        )

        val set = ConstraintSet()
        set.clone(this)

        set.top_to_top_of_parent(nowBindEmailNum, 20.dp.toInt())
        set.start_to_start_of_parent(nowBindEmailNum, 15.dp.toInt())

        // The fields form a single chain, each 15dp below the previous one, with the inputs inset
        // 15dp on both sides.
        set.top_to_bottom_of(inputEmailNumber, nowBindEmailNum, 15.dp.toInt())
        set.fill_horizontal_of_parent(inputEmailNumber, 15.dp.toInt())

        set.fill_horizontal_of_parent(inputCode, 15.dp.toInt())
        set.top_to_bottom_of(inputCode, inputEmailNumber, 15.dp.toInt())

        set.top_to_bottom_of(inputNewEmailNumber, inputCode, 15.dp.toInt())
        set.fill_horizontal_of_parent(inputNewEmailNumber, 15.dp.toInt())

        set.top_to_bottom_of(inputNewCode, inputNewEmailNumber, 15.dp.toInt())
        set.fill_horizontal_of_parent(inputNewCode, 15.dp.toInt())

        set.fill_horizontal_of_parent(inputPassword, 15.dp.toInt())
        set.top_to_bottom_of(inputPassword, inputNewCode, 15.dp.toInt())

        set.fill_horizontal_of_parent(confirmBtn, 15.dp.toInt())
        // The button gets a larger 30dp gap below the password field.
        set.top_to_bottom_of(confirmBtn, inputPassword, 30.dp.toInt())

        set.fill_parent(needSetPwdTipView)

        // Applying the set writes the constraints back onto the children's layout params.
        set.applyTo(this)
    }

    private fun updateConfirmStatus() {
        confirmBtn.isEnabled = when {
            //绑定邮箱模式的情况下
            toBindEmailMode -> {
                inputEmailNumber.getInputText()
                    .isNotBlank() &&
                inputCode.getInputText().length >= 6 &&
                inputPassword.getInputText().isNotBlank()
            }
            //更换绑定邮箱的情况下
            toChangeBindEmailMode -> {
                inputCode.getInputText().length >= 6 &&
                inputNewEmailNumber.getInputText()
                    .isNotBlank() &&
                inputNewCode.getInputText().length >= 6 &&
                inputPassword.getInputText()
                    .isNotBlank()
            }
            //什么也不是就完犊子了
            else -> false
        }
    }

    /**
     * stopSrc always stops inputCode. stopDst stops the destination timer for the current mode:
     * inputCode in bind mode, inputNewCode in change mode, and nothing when neither flag is set.
     * stopDst has no default but follows a defaulted parameter, so callers pass it by name or pass
     * both.
     */
    fun stopVerifyCodeTimer(stopSrc: Boolean = false, stopDst: Boolean) {
        if (stopSrc) {
            inputCode.timerBtnStop()
        }
        if (stopDst) {
            if (toBindEmailMode) {
                inputCode.timerBtnStop()
            } else if (toChangeBindEmailMode) {
                inputNewCode.timerBtnStop()
            }
        }
    }

    /**
     * The flags and the delegate are stored before any layout is inflated, so the callbacks read
     * the right mode. If neither mode flag is true, no fields are revealed and the button never
     * enables. Calling this again replaces the click listener.
     */
    fun inflate(
        hasSetPwd: Boolean,
        isBindEmail: Boolean,
        isChangeEmail: Boolean,
        currentEmail: String?,
        callback: Callback
    ) {
        toBindEmailMode = isBindEmail
        toChangeBindEmailMode = isChangeEmail
        outerDelegate = callback
        currentEmailNum = currentEmail ?: ""
        // Without a password only the tip overlay is shown, but the flags, the delegate and the
        // click listener are still set below.
        if (!hasSetPwd) {
            inflateNeedSetPwdLayout(callback)
        } else {
            when {
                isBindEmail -> {
                    inflateBindEmailLayout()
                }
                isChangeEmail -> {
                    inflateChangeBindEmailLayout(currentEmail ?: "")
                }
            }
        }
        // The listener reads the mode flags at click time and trims each code and password before
        // handing them over.
        confirmBtn.setOnClickListener {
            when {
                toBindEmailMode -> {
                    outerDelegate?.onBindConfirmBtnClick(
                        emailNum,
                        inputCode.getInputText().trim(),
                        inputPassword.getInputText().trim()
                    )
                }
                toChangeBindEmailMode -> {
                    outerDelegate?.onChangeBindConfirmBtnClick(
                        currentEmailNum,
                        newEmailNum,
                        inputCode.getInputText().trim(),
                        inputNewCode.getInputText().trim(),
                        inputPassword.getInputText().trim()
                    )
                }
            }
        }
    }

    /**
     * The tip view gets the same callback, since Callback extends NeedSetPwdTipView.Callback.
     */
    private fun inflateNeedSetPwdLayout(callback: Callback) {
        ObnotroUIUtil.visible(needSetPwdTipView)
        needSetPwdTipView.inflate(callback)
    }

    /**
     * Hides the change-only views so that a layout shown before for another mode does not stay
     * visible.
     */
    private fun inflateBindEmailLayout() {
        ObnotroUIUtil.hide(needSetPwdTipView)
        ObnotroUIUtil.hide(nowBindEmailNum)
        ObnotroUIUtil.hide(inputNewEmailNumber)
        ObnotroUIUtil.hide(inputNewCode)
        confirmBtn.text = "立即绑定"
        ObnotroUIUtil.visible(inputEmailNumber)
        inputEmailNumber.inflate(
            InputViewParams.createBySimpleEmailInput(
                callback = inputEmailNumberCallback
            )
        )

        ObnotroUIUtil.visible(inputCode)
        inputCode.inflate(
            InputViewParams.createBySimpleVerifyCodeInput(
                "输入邮箱验证码",
                inputCodeCallback
            )
        )


        // No visible call is needed here, because inputPassword is never hidden.
        inputPassword.inflate(
            InputViewParams.createBySimplePwdInput(
                "输入密码",
                inputPasswordCallback
            )
        )
    }

    /**
     * Hides the bind-only email field and shows the current email above the two code fields.
     */
    private fun inflateChangeBindEmailLayout(currentEmail: String) {

        ObnotroUIUtil.hide(needSetPwdTipView)
        ObnotroUIUtil.hide(inputEmailNumber)
        ObnotroUIUtil.visible(nowBindEmailNum)
        nowBindEmailNum.text = "原邮箱：${currentEmail}"
        confirmBtn.text = "提交"

        ObnotroUIUtil.visible(inputCode)
        inputCode.inflate(
            InputViewParams.createBySimpleVerifyCodeInput(
                "原邮箱验证码",
                inputCodeCallback
            )
        )

        ObnotroUIUtil.visible(inputNewEmailNumber)
        // Reuses the email callback, which only refreshes the button state.
        inputNewEmailNumber.inflate(
            InputViewParams.createBySimpleEmailInput(
                "请输入新邮箱",
                inputEmailNumberCallback
            )
        )

        ObnotroUIUtil.visible(inputNewCode)
        inputNewCode.inflate(
            InputViewParams.createBySimpleVerifyCodeInput(
                "新邮箱验证码",
                inputNewCodeCallback
            )
        )

        inputPassword.inflate(
            InputViewParams.createBySimplePwdInput(
                callback = inputPasswordCallback
            )
        )
    }

    /**
     * Extending the tip view's Callback lets one delegate serve both the form and the set-password
     * overlay.
     */
    interface Callback : NeedSetPwdTipView.Callback {
        fun onBindConfirmBtnClick(emailNum: String, code: String, password: String)

        fun onChangeBindConfirmBtnClick(
            srcEmailNum: String, dstEmailNum: String,
            srcCode: String,
            dstCode: String,
            password: String
        )

        /**
         * verifySrc marks a code for the original email and verifyDst a code for the email being
         * bound or switched to. inputView lets the delegate control that field's timer.
         */
        fun onSendVerifyCodeBtnClicked(verifySrc: Boolean, verifyDst: Boolean, emailNum: String, inputView: SimpleInputView)

        /**
         * Returned to every input through getLifecycleOwnerIns; it is null while outerDelegate is
         * unset.
         */
        val lifecycleOwnerIns: LifecycleOwner?
    }


}
