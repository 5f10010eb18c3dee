/*
 * Screen that binds an email address to the signed-in account, or replaces an already bound one,
 * chosen by a boolean intent extra that isBindEmail reads on every call. initView sets the title
 * and passes that flag to showView, which shows one of two layouts and wires text watchers and
 * this activity as click listener on that layout. Clicks ask the view model for codes or submit
 * the form, and createObserve reacts to its LiveData results with toasts, a 60-step button
 * countdown, an update of the cached user info, or a logout and relaunch. The fields isClickCode
 * and isClickOld carry state from a click to the later result callback.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityBindEmailBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.settings.model.BindPhoneModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import com.priritia.sonkwoandroid.utils.TextUtils
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

@Deprecated("使用V2(EmailBindUpdateActivity)")
class BindEmailActivity : BaseActivity<BindPhoneModel, ActivityBindEmailBinding>(R.layout.activity_bind_email),
    View.OnClickListener{
    /**
     * Starts false and becomes true only when a code request succeeds in bind mode; setBindState
     * requires it, so confirm stays disabled until a code has been sent.
     */
    private var isClickCode = false
    /**
     * Lets the first password edit in bind mode pass the extra true argument to setPswVisible,
     * while every later edit uses the two-argument call.
     */
    private var isFirstClick = true
    /**
     * Same first-edit flag as isFirstClick, but for the password field of the change-email layout.
     */
    var isFirstClick1 = true
    /**
     * Set in onClick just before a change-mode code request, then read by the result observers so
     * the countdown runs on the old-code button (true) or the new-code button (false).
     */
    private var isClickOld = true
    /**
     * Falls back to false when the intent is null or has no EMAIL_BIND_STATUS extra, which opens
     * the first-time bind layout.
     */
    private fun isBindEmail(): Boolean {
        return intent?.getBooleanExtra(EMAIL_BIND_STATUS,false)?:false
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.apply {
            titleBar.apply {
                if (isBindEmail()) {
                    setCenterTitleText("更改绑定邮箱")
                }else{
                    setCenterTitleText("邮箱绑定")
                }
                setLeftClickListener {
                    finish()
                }
            }
        }
        // showView adds listeners and watchers, so it must run only once per activity instance, or
        // each edit would fire duplicate callbacks.
        showView(isBindEmail())
    }
    /**
     * Exactly one of layoutUnbindEmail and layoutChangeBindEmail stays visible, and only the
     * visible one gets listeners, so onClick only receives views from the active mode.
     */
    private fun showView(isBind: Boolean) {
        mBinding.apply {
            layoutUnbindEmail.visibility = if (!isBind) View.VISIBLE else View.GONE
            layoutChangeBindEmail.root.visibility = if (isBind) View.VISIBLE else View.GONE
            if (isBind) {//更改邮箱
                layoutChangeBindEmail.apply {
                    tvEmail.text = "原邮箱：${MainActivity.userInfo?.emailNum}"
                    // Confirm starts disabled and is re-enabled only by the four watchers below.
                    confirm.isEnabled = false
                    getOldCode.setOnClickListener(this@BindEmailActivity)
                    getNewCode.setOnClickListener(this@BindEmailActivity)
                    canSee.setOnClickListener(this@BindEmailActivity)
                    confirm.setOnClickListener(this@BindEmailActivity)
                    editEmailOldCode.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // In change mode, confirm needs all four fields non-empty (one
                            // character each is enough) and does not wait for a code request to
                            // succeed; the other three watchers repeat this same check.
                            confirm.isEnabled = editEmail.text.toString().isNotEmpty() && editEmailOldCode.text.toString().isNotEmpty() &&editEmailNewCode.text.toString().isNotEmpty() && editEmailPsw.text.toString().isNotEmpty()
                        }

                        override fun afterTextChanged(s: Editable?) {

                        }

                    })
                    editEmail.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            confirm.isEnabled = editEmail.text.toString().isNotEmpty() && editEmailOldCode.text.toString().isNotEmpty() &&editEmailNewCode.text.toString().isNotEmpty() && editEmailPsw.text.toString().isNotEmpty()
                        }

                        override fun afterTextChanged(s: Editable?) {

                        }

                    })
                    editEmailNewCode.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            confirm.isEnabled = editEmail.text.toString().isNotEmpty() && editEmailOldCode.text.toString().isNotEmpty() &&editEmailNewCode.text.toString().isNotEmpty() && editEmailPsw.text.toString().isNotEmpty()
                        }

                        override fun afterTextChanged(s: Editable?) {

                        }

                    })
                    editEmailPsw.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            confirm.isEnabled = editEmail.text.toString().isNotEmpty() && editEmailOldCode.text.toString().isNotEmpty() &&editEmailNewCode.text.toString().isNotEmpty() && editEmailPsw.text.toString().isNotEmpty()
                            // This runs after the enabled check, so visibility is applied on every
                            // keystroke, using the current state of the canSee toggle.
                            if (isFirstClick1) {
                                isFirstClick1 = false
                                TextUtils.setPswVisible(canSee.isSelected, editEmailPsw, true)
                            } else {
                                TextUtils.setPswVisible(canSee.isSelected, editEmailPsw)
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {

                        }

                    })
                }
            } else {
                // The bind-mode code button starts enabled with no email check here; onClick
                // validates the address before any request is sent.
                getCode.isEnabled = true
                // The three bind-mode watchers all call setBindState with the current text of
                // every field, so any edit re-checks the whole form.
                editEmail.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        setBindState(editEmail.text.toString(), editEmailPsw.text.toString(), editEmailCode.text.toString())
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
                editEmailCode.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        setBindState(
                            editEmail.text.toString(),
                            editEmailPsw.text.toString(),
                            editEmailCode.text.toString()
                        )
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
                editEmailPsw.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        setBindState(editEmail.text.toString(), editEmailPsw.text.toString(), editEmailCode.text.toString())
                        // The first keystroke passes the extra flag to setPswVisible; every later
                        // keystroke uses the two-argument form.
                        if (isFirstClick) {
                            isFirstClick = false
                            TextUtils.setPswVisible(canSee.isSelected, editEmailPsw, true)

                        } else {
                            TextUtils.setPswVisible(canSee.isSelected, editEmailPsw)

                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
                // One listener serves all bind-mode buttons; onClick tells them apart by comparing
                // the view it receives.
                getCode.setOnClickListener(this@BindEmailActivity)
                closeEmail.setOnClickListener(this@BindEmailActivity)
                closePsw.setOnClickListener(this@BindEmailActivity)
                canSee.setOnClickListener(this@BindEmailActivity)
                confirm.setOnClickListener(this@BindEmailActivity)

            }
        }
    }

    fun setBindState(email: String, psw: String, code: String) {
        mBinding.confirm.isEnabled =email.length>1&& code.length>1 && psw.length>1&&isClickCode
    }
    override fun createObserve() {
        super.createObserve()
        mViewModel.apply {
            // Hides the loading dialog for any error, but only shows a toast when the message
            // equals the phone-in-use text; it then shows the email-specific wording instead.
            errorResponse.observe(this@BindEmailActivity) {
                hideLoading(1.0)
                if (it.errorMsg != null && it.errorMsg == "手机号已被使用") {
                    ToastUtil.showToast(this@BindEmailActivity, "邮箱已被使用")

                }
            }
            // Unlike getCodeResult, this observer neither hides the loading dialog nor sets
            // isClickCode; it only starts the countdown on success.
            getNewCodeResult.observe(this@BindEmailActivity) {
                if (it) {
                    ToastUtil.showToast(this@BindEmailActivity, "获取成功")
                    startCountDown(isBindEmail(), isClickOld)
                }
            }
            // The countdown target comes from isClickOld as it was set by the click that sent this
            // request.
            getCodeResult.observe(this@BindEmailActivity) {
                hideLoading(1.0)
                if (it) {
                    ToastUtil.showToast(this@BindEmailActivity, "验证码获取成功")
                    startCountDown(isBindEmail(), isClickOld)
                    // Only bind mode uses isClickCode, and the state is re-checked at once, so a
                    // form that is already filled becomes submittable without another edit.
                    if (!isBindEmail()) {
                        isClickCode = true
                        mBinding.run {
                            setBindState(editEmail.text.toString(), editEmailPsw.text.toString(), editEmailCode.text.toString())
                        }
                    }

                }
            }
            // A successful email change ends the session: the user is logged out, MainActivity is
            // relaunched with the login check, and this screen closes.
            bindNewPhoneResult.observe(this@BindEmailActivity) {
                if (it) {
                    ToastUtil.showToast(this@BindEmailActivity, "修改成功")
                    LoginInterceptCoroutinesManager.loginOut()
                    MainActivity.launch(this@BindEmailActivity,isCheckLogin = true)
                    finish()
                }
            }
            // On success, the cached user gets a masked copy of the entered email, a task-finished
            // event is posted, LogOutModule.sendEvent is called, and the screen closes.
            getBindEmailResult.observe(this@BindEmailActivity) {
                hideLoading(1.0)
                if (it) {
                    try {
                        val email = mBinding.editEmail.text.toString()
                        val emailPre= email.substring(0,2)
                        // An email shorter than four characters makes substring throw; the catch
                        // below swallows the exception, so the cached user is left as it was while
                        // the event, toast and finish still run.
                        val emailSuf= email.substring(email.length-4,email.length-1)
                        val user = MainActivity.userInfo
                        if (user != null) {
                            user.emailNum = "$emailPre****$emailSuf"
                            MainActivity.setUserInfo(user)
                        }
                    }catch (_:Exception){
                    }
                    // The event is posted even when masking failed, since it sits outside the try
                    // block.
                    EventBus.getDefault().post(TaskFinishBean(true, isBindEmail = true))
                    ToastUtil.showToast(this@BindEmailActivity, "绑定成功")
                    LogOutModule.sendEvent("1","")
                    finish()


                }
            }
            getEmailErrorMsg.observe(this@BindEmailActivity) {
                hideLoading(1.0)
                ToastUtil.showToast(this@BindEmailActivity, it)
            }
        }
    }

    /**
     * Both layouts send clicks here; when matches the clicked view by equality against each
     * binding view, and the first matching branch wins.
     */
    override fun onClick(v: View) {
        mBinding.apply {
            when (v) {
                getCode -> {
                    // The bind-mode request uses the "secure" type with the typed address; an
                    // invalid address only shows a toast and sends nothing.
                    if (StringUtils.isEmailValid(editEmail.text.toString())) {
                        showLoadingDialog()
                        mViewModel.getCode(false, editEmail.text.toString(),"secure",false)
                    } else {
                        ToastUtil.showToast(this@BindEmailActivity, "请输入一个有效的电子邮箱")
                    }
                }
                // Submits the typed values without showing a loading dialog; the result and error
                // observers still call hideLoading.
                confirm -> {
                    mViewModel.getBindEmail(editEmail.text.toString(), editEmailCode.text.toString(), editEmailPsw.text.toString())
                }
                // Clearing the text also fires the watchers, which call setBindState; confirm is
                // then disabled directly as well.
                closeEmail -> {
                    editEmail.setText("")
                    confirm.isEnabled = false
                }
                closePsw -> {
                    editEmailPsw.setText("")
                    confirm.isEnabled = false
                }
                canSee -> {
                    canSee.isSelected = !canSee.isSelected
                    TextUtils.setPswVisible(canSee.isSelected, editEmailPsw)
                }
                // The old-code request sends an empty address with the "change" type, so the
                // server is expected to use the address already bound to the account.
                layoutChangeBindEmail.getOldCode -> {
                    showLoadingDialog()
                    isClickOld = true
                    // isClickOld is set before the request, so the result observer starts the
                    // countdown on getOldCode.
                    mViewModel.getCode(false, "","change",false)
                }

                // The new-code request checks the entered address first and only then sets
                // isClickOld to false, so an invalid address keeps the previous target.
                layoutChangeBindEmail.getNewCode -> {
                    if (StringUtils.isEmailValid(layoutChangeBindEmail.editEmail.text.toString())) {
                        showLoadingDialog()
                        isClickOld = false
                        mViewModel.getCode(false, layoutChangeBindEmail.editEmail.text.toString(),"secure",false)
                    } else {
                        ToastUtil.showToast(this@BindEmailActivity, "请输入一个有效的电子邮箱")

                    }
                }
                layoutChangeBindEmail.canSee -> {
                    layoutChangeBindEmail.canSee.isSelected = !layoutChangeBindEmail.canSee.isSelected
                    TextUtils.setPswVisible(layoutChangeBindEmail.canSee.isSelected, layoutChangeBindEmail.editEmailPsw)

                }
                // Sends the new email, password, old code and new code in that order, plus false,
                // to bindNewPhone; its success is handled by the bindNewPhoneResult observer.
                layoutChangeBindEmail.confirm -> {
                    showLoadingDialog()
                    mViewModel.bindNewPhone(layoutChangeBindEmail.editEmail.text.toString(), layoutChangeBindEmail.editEmailPsw.text.toString(), layoutChangeBindEmail.editEmailOldCode.text.toString(), layoutChangeBindEmail.editEmailNewCode.text.toString(), false)
                }

            }
        }
    }

    /**
     * isClickOld is passed as a parameter, so each countdown keeps the target it had at the start;
     * a later click that changes the field does not move a running countdown to the other button.
     */
    private fun startCountDown(isBindEmail: Boolean, isClickOld: Boolean = true) {
        var timeDownScope: CoroutineScope? = null
        // Counts from 60. The first callback receives the countdown's CoroutineScope, the second
        // restores the button text and enables it, and the third shows the remaining time and
        // keeps the button disabled.
        TextUtils.countDown(60, {
            timeDownScope = it
        }, {
            // Bind mode has a single code button; change mode picks the old-code or new-code
            // button from isClickOld.
            if (!isBindEmail) {
                mBinding.getCode.apply {
                    text = "获取验证码"
                    isEnabled = true
                }
            } else {
                mBinding.layoutChangeBindEmail.apply {
                    if (isClickOld) {
                        getOldCode.apply {
                            text = "获取验证码"
                            isEnabled = true
                        }
                    } else {
                        getNewCode.apply {
                            text = "获取验证码"
                            isEnabled = true
                        }
                    }

                }
            }

        }, { time ->
            if (!isBindEmail) {
                // Each tick disables the button, so it cannot be tapped again before the countdown
                // ends.
                mBinding.getCode.apply {
                    text = "重新发送 ($time)"
                    isEnabled = false
                }
            } else {
                mBinding.layoutChangeBindEmail.apply {
                    if (isClickOld) {
                        getOldCode.apply {
                            text = "重新发送 ($time)"
                            isEnabled = false
                        }
                    } else {
                        getNewCode.apply {
                            text = "重新发送 ($time)"
                            isEnabled = false
                        }
                    }


                }
            }

        }, Fragment())

    }

    companion object {
        /**
         * Intent extra key that isBindEmail reads; callers should put true when an email is
         * already bound, so the change layout is shown.
         */
        const val EMAIL_BIND_STATUS = "email_bind_status"

    }


}
