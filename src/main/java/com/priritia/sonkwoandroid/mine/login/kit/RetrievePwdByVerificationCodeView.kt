/*
 * Builds a password-reset form that stacks account, verification-code, new-password and
 * confirm-password fields above a format hint and a confirm button. Calling inflate binds a verify
 * way and a LoginUICallback, sets up the account field for email or phone, and wires every field
 * to one shared inputCallback. Each text change reruns checkConfirmBtnStatus, which enables the
 * button only when every field passes its check. Button clicks, timer taps and lifecycle lookups
 * are passed on to the outer callback, and the LoginView overrides expose field text and the code
 * field's countdown.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.isEmail
import com.obnotro.base.ext.isNumVerifyCode
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.positioning
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.mine.login.SlideDataBean

class RetrievePwdByVerificationCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),LoginView {
    //辅助数据
    private var outerDelegate: LoginUICallback? = null
    //辅助数据  验证方式
    private var verifyWay : VerifyWay? = null
    //辅助数据 滑块验证成功数据
    private var sliderCheckResult: SlideDataBean? = null

    /**
     * All four inputs use the same 44dp, full-width params. Their real horizontal extent comes
     * from the 30dp side constraints applied in init.
     */
    private val accountInputView =
        SimpleInputView(context).apply {
            // A generated id is needed because the positioning constraints refer to children by
            // id.
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )
        }

    private val codeInputView =
        SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )
        }

    private val newPwdInputView =
        SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )
        }

    private val confirmNewPwdInputView =
        SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )
        }

    private val pwdFormatTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        text = "密码必须是8-20位的数字、字母或符号（除空格），且字母、数字和符号至少包含2种"
    }


    private val confirmBtn: View = AppCompatButton(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(
            matchWidth = true, heightPX = 44.dp.toInt()
        )
        includeFontPadding = false
        gravity = Gravity.CENTER
        updatePaddings(0, 0)
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        textBold()
        textLinesLimit(1)
        isAllCaps = false
        text = "确认修改"
        // The selector builder can return null, so the background is replaced only when it returns
        // a drawable.
        buildShapeRectEnableSelector(
            cornersRadiusPx = 4.dp
        )?.let { background = it }
        // Passes the clicked view and this form, so the callback can read the entered values
        // through the LoginView properties.
        setOnClickListener {
            outerDelegate?.onRetrievePwdConfirmBtnClicked(it, this@RetrievePwdByVerificationCodeView)
        }
        // Starts disabled, and only checkConfirmBtnStatus turns it on once the fields are valid.
        isEnabled = false
    }

    init {
        // Children are added before positioning runs, so the constraints can refer to them as
        // children of this layout.
        addAll(
            accountInputView,
            codeInputView,
            newPwdInputView,
            confirmNewPwdInputView,
            pwdFormatTipView,
            confirmBtn
        )

        // Each view sits 20dp below the one above and keeps 30dp on both sides. The first field is
        // 20dp from the top.
        positioning {

            top_to_top_of_parent(accountInputView, 20.dp.toInt())
            fill_horizontal_of_parent(accountInputView, 30.dp.toInt())

            top_to_bottom_of(codeInputView, accountInputView, 20.dp.toInt())
            fill_horizontal_of_parent(codeInputView, 30.dp.toInt())

            top_to_bottom_of(newPwdInputView, codeInputView, 20.dp.toInt())
            fill_horizontal_of_parent(newPwdInputView, 30.dp.toInt())

            top_to_bottom_of(confirmNewPwdInputView, newPwdInputView, 20.dp.toInt())
            fill_horizontal_of_parent(confirmNewPwdInputView, 30.dp.toInt())

            top_to_bottom_of(pwdFormatTipView, confirmNewPwdInputView, 20.dp.toInt())
            fill_horizontal_of_parent(pwdFormatTipView, 30.dp.toInt())


            // The button gets a wider 40dp gap to separate it from the hint text.
            top_to_bottom_of(confirmBtn, pwdFormatTipView, 40.dp.toInt())
            fill_horizontal_of_parent(confirmBtn, 30.dp.toInt())
        }
    }

    /**
     * Must be called after construction and before the fields are used. The callback and verify
     * way are stored first, so any input event can already reach them.
     */
    fun inflate(verifyWay : VerifyWay,callback : LoginUICallback){
        outerDelegate = callback
        this.verifyWay = verifyWay
        // The account field uses the same verifyWay switch for email support and for its hint.
        // Because these when expressions have no else branch, they must cover every VerifyWay
        // value.
        accountInputView.inflate(
            InputViewParams.createBySimpleAccountInput(
                supportEmail = when (verifyWay) {
                    VerifyWay.EMAIL -> true
                    VerifyWay.PHONE_NUM -> false
                }, hintText = when (verifyWay) {
                    VerifyWay.EMAIL -> "输入邮箱"
                    VerifyWay.PHONE_NUM -> "输入手机号"
                }, callback = inputCallback
            )
        )
        // The code field owns the countdown button that timerBtnStart and timerBtnStop drive.
        codeInputView.inflate(
            InputViewParams.createBySimpleVerifyCodeInput(callback = inputCallback)
        )
        newPwdInputView.inflate(
            InputViewParams.createBySimplePwdInput(
                "输入新密码", callback = inputCallback
            )
        )
        confirmNewPwdInputView.inflate(
            InputViewParams.createBySimplePwdInput(
                "确认新密码", callback = inputCallback
            )
        )
    }

    /**
     * Only the account has a setter, so callers can prefill it. The other three values are
     * read-only.
     */
    override var inputAccount: String
        get() = accountInputView.getInputText()
        set(value) { accountInputView.setInputText(value) }

    override val inputVerificationCode: String
        get() = codeInputView.getInputText()

    override val inputNewPassword: String
        get() = newPwdInputView.getInputText()

    override val inputConfirmedNewPassword: String
        get() = confirmNewPwdInputView.getInputText()


    override fun timerBtnStart() {
        codeInputView.timerBtnStart()
    }

    override fun timerBtnStop() {
        codeInputView.timerBtnStop()
    }

    private fun checkConfirmBtnStatus(){
        // Before inflate, verifyWay is null, so account falls back to false and the button stays
        // disabled.
        val account = verifyWay?.let {
            when(it){
                VerifyWay.EMAIL -> {
                    accountInputView.getInputText().isEmail()
                }
                VerifyWay.PHONE_NUM -> {
                    accountInputView.getInputText().isPhoneNum()
                }
            }
        }?:false
        // For example, a valid phone number with a code that passes isNumVerifyCode and "a" in
        // both password fields enables the button. A password made only of spaces counts as blank
        // and keeps it disabled.
        confirmBtn.isEnabled = account
                && codeInputView.getInputText().isNumVerifyCode()
                && !newPwdInputView.getInputText().isBlank()
                && !confirmNewPwdInputView.getInputText().isBlank()

    }


    /**
     * This is initialized after the init block. Calling inflate from init would therefore pass a
     * null callback, but calling it after construction is fine.
     */
    private val inputCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            // Returns null when inflate has not yet set a delegate.
            return outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            outerDelegate?.onTimerBtnClicked(trimmedStr,inputView)
        }

        // Ignores which field changed and re-evaluates all of them, so any edit can both enable
        // and disable the button.
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            checkConfirmBtnStatus()
        }
    }


    /**
     * Returns the stored slider result, which starts as null.
     */
    override val sliderCheckResultData: SlideDataBean?
        get() = sliderCheckResult

}
