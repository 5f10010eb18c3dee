/*
 * Builds, in code, a vertical form with the logged-in user's phone number, a numeric code input
 * with a resend timer, and a confirm button. init creates and constrains the three children.
 * inflate must then be called to fill the phone text, configure the input and attach the click
 * listener. Input events pass through a private adapter. It forwards timer clicks and lifecycle
 * lookups to the host Callback and rechecks the button after each text change.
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
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.view.InputType
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

class ActivePhoneKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until inflate runs. Before that, forwarded events do nothing and the lifecycle
     * owner lookup returns null.
     */
    private var outerDelegate: ActivePhoneKitView.Callback? = null

    private val phoneNum: TextView
    private val inputCode: SimpleInputView
    private val confirm: TextView

    /**
     * Extends InputViewCallback so the host handles timer clicks and supplies the lifecycle owner;
     * it adds the confirm action.
     */
    interface Callback : InputViewCallback {
        fun onConfirmBtnClick(code: String)
    }

    /**
     * Nothing in this view calls this method or startVerifyCodeTimer, so the host decides when the
     * countdown runs.
     */
    fun stopVerifyCodeTimer() {
        inputCode.timerBtnStop()
    }

    fun startVerifyCodeTimer() {
        inputCode.timerBtnStart()
    }

    fun inflate(callback: ActivePhoneKitView.Callback) {
       outerDelegate = callback
        // Shows empty text when there is no logged-in user or that user has no phone number.
        phoneNum.text = UserManager.getLoginUser()?.phoneNum.orEmpty()
        // lengthLimit 6 must stay equal to the length checked in updateConfirmStatus. Otherwise
        // the button could never enable, or would enable early.
        inputCode.inflate(
            InputViewParams(
                inputType = InputType.NUM,
                hintText = "输入验证码",
                supportClearInput = false,
                lengthLimit = 6,
                timerBtn = InputViewParams.InputTimerBtn(
                    onPreText = "获取验证码",
                    onDoingText = "重新发送(%s)",
                    onPostText = "获取验证码"
                ),
                callback = inputCodeCallback
            )
        )
        confirm.setOnClickListener {
            // Passes the text as it is. The button is enabled only at length 6, so a click
            // normally delivers six characters.
            outerDelegate?.onConfirmBtnClick(inputCode.getInputText())
        }
    }

    /**
     * Declared above init, so it is assigned during construction and is already set when inflate
     * passes it to the input.
     */
    private val inputCodeCallback: InputViewCallback = object : InputViewCallback {
        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            outerDelegate?.onTimerBtnClicked(trimmedStr, inputView)
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return outerDelegate?.getLifecycleOwnerIns()
        }

        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
            // Runs on each text change. Typing the sixth digit enables the button, and deleting
            // one disables it again.
            updateConfirmStatus()
        }

        override fun onIMEAction(s: String, inputView: SimpleInputView): Boolean {
            return super.onIMEAction(s, inputView)
        }
    }

    // the confirm button is only usable once a six-digit code is entered
    private fun updateConfirmStatus() {
        // Selected and enabled move together. Five characters leave both false, and six make both
        // true.
        confirm.isSelected = inputCode.getInputText().length == 6
        confirm.isEnabled = confirm.isSelected
    }

    init {
        updatePaddings(start = 15.dp.toInt(), end = 15.dp.toInt())
        phoneNum = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            textBold()
        }
        inputCode = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                true, heightPX = 44.dp.toInt()
            )
        }

        confirm = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                true, heightPX = 44.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.white))
            text = "确认激活"
            gravity = Gravity.CENTER
            background = buildShapeRectSelector(cornersRadiusPx = 4.dp)
            // Starts disabled because the input starts empty.
            isEnabled = false

        }
        addAll(phoneNum, inputCode, confirm)
        // clone must come after addAll so the set knows the generated ids of the three children.
        // applyTo then writes the constraints back to them.
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(phoneNum)
        set.start_to_start_of_parent(phoneNum)
        // Stacks the views: the input sits 8dp below the phone text, and the button sits 30dp
        // below the input.
        set.top_to_bottom_of(inputCode, phoneNum, 8.dp.toInt())
        set.fill_horizontal_of_parent(inputCode)
        set.top_to_bottom_of(confirm, inputCode, 30.dp.toInt())
        set.fill_horizontal_of_parent(confirm)
        set.applyTo(this)
    }


}
