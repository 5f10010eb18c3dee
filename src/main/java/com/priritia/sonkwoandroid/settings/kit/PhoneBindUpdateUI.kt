/*
 * A ConstraintLayout form that, once inflate is called, shows one of three states: a full-size tip
 * asking the user to set a password, a bind-phone form, or a change-bound-phone form. inflate
 * stores the host Callback and the two mode flags, and those flags then decide which fields are
 * shown, how the confirm button is validated and which countdown timers may run. Each input view
 * gets its own InputViewCallback: every one supplies the host's lifecycle owner and re-runs
 * updateConfirmStatus on each text change, and the two code fields forward timer clicks to the
 * host as SMS send requests. The host starts or stops countdowns through handleVerifyCodeTimer and
 * reads the entered values through the getters, typically when onConfirmBtnClicked arrives.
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
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

class PhoneBindUpdateUI @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Extends NeedSetPwdTipView.Callback so the same host object can be handed straight to the tip
     * view when no password is set yet.
     */
    interface Callback: NeedSetPwdTipView.Callback {
        fun onConfirmBtnClicked(view: View)

        fun sendVerifyCodeWithDstPhoneClicked()

        fun sendVerifyCodeWithSrcPhoneClicked()

        fun getLifecycleOwnerIns(): LifecycleOwner?
    }

    /**
     * The label above the form that shows the current number; it is only made visible in
     * change-phone mode.
     */
    private val nowBindPhoneNum: TextView
    private val inputPhoneNumber: SimpleInputView
    private val codeSrcInputView: SimpleInputView
    private val codeDstInputView: SimpleInputView
    private val pwdInputView: SimpleInputView

    private val confirmBtn: TextView
    private val needSetPwdTipView: NeedSetPwdTipView

    /**
     * Null until inflate runs, so any callback event that fires earlier is dropped by the safe
     * calls and getLifecycleOwnerIns returns null.
     */
    private var outerDelegate: Callback? = null

    /**
     * Both flags are written only by inflate and read by updateConfirmStatus and
     * handleVerifyCodeTimer; if both are true, the bind-phone branch wins in each of them.
     */
    private var isBindPhone = false
    private var isChangePhone = false

    /**
     * Returns the input view's current text at call time, so the host should read it when it
     * handles the confirm click.
     */
    fun getInputtedPhoneNum(): String {
        return inputPhoneNumber.getInputText()
    }

    fun getInputtedSrcVerifyCode(): String {
        return codeSrcInputView.getInputText()
    }

    fun getInputtedDstVerifyCode(): String {
        return codeDstInputView.getInputText()
    }

    fun getInputtedPwd(): String {
        return pwdInputView.getInputText()
    }

    /**
     * Shared by inputPhoneNumber in both bind and change modes; it has no timer handling because
     * the phone field is an account input.
     */
    private val inputPhoneNumberCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            // Runs the interface's default handling first, then recomputes whether the confirm
            // button is usable from all fields.
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }
    }

    /**
     * Attached only to codeSrcInputView, so its timer click means a code should go to the
     * currently bound phone.
     */
    private val inputCodeCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            outerDelegate?.sendVerifyCodeWithSrcPhoneClicked()
        }

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }
    }

    /**
     * Attached to codeDstInputView in both modes, so its timer click always requests a code for
     * the phone number being entered.
     */
    private val inputNewCodeCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            outerDelegate?.sendVerifyCodeWithDstPhoneClicked()
        }

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }
    }

    private val inputPasswordCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }
    }

    /**
     * Builds every child view up front; which ones are shown and filled in is decided later by
     * inflate.
     */
    init {
        nowBindPhoneNum = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            textBold()
        }

        inputPhoneNumber = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        };

        codeSrcInputView = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        };

        codeDstInputView = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        }

        pwdInputView = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        }

        confirmBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Set this way, the button's width is governed by the horizontal constraints added
            // below.
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.white))
            text = "确定绑定"
            gravity = Gravity.CENTER
            // The selector background follows isSelected, which updateConfirmStatus sets to show
            // whether the form is valid.
            background = buildShapeRectSelector(cornersRadiusPx = 4.dp)
            // Clicks only reach the host while the button is enabled, and updateConfirmStatus
            // keeps isEnabled equal to isSelected.
            setOnClickListener {
                outerDelegate?.onConfirmBtnClicked(it)
            }
        }

        // Starts hidden; it fills the parent and is listed last in addAll, so when shown it covers
        // the form behind it.
        needSetPwdTipView = NeedSetPwdTipView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            ObnotroUIUtil.hide(this)
        }

        addAll(
            nowBindPhoneNum,
            codeSrcInputView,
            inputPhoneNumber,
            codeDstInputView,
            pwdInputView,
            confirmBtn,
            needSetPwdTipView
        )

        // clone copies the constraints of the children already added, so this block has to run
        // after addAll or the views would have no constraints.
        ConstraintSet().apply {
            clone(this@PhoneBindUpdateUI)

            // Vertical chain from top: current number label at 20dp, then src code, phone, dst
            // code and password fields each 15dp below the previous one, and the confirm button
            // 30dp below the password field.
            top_to_top_of_parent(nowBindPhoneNum, 20.dp.toInt())
            start_to_start_of_parent(nowBindPhoneNum, 15.dp.toInt())

            fill_horizontal_of_parent(codeSrcInputView, 15.dp.toInt())
            top_to_bottom_of(codeSrcInputView, nowBindPhoneNum, 15.dp.toInt())

            top_to_bottom_of(inputPhoneNumber, codeSrcInputView, 15.dp.toInt())
            fill_horizontal_of_parent(inputPhoneNumber, 15.dp.toInt())

            top_to_bottom_of(codeDstInputView, inputPhoneNumber, 15.dp.toInt())
            fill_horizontal_of_parent(codeDstInputView, 15.dp.toInt())

            fill_horizontal_of_parent(pwdInputView, 15.dp.toInt())
            top_to_bottom_of(pwdInputView, codeDstInputView, 15.dp.toInt())

            fill_horizontal_of_parent(confirmBtn, 15.dp.toInt())
            top_to_bottom_of(confirmBtn, pwdInputView, 30.dp.toInt())

            fill_parent(needSetPwdTipView)

            applyTo(this@PhoneBindUpdateUI)
        }

    }

    /**
     * Expected to be called once after construction; hasSetPwd is checked first, so a user without
     * a password sees only the tip whatever the mode flags say. If hasSetPwd is true and both
     * flags are false, no input view is inflated.
     */
    fun inflate(
        hasSetPwd: Boolean,
        isBindPhone: Boolean,
        isChangePhone: Boolean,
        currentPhoneNum: String? = null,
        callback: Callback
    ) {
        outerDelegate = callback
        this.isBindPhone = isBindPhone
        this.isChangePhone = isChangePhone
        if (!hasSetPwd) {
            // outerDelegate was assigned two lines above from a non-null parameter, so the
            // non-null assertion cannot fail here.
            inflateNeedSetPwdLayout(outerDelegate!!)
        } else if (isBindPhone) {
            inflateBindPhoneLayout()
        } else if (isChangePhone) {
            // A null number becomes an empty string, so the label then shows only its prefix text.
            inflateChangeBindPhoneLayout(currentPhoneNum ?: "")
        }
    }

    private fun inflateNeedSetPwdLayout(inflateEventCallback: Callback) {
        needSetPwdTipView.apply {
            ObnotroUIUtil.visible(this)
            inflate(inflateEventCallback)
        }
    }

    /**
     * Hides the tip, the current number label and the old-phone code field, then inflates the new
     * number, its SMS code and the password field.
     */
    private fun inflateBindPhoneLayout() {
        ObnotroUIUtil.hide(needSetPwdTipView)
        ObnotroUIUtil.hide(nowBindPhoneNum)
        ObnotroUIUtil.hide(codeSrcInputView)
        inputPhoneNumber.apply {
            ObnotroUIUtil.visible(this)
            inflate(
                InputViewParams.createBySimpleAccountInput(
                    hintText = "输入手机号",
                    callback = inputPhoneNumberCallback
                )
            )
        }
        // In bind mode the only SMS field is codeDstInputView, whose timer button asks for a code
        // to the destination number, and the current number and old-phone code fields are hidden.
        codeDstInputView.apply {
            ObnotroUIUtil.visible(this)
            inflate(
                InputViewParams.createBySimpleVerifyCodeInput(
                    hintText = "输入短信验证码",
                    callback = inputNewCodeCallback
                )
            )
        }

        pwdInputView.apply {
            ObnotroUIUtil.visible(this)
            inflate(
                InputViewParams.createBySimplePwdInput(
                    hintText = "输入密码",
                    callback = inputPasswordCallback
                )
            )
        }
    }

    /**
     * Shows every field: the current number label, the old-phone code, the new number, the
     * new-phone code and the password, each wired to the callback that matches its role.
     */
    private fun inflateChangeBindPhoneLayout(nowPhoneNum: String) {
        ObnotroUIUtil.hide(needSetPwdTipView)
        nowBindPhoneNum.apply {
            ObnotroUIUtil.visible(this)
            text = "原手机号：$nowPhoneNum"
        }

        codeSrcInputView.apply {
            ObnotroUIUtil.visible(this)
            inflate(
                InputViewParams.createBySimpleVerifyCodeInput(
                    hintText = "原手机短信验证码",
                    callback = inputCodeCallback
                )
            )
        }

        inputPhoneNumber.apply {
            ObnotroUIUtil.visible(this)
            inflate(
                InputViewParams.createBySimpleAccountInput(
                    hintText = "请输入新手机号",
                    callback = inputPhoneNumberCallback
                )
            )
        }

        codeDstInputView.apply {
            ObnotroUIUtil.visible(this)
            inflate(
                InputViewParams.createBySimpleVerifyCodeInput(
                    hintText = "新手机短信验证码",
                    callback = inputNewCodeCallback
                )
            )
        }

        pwdInputView.apply {
            ObnotroUIUtil.visible(this)
            inflate(
                InputViewParams.createBySimplePwdInput(
                    hintText = "请输入密码",
                    callback = inputPasswordCallback
                )
            )
        }
    }

    /**
     * withSrcPhone is checked first, so passing both flags as true only affects the source field,
     * and passing neither does nothing. For example, withDstPhone = true with action = false in
     * bind mode stops the countdown on codeDstInputView.
     */
    fun handleVerifyCodeTimer(
        withSrcPhone: Boolean = false,
        withDstPhone: Boolean = false,
        action: Boolean
    ) {
        if (withSrcPhone) {
            // 源手机短信倒计时，只在已绑定的手机更换绑定手机时生效
            if (isChangePhone) {
                if (action) {
                    codeSrcInputView.timerBtnStart()
                } else {
                    codeSrcInputView.timerBtnStop()
                }
            }
        } else if (withDstPhone) {
            // 目标手机短信倒计时，在绑定手机或更换绑定手机时都生效
            if (isBindPhone) {
                if (action) {
                    codeDstInputView.timerBtnStart()
                } else {
                    codeDstInputView.timerBtnStop()
                }
            } else if (isChangePhone) {
                if (action) {
                    codeDstInputView.timerBtnStart()
                } else {
                    codeDstInputView.timerBtnStop()
                }
            }
        }
    }

    /**
     * Invoked on every text change of any field. In change mode, a valid new number with a 6-digit
     * old code, a 5-digit new code and a password gives false because the new code is shorter than
     * 6, so the button stays unselected and disabled. In bind mode the old-phone code is not
     * checked, and with neither mode set the button is always off.
     */
    private fun updateConfirmStatus() {
        if (isBindPhone) {
            confirmBtn.isSelected =
                getInputtedPhoneNum().isPhoneNum() &&
                        codeDstInputView.getInputText().length >= 6 && pwdInputView.getInputText()
                    .isNotBlank()
        } else if (isChangePhone) {
            confirmBtn.isSelected = getInputtedPhoneNum().isPhoneNum() &&
                    codeSrcInputView.getInputText().length >= 6
                    && codeDstInputView.getInputText().length >= 6
                    && pwdInputView.getInputText().isNotBlank()
        } else {
            confirmBtn.isSelected = false
        }
        // Keeps the click handler unreachable whenever the form is not valid, since disabled views
        // do not deliver clicks.
        confirmBtn.isEnabled = confirmBtn.isSelected
    }
}
