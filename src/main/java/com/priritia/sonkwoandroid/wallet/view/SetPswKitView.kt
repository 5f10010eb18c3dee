/*
 * Builds a password-setting form in code: a phone-number label, a numeric verification-code input
 * with a countdown button, two password inputs, a hint line and a confirm button, stacked top to
 * bottom with a ConstraintSet. The init block only creates and positions the views. inflate must
 * be called afterwards to store the Callback, show the phone number and configure each input.
 * Every input change runs updateConfirmStatus, which enables the button. A click then hands the
 * code and the first password to the Callback, which also receives timer clicks and supplies the
 * lifecycle owner.
 */
package com.priritia.sonkwoandroid.wallet.view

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
import com.obnotro.base.work.UserManager
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.view.InputType
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

/**
 * 设置密码视图
 */
class SetPswKitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by inflate. Until then every forwarded event and lifecycle lookup goes through a
     * safe call and yields nothing.
     */
    private var outerDelegate: Callback? = null
    private val phoneNum: TextView
    private val inputCode: SimpleInputView
    private val inputPassword: SimpleInputView
    private val pswTip: TextView
    private val inputConfirmPassword: SimpleInputView
    private val confirm: TextView

    /**
     * Only the code input relays timer-button clicks outward. The two password callbacks do not
     * override onTimerBtnClicked, so they use whatever InputViewCallback itself provides.
     */
    private val inputCodeCallback = object : InputViewCallback {
        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            outerDelegate?.onTimerBtnClicked(trimmedStr, inputView)
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? = outerDelegate?.getLifecycleOwnerIns()

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            // Keeps the interface's own handling before the button state is recomputed from all
            // three inputs.
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }
    }

    private val inputPasswordCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? = outerDelegate?.getLifecycleOwnerIns()

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }
    }

    private val inputConfirmPasswordCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? = outerDelegate?.getLifecycleOwnerIns()

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            updateConfirmStatus()
        }
    }

    /**
     * Lets the host end the code input's countdown from outside. It touches only inputCode.
     */
    fun stopVerifyCodeTimer() {
        inputCode.timerBtnStop()
    }

    /**
     * Extends InputViewCallback so one host object can serve as the lifecycle owner source and the
     * timer-click receiver as well as the confirm handler.
     */
    interface Callback : InputViewCallback {
        fun onConfirmBtnClick(code: String, password: String)
    }

    init {
        // The 15dp start and end padding also insets every view that fill_horizontal_of_parent
        // stretches across the width.
        updatePaddings(
            start = 15.dp.toInt(), end = 15.dp.toInt()
        )
        phoneNum = AppCompatTextView(context).apply {
            // ConstraintSet finds children by id, so each view needs its own generated id before
            // the constraints below can refer to it.
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            // Stays empty until inflate writes the logged-in user's number.
            text = ""
            textBold()
        }

        inputCode = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        }

        inputPassword = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        }

        pswTip = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            text = "*可设置8-20位密码，可包含数字，符号字母"
        }

        inputConfirmPassword = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        }

        confirm = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.white))
            text = "确认设置"
            // This later assignment replaces the START gravity set above, so the label text is
            // centred.
            gravity = Gravity.CENTER
            background = buildShapeRectSelector(cornersRadiusPx = 4.dp)
            // Starts disabled. Only updateConfirmStatus turns it on, once the inputs qualify.
            isEnabled = false
            setOnClickListener {
                // Reads the text at click time. The confirm-password field is not passed.
                outerDelegate?.onConfirmBtnClick(inputCode.getInputText(), inputPassword.getInputText())
            }
        }

        addAll(
            phoneNum, inputCode, inputPassword, pswTip, inputConfirmPassword, confirm
        )
        // Cloning has to come after addAll so the set picks up the new children and their layout
        // params. applyTo at the end writes the constraints back.
        val set = ConstraintSet()
        set.clone(this)

        set.top_to_top_of_parent(phoneNum)
        set.start_to_start_of_parent(phoneNum)

        // Vertical gaps down the form are 15dp, 15dp, 5dp, 10dp and then 50dp above the confirm
        // button.
        set.top_to_bottom_of(inputCode, phoneNum, 15.dp.toInt())
        set.fill_horizontal_of_parent(inputCode)

        set.top_to_bottom_of(inputPassword, inputCode, 15.dp.toInt())
        set.fill_horizontal_of_parent(inputPassword)

        set.top_to_bottom_of(pswTip, inputPassword, 5.dp.toInt())
        set.start_to_start_of_parent(pswTip)

        set.top_to_bottom_of(inputConfirmPassword, pswTip, 10.dp.toInt())
        set.fill_horizontal_of_parent(inputConfirmPassword)

        set.top_to_bottom_of(confirm, inputConfirmPassword, 50.dp.toInt())
        set.fill_horizontal_of_parent(confirm)

        set.applyTo(this)
    }

    fun inflate(callback: Callback) {
        outerDelegate = callback
        // Falls back to an empty label when there is no logged-in user or the number is null.
        phoneNum.text = UserManager.loginUser?.phoneNum ?: ""
        // The 6-character limit on this numeric input matches the exact length of 6 that
        // updateConfirmStatus requires.
        inputCode.inflate(
            InputViewParams(
                inputType = InputType.NUM,
                hintText = "输入验证码",
                supportClearInput = false,
                lengthLimit = 6,
                timerBtn = com.priritia.sonkwoandroid.kit.view.InputViewParams.InputTimerBtn(
                    "获取验证码", "重新发送(%s)",
                    onPostText = "获取验证码"
                ),
                callback = inputCodeCallback
            )
        )

        inputPassword.inflate(
            InputViewParams(
                hintText = "请输入密码",
                callback = inputPasswordCallback
            )
        )

        inputConfirmPassword.inflate(
            InputViewParams(
                hintText = "确认密码",
                callback = inputConfirmPasswordCallback
            )
        )
    }

    // 验证码满6位且两次密码均不为空时，确认按钮才可点击
    private fun updateConfirmStatus() {
        // Example: with code "12345" the result is false whatever the passwords hold. With
        // "123456" and both password fields holding non-whitespace text it is true. A field with
        // only spaces counts as blank.
        confirm.isSelected = inputCode.getInputText().length == 6
                && inputPassword.getInputText().isNotBlank()
                && inputConfirmPassword.getInputText().isNotBlank()
        // Enabled mirrors selected, so the button accepts clicks only while it is shown in its
        // selected state.
        confirm.isEnabled = confirm.isSelected
    }
}
