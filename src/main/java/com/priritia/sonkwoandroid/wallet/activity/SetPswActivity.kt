/*
 * Lets the user set a wallet payment password by confirming with an SMS code, and drives BindModel
 * through a SetPswKitView callback. A timer click starts the countdown and requests a code. The
 * confirm button sends the code and password with type "Sms". When the model asks for an action
 * check, a dialog runs it, and a result with bizCode "1" requests the code again with the check
 * data attached. Observers show toasts for each outcome, and a successful password set returns
 * RESULT_OK and finishes.
 */
package com.priritia.sonkwoandroid.wallet.activity

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.getPageContext
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.priritia.R
import com.priritia.databinding.ActivitySetPswBinding
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.settings.model.BindModel
import com.priritia.sonkwoandroid.wallet.view.SetPswKitView
import com.priritia.utils.ObnotroBaseUICompatActivity

class SetPswActivity : ObnotroBaseUICompatActivity<BindModel, ActivitySetPswBinding>(R.layout.activity_set_psw) {

    /**
     * The dialog is built lazily, on the first action-check request from the model.
     */
    private val actionCheckDialog by lazy {
        ChuanglanActionCheckDialog(this)
    }

    private val uiCallback = object : SetPswKitView.Callback {
        override fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {
            super.onInputChanged(trimmedStr, inputView)
        }


        override fun onIMEAction(trimmedStr: String, inputView: SimpleInputView): Boolean {
            return super.onIMEAction(trimmedStr, inputView)
        }

        // The countdown starts before the request is sent. The sendSmsCodeResult observer stops it
        // again if sending fails.
        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            super.onTimerBtnClicked(trimmedStr, inputView)
            inputView.timerBtnStart()
            viewModel.sendVerifyCodeWithPhone(isSetPsw = true)
        }

        override fun onConfirmBtnClick(code: String, password: String) {
            // The type "Sms" tells setPassword to validate the password against the SMS code that
            // was entered.
            viewModel.setPassword(type = "Sms", password = password, code = code)
        }

        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return try {
                this@SetPswActivity
            } catch (e: Exception) {
                null
            }
        }
    }

    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {
        // A fragment manager is handed to the dialog only while getCheckActivityStatus() is true;
        // otherwise it gets null.
        override val fragmentManagerIns: FragmentManager? get() {
            return if (getCheckActivityStatus()) {
                this@SetPswActivity?.supportFragmentManager
            } else null
        }

        // Cancellation, errors and null data are dropped. Only a result that carries data moves on
        // to the bizCode check.
        override fun onChuanglanActionCheckResult(isCancel: Boolean, data: ChuanglanActionCheckDialog.CheckData?, errorMsg: String?, bizCode: String?) {
            data?.let { d ->
                onPostChuanglanActionCheck(d, bizCode)
            }
        }
    }

    override fun initParams(): Boolean {
        return true
    }

    override fun UIHeaderBuilder.buildHeader() {
        centerTitle("设置密码")
        leftBackBlack()
    }

    override fun initView() {
        // Binds the input view to uiCallback, so its timer and confirm actions reach the model.
        uiBinding.main.inflate(uiCallback)
    }

    override fun initData() {

    }

    override fun initObserver() {
        viewModel.needChuanglanActionCheckEvent.observe(
            this,
            Observer {
                it.let {
                    // The first element of the event pair is passed to the dialog as the session
                    // id. The second element is not used here.
                    val qhrSessionId = it.first
                    val authResponse = it.second
                    actionCheckDialog.show(qhrSessionId, actionCheckCallback)

                }
            }
        )



        viewModel.sendSmsCodeResult.observe(
            this,
            Observer {
                if (it is UIBizState.OnBizSuccess) {
                    this.showToast("验证码获取成功")
                } else if (it is UIBizState.OnBizFailed) {
                    this.showToast(it.error.msg)
                    // Stops the countdown that onTimerBtnClicked started, so its state matches the
                    // failed request.
                    uiBinding.main.stopVerifyCodeTimer()
                }
            }
        )

        viewModel.setPswResult.observe(
            this,
            Observer {
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        this.showToast("设置成功")
                        // Lets a caller that started this screen for a result know that the
                        // password was set.
                        setResult(RESULT_OK)
                        this.finish()
                    }
                    is UIBizState.OnBizFailed -> {
                        this.showToast(it.error.msg)
                    }
                    else -> {}
                }
            }
        )

    }

    /**
     * The check is ignored when there is no page context or no bizCode. Only bizCode "1" leads to
     * a new code request.
     */
    private fun onPostChuanglanActionCheck(data: ChuanglanActionCheckDialog.CheckData, bizCode: String?) {
        getPageContext() ?: return
        bizCode ?: return
        if (bizCode == "1") {
            handleSendVerifyCode(data)
        }
    }

    /**
     * Repeats the code request from onTimerBtnClicked, this time carrying the action-check data.
     * The data defaults to null.
     */
    private fun handleSendVerifyCode(actionCheckData: ChuanglanActionCheckDialog.CheckData? = null) {
        getPageContext() ?: return
        viewModel.sendVerifyCodeWithPhone(isSetPsw = true, actionCheckData = actionCheckData)
    }

}
