/*
 * Builds a centered dialog that asks the signed-in user to confirm their phone number by entering
 * a verification code, and reports the user's actions to a caller-supplied Callback. The
 * constructor builds the whole view tree once, stores the views in lateinit fields, and wraps it
 * in a CenterUIDialog whose params object is kept in dialogParams. show() stores the callback,
 * shows the dialog and fills the title, phone number and input view. The input view's timer button
 * is routed to onSendVerifyCodeBtnClicked, and its text changes re-evaluate the confirm button. A
 * confirm click disables the button until the caller calls confirmBtnResumeEnable.
 */
package com.priritia.sonkwoandroid.kit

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
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.base.work.UserManager
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView

class PhoneVerifySendCodeDialog(private val ctx: Context) {
    private val dialog :CenterUIDialog
    private lateinit var titleView : TextView
    private lateinit var closeIconView : ImageView
    private lateinit var phoneNum : TextView
    private lateinit var codeInputView : SimpleInputView
    private lateinit var confirmBtn : TextView
    /**
     * Null until show() runs, so timer clicks and lifecycle lookups before then do nothing or
     * return null.
     */
    private var outerDelegate : Callback? = null
    private val dialogParams: UiDialogParams
    private val inputCallback: InputViewCallback

    init {
        // fabricateContentView assigns every lateinit view field, so it must run here before any
        // public method touches those views.
        dialog = CenterUIDialog(fabricateContentView())
        // apply returns the dialog's own params object, so dialogParams and the dialog share one
        // instance rather than holding a copy.
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = false
            backgroundDrawable = bgWithCorner(R.color.bsc_color_white, 10.dp)
        }
        // Only handed to the input view inside show(); it reads outerDelegate when an event fires,
        // so it always reaches the callback from the latest show() call.
        inputCallback = object : InputViewCallback {
            override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
                outerDelegate?.onSendVerifyCodeBtnClicked()
            }

