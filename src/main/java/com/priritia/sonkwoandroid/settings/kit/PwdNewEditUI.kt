/*
 * Builds, in code, a password-change form that has two states. When an account is bound, it shows
 * the bound phone or email, a verify-code field, two password fields and a confirm button. When
 * nothing is bound, it shows a notice and, for phone only, a bind button. All views are created
 * and constrained once from init, and inflate then chooses which group is visible from the
 * nullable bound values and the VerifyType. setup stores the Callback, gives each input a private
 * callback that re-evaluates the confirm button on every edit, and wires the confirm click, which
 * validates the input before passing it out. Until setup runs, outerDelegate is null, so every
 * event that reaches it does nothing.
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
import com.obnotro.base.ext.isNumVerifyCode
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.utils.TextUtils

/**
 * 设置 - 修改密码的编辑界面，支持通过手机号或邮箱验证
 */
class PwdNewEditUI @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr){
    /**
     * All eight views are assigned in initViews, which runs from init, so they are set before any
     * public method can be called.
     */
    private lateinit var nowBindNumber : TextView
    private lateinit var inputCode : SimpleInputView
    private lateinit var inputNewPassword : SimpleInputView
    private lateinit var confirmNewPassword : SimpleInputView
    private lateinit var confirmBtn : TextView
    private lateinit var notBindTip : TextView
    private lateinit var toBindBtn : TextView
    private lateinit var pswTipView : TextView
    /**
     * Selects which bound value inflate reads and which notice text is shown; only BY_PHONE
     * reveals the bind button when unbound.
     */
    enum class VerifyType{
        BY_PHONE,
        BY_EMAIL
    }
    init {

        initViews()
    }

    /**
     * Set only by setup; listeners read it when an event fires, not when they are created, so a
     * click before setup is simply dropped.
     */
    private var outerDelegate : Callback ?= null

    /**
     * Every child gets a generated id because ConstraintSet constraints refer to views by id, and
     * an id of NO_ID could not be constrained.
     */
    private fun initViews(){
        updatePaddings(30.dp.toInt())
        nowBindNumber = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            // Left empty until inflate writes the bound phone or email here.
            text = ""
            textBold()
        }