            override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
                checkConfirmBtnEnabled()
            }

            override fun getLifecycleOwnerIns(): LifecycleOwner? {
                return outerDelegate?.getLifecycleOwnerIns()
            }
        }
    }

    /**
     * Returns a copy, so changing the result does not affect this dialog until it is passed back
     * through setDialogConfig.
     */
    fun getDialogConfig() = dialogParams.copy()

    fun setDialogConfig(value: UiDialogParams) {
        // Changes the shared params object in place instead of replacing the reference.
        dialogParams.update(value)
    }

    /**
     * 启动计时器
     */
    fun startTimer() {
        codeInputView.timerBtnStart()
    }

    fun stopTimer() {
        codeInputView.timerBtnStop()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    /**
     * Recomputes the state rather than forcing it on, so a blank input keeps the button disabled
     * after a failed confirm.
     */
    fun confirmBtnResumeEnable() {
        checkConfirmBtnEnabled()
    }

    /**
     * 显示dialog，绘制控件
     * @param title dialog标题
     * @param inputHint 输入框提示文字
     */
    fun show(
        title: String = "提示",
        inputHint: String = "请输入验证码",
        fragmentManager: FragmentManager,
        callback: Callback
    ) {
        // Set first so any callback event raised during show or inflate already reaches the new
        // delegate.
        outerDelegate = callback
        dialog.params = dialogParams
        dialog.show(fragmentManager, TAG)
        titleView.text = title
        // Shows an empty phone label when no user is logged in.
        phoneNum.text = UserManager.loginUser?.phoneNum ?: ""
        codeInputView.inflate(
            InputViewParams.createBySimpleVerifyCodeInput(
                inputHint,
                inputCallback
            )
        )
    }

    private fun checkConfirmBtnEnabled() {
        // Blank text such as "   " counts as empty and keeps the button disabled; "1234" enables
        // it.
        confirmBtn.isEnabled = codeInputView.getInputText().isNotBlank()
    }

    private fun fabricateContentView(): ConstraintLayout {
        val content = ConstraintLayout(ctx)
        content.updatePaddings(null, null, null, null, null, 15.dp.toInt())
        content.layoutParams = viewGroupParams(true)
        titleView = AppCompatTextView(ctx).apply {
            // ConstraintSet keys its constraints by view id, so each child needs a generated id
            // before the set is cloned.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(
                resources.getDimensionPixelSize(
                    com.obnotro.library_common.R.dimen.bsc_title_primary
                )
            )
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "提示"
        }
        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                resources.getCompatDrawable(R.drawable.ic_negative_black)
            )
            // Only dismisses the dialog; no Callback method is called, so the caller is not told
            // about the close.
            setOnClickListener {
                dismissDialog()
            }
        }
        phoneNum = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 42.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(
                resources.getDimensionPixelSize(
                    com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary
                )
            )
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        // Sized here only; its hint, callback and timer behaviour come later from inflate() in
        // show().
        codeInputView = SimpleInputView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        }
        val hintView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(
                resources.getDimensionPixelSize(
                    com.obnotro.library_common.R.dimen.bsc_content_3XL
                )
            )
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            text = "为了保证您的财产安全，请您完成手机验证"
        }
        confirmBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(
                resources.getDimensionPixelSize(
                    R.dimen.bsc_title_dialog_tertiary
                )
            )
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = "确定"
            background = buildShapeRectEnableSelector(
                cornersRadiusPx = 6.dp
            )
            setOnClickListener {
                // Disabled before notifying the caller so repeat taps cannot send the same code
                // twice while a request is pending.
                isEnabled = false
                outerDelegate?.onConfirmBtnClick(codeInputView.getInputText())
            }
            // Starts disabled because the input is empty until the user types.
            isEnabled = false
        }
        // Insertion order only sets drawing order; vertical placement comes from the constraints
        // below.
        content.addAll(titleView, closeIconView, phoneNum, codeInputView, hintView, confirmBtn)
        val set = ConstraintSet()
        // Cloning must follow addAll so the set holds entries for every child; applyTo then writes
        // all constraints back at once.
        set.clone(content)

        //标题
        set.top_to_top_of_parent(titleView)
        set.fill_horizontal_of_parent(titleView)

        //关闭按钮
        set.top_to_top_of_parent(closeIconView)
        set.end_to_end_of_parent(closeIconView)

        //提示信息
        set.top_to_bottom_of(hintView, titleView)
        set.fill_horizontal_of_parent(hintView, 10.dp.toInt())

        //手机号
        set.top_to_bottom_of(phoneNum, hintView)
        set.start_to_start_of_parent(phoneNum, 10.dp.toInt())

        //验证码输入框
        set.top_to_bottom_of(codeInputView, phoneNum)
        set.fill_horizontal_of_parent(codeInputView, 10.dp.toInt())

        //确定按钮
        set.top_to_bottom_of(confirmBtn, codeInputView, 10.dp.toInt())
        // Anchoring the button to the parent's bottom as well as the input's bottom closes the
        // vertical chain, so the content height follows its children.
        set.bottom_to_bottom_of_parent(confirmBtn, 15.dp.toInt())
        set.fill_horizontal_of_parent(confirmBtn, 10.dp.toInt())
        set.applyTo(content)
        return content
    }

    companion object {
        /**
         * Used as the fragment tag in show().
         */
        private val TAG by lazy { "PhoneVerifySendCodeDialog" }
    }

    /**
     * Implemented by the caller: onConfirmBtnClick receives the raw input text,
     * onSendVerifyCodeBtnClicked fires on the input view's timer button, and getLifecycleOwnerIns
     * is passed on to the input view.
     */
    interface Callback {
        fun onConfirmBtnClick(verifyCode: String)
        fun onSendVerifyCodeBtnClicked()
        fun getLifecycleOwnerIns(): LifecycleOwner?
    }
}