        inputCode = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
        }

        inputNewPassword = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
        }

        confirmNewPassword = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
        }

        confirmBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.white))
            text = "确认"
        }.apply {
            gravity = Gravity.CENTER
            background = buildShapeRectEnableSelector(cornersRadiusPx = 4.dp)
        }

        notBindTip = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
            text = ""
        }.also { ObnotroUIUtil.hide(it) }

        toBindBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.white))
            text = "去绑定"
        }.apply {
            gravity = Gravity.CENTER
            background = buildShapeRect(com.priritia.R.color.color_30313e, cornersRadiusPx = 4.dp)
            // Hidden at creation; inflateNotBindLayout shows it only for BY_PHONE, and its click
            // is forwarded to onBindPhoneClick.
            ObnotroUIUtil.hide(this)
            setOnClickListener {
                outerDelegate?.onBindPhoneClick()
            }
        }

        pswTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
            text = "密码必须是8-20位的数字、字母或符号（除空格），且字母、数字和符号至少包含2种"
        }

        // Children must be added before clone(this), because clone copies the layout params of the
        // views already present.
        this.addAll(nowBindNumber, inputCode, inputNewPassword, confirmNewPassword, confirmBtn, notBindTip, toBindBtn, pswTipView)
        val set = ConstraintSet()
        set.clone(this)
        //未绑定界面
        set.top_to_top_of_parent(notBindTip, 100.dp.toInt())
        set.center_horizontal_of_parent(notBindTip)
        // The notice sits 100dp below the top and the bind button 70dp below the notice; this
        // group occupies the same area as the bound group, so only visibility keeps the two apart.
        set.top_to_bottom_of(toBindBtn, notBindTip, 70.dp.toInt())
        set.fill_horizontal_of_parent(toBindBtn)

        //绑定界面
        set.top_to_top_of_parent(nowBindNumber, 15.dp.toInt())
        set.start_to_start_of_parent(nowBindNumber)
        set.fill_horizontal_of_parent(inputCode)
        // The bound group forms one vertical chain: number at 15dp, then code at 10dp, the two
        // password fields and the tip at 20dp each, and the confirm button 40dp below the tip.
        set.top_to_bottom_of(inputCode, nowBindNumber, 10.dp.toInt())
        set.top_to_bottom_of(inputNewPassword, inputCode, 20.dp.toInt())
        set.fill_horizontal_of_parent(inputNewPassword)
        set.top_to_bottom_of(confirmNewPassword, inputNewPassword, 20.dp.toInt())
        set.fill_horizontal_of_parent(confirmNewPassword)
        set.top_to_bottom_of(pswTipView, confirmNewPassword, 20.dp.toInt())
        set.fill_horizontal_of_parent(pswTipView)
        set.top_to_bottom_of(confirmBtn, pswTipView, 40.dp.toInt())
        set.fill_horizontal_of_parent(confirmBtn)
        set.applyTo(this)

    }

    /**
     * 填充现绑定数据
     */
    fun inflate(currentPhoneIfBind : String?, currentEmailIfBind: String?, type : VerifyType){
        // The when expression both switches the layout and yields the label text. A null value for
        // the chosen type selects the unbound layout and clears the label, while only the argument
        // matching the type is checked. For example, BY_PHONE with a null phone shows the unbound
        // phone notice even when an email is present. An empty string is not null, so it counts as
        // bound.
        nowBindNumber.text =
            when(type){
                VerifyType.BY_PHONE -> {
                    if(currentPhoneIfBind != null){
                        inflateVerifyLayout()
                        currentPhoneIfBind
                    }else{
                        inflateNotBindLayout(type)
                        ""
                    }
                }
                VerifyType.BY_EMAIL -> {
                    if(currentEmailIfBind != null){
                        inflateVerifyLayout()
                        currentEmailIfBind
                    } else {
                        inflateNotBindLayout(type)
                        ""
                    }
                }
            }
        // Runs after either branch, so any running countdown is stopped whenever the state is
        // refreshed.
        stopVerifyCodeTimer()
    }

    /**
     * Exposes the code field's countdown to the caller; this view never starts it, since
     * timer-button clicks are only forwarded through onTimerBtnClicked.
     */
    fun stopVerifyCodeTimer() = inputCode.timerBtnStop()

    fun startTimer(){
        inputCode.timerBtnStart()
    }

    /**
     * Shows the six bound-state views and hides both unbound-state views.
     */
    private fun inflateVerifyLayout(){
        ObnotroUIUtil.hide(notBindTip)
        ObnotroUIUtil.hide(toBindBtn)
        ObnotroUIUtil.visible(nowBindNumber)
        ObnotroUIUtil.visible(inputCode)
        ObnotroUIUtil.visible(inputNewPassword)
        ObnotroUIUtil.visible(confirmNewPassword)
        ObnotroUIUtil.visible(confirmBtn)
        ObnotroUIUtil.visible(pswTipView)
    }

    private fun inflateNotBindLayout(type: VerifyType){
        ObnotroUIUtil.visible(notBindTip)
        ObnotroUIUtil.hide(nowBindNumber)
        ObnotroUIUtil.hide(inputCode)
        ObnotroUIUtil.hide(inputNewPassword)
        ObnotroUIUtil.hide(confirmNewPassword)
        ObnotroUIUtil.hide(confirmBtn)
        ObnotroUIUtil.hide(pswTipView)
        // The email branch hides the bind button, so a bind action is only offered for a phone.
        notBindTip.text = when(type){
            VerifyType.BY_PHONE -> {
                ObnotroUIUtil.visible(toBindBtn)
                "暂未绑定手机号"
            }
            VerifyType.BY_EMAIL -> {
                ObnotroUIUtil.hide(toBindBtn)
                "暂未绑定邮箱"
            }
        }
    }

    /**
     * 保存外部回调，并配置各输入框及确认按钮
     */
    fun setup(callback: Callback){
        this.outerDelegate = callback
        // Each field gets its own callback object; all three re-run updateConfirmStatus on every
        // change.
        inputCode.inflate(InputViewParams.createBySimpleVerifyCodeInput(callback = inputCodeCallback))
        inputNewPassword.inflate(InputViewParams.createBySimplePwdInput(hintText = "输入新密码", callback = inputNewPasswordCallback))
        confirmNewPassword.inflate(InputViewParams.createBySimplePwdInput(hintText = "确认新密码", callback = inputConfirmPasswordCallback))

        // The checks run in a fixed order: code format, then Chinese characters, then mismatch.
        // The first failure reports one message and returns, and only input that passes all three
        // reaches onConfirmBtnClick.
        confirmBtn.setOnClickListener {
            val code = inputCode
                .getInputText()
                .takeIf { it.isNumVerifyCode() } ?: run {
                    outerDelegate?.onErrorListener("请输入完整的验证码")
                    return@setOnClickListener
                }
            // Each character is turned into a one-character string and classified by
            // TextUtils.textType. Only the confirm field is scanned, but the equality check below
            // means the accepted new password contains the same characters.
            val passwordString = confirmNewPassword.getInputText()
            passwordString.find { TextUtils.textType("$it") == "chinese" }?.let {
                outerDelegate?.onErrorListener("密码格式有误，请重新输入")
                return@setOnClickListener
            }

            //输入的密码与确认密码不一致，也不应该执行
            if(passwordString != inputNewPassword.getInputText()){
                outerDelegate?.onErrorListener("密码不一致")
                return@setOnClickListener
            }

            // The new password is read again here; at this point it equals the confirm text just
            // checked.
            outerDelegate?.onConfirmBtnClick(code, inputNewPassword.getInputText())
        }
    }

    /**
     * Forwards timer clicks and the lifecycle-owner lookup to outerDelegate, so both reach the
     * caller only after setup; before that, getLifecycleOwnerIns returns null.
     */
    private val inputCodeCallback = object : InputViewCallback{

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            this@PwdNewEditUI.outerDelegate?.onTimerBtnClicked(trimmedStr, inputView)
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return this@PwdNewEditUI.outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onIMEAction(send: String, inputView: SimpleInputView): Boolean {
            return super.onIMEAction(send, inputView)
        }
    }

    /**
     * Unlike the code field, the password fields leave timer clicks to the interface default and
     * forward only the lifecycle owner.
     */
    private val inputNewPasswordCallback = object : InputViewCallback{
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            super.onTimerBtnClicked(trimmedStr, inputView)
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return this@PwdNewEditUI.outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onIMEAction(send: String, inputView: SimpleInputView): Boolean {
            return super.onIMEAction(send, inputView)

        }
    }

    private val inputConfirmPasswordCallback = object : InputViewCallback{
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }

        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            super.onTimerBtnClicked(trimmedStr, inputView)
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return this@PwdNewEditUI.outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onIMEAction(send: String, inputView: SimpleInputView): Boolean {
            return super.onIMEAction(send, inputView)
        }
    }

    /**
     * Enables the button once the code has at least 6 characters and both password fields are
     * non-blank. For example, the code "12345" keeps it disabled. Format and match are not checked
     * here; those checks run only on click.
     */
    private fun updateConfirmStatus(){
        confirmBtn.isEnabled = let {
            when {
                inputCode.getInputText().length < 6 -> false
                inputNewPassword.getInputText().isBlank() -> false
                confirmNewPassword.getInputText().isBlank() -> false
                else -> true
            }
        }
    }

    private fun judgePswValidity(trimmedStr: String){
        //改变密码的输入框中输入中文
        trimmedStr.find { TextUtils.textType("$it") == "chinese" }?.let {
            outerDelegate?.onErrorListener("密码格式有误，请重新输入!")
        }
    }

    /**
     * Extends InputViewCallback so the same caller object also receives the code field's timer
     * clicks and supplies the lifecycle owner for all three inputs.
     */
    interface Callback : InputViewCallback{

        fun onBindPhoneClick()

        /**
         * code has already passed isNumVerifyCode, and newPassword matches the confirm field at
         * the moment of the call.
         */
        fun onConfirmBtnClick(code : String, newPassword : String)

        /**
         * Receives the single message for whichever confirm-time check failed first.
         */
        fun onErrorListener(errorMsg : String)
    }
}
