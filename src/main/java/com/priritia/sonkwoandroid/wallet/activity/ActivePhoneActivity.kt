/*
 * A screen that activates the wallet with a phone verification code. The kit view in
 * uiBinding.main reports taps to uiCallback. A timer tap starts the countdown and requests a code,
 * and a confirm tap sends the entered code to activeWallet. If the view model asks for a
 * human-action check, a dialog is shown, and a successful result with bizCode "1" repeats the code
 * request with the check data attached. The observers report results: a failed send stops the
 * countdown, and a successful activation returns RESULT_OK and closes the screen.
 */
package com.priritia.sonkwoandroid.wallet.activity

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.getCheckActivityStatus
import com.obnotro.base.ext.getPageContext
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.priritia.R
import com.priritia.databinding.ActivityActivePhoneBinding
import com.priritia.sonkwoandroid.kit.check.ChuanglanActionCheckDialog
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.wallet.model.WalletActivateModelV2
import com.priritia.sonkwoandroid.wallet.view.ActivePhoneKitView
import com.priritia.utils.ObnotroBaseUICompatActivity

class ActivePhoneActivity : ObnotroBaseUICompatActivity<WalletActivateModelV2, ActivityActivePhoneBinding>(
    R.layout.activity_active_phone
) {

    // region widget

    private val actionCheckDialog by lazy {
        ChuanglanActionCheckDialog(this@ActivePhoneActivity)
    }

    private val uiCallback = object : ActivePhoneKitView.Callback {
        // Hands this activity to the kit view as its lifecycle owner.
        override fun getLifecycleOwnerIns(): LifecycleOwner? {
            return try {
                this@ActivePhoneActivity
            } catch (e: Exception) {
                null
            }
        }

        override fun onConfirmBtnClick(code: String) {
            viewModel.activeWallet(verifyCode = code)
        }

        // Runs the interface's default handling first, then requests a code without check data.
        override fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {
            super.onTimerBtnClicked(trimmedStr, inputView)
            handleSendVerifyCode()
        }

        override fun onIMEAction(text: String, view: SimpleInputView): Boolean {
            return super.onIMEAction(text, view)
        }

        override fun onInputChanged(text: String, view: SimpleInputView) {
            super.onInputChanged(text, view)
        }
    }

    private val actionCheckCallback = object : ChuanglanActionCheckDialog.Callback {
        // Null unless getCheckActivityStatus() passes, so the dialog gets no fragment manager for
        // an activity in a failed state.
        override val fragmentManagerIns: FragmentManager? get() {
            return this@ActivePhoneActivity.takeIf { it.getCheckActivityStatus() }?.supportFragmentManager
        }

        // Only the presence of data matters here: a result without data, such as a cancel, leads
        // to nothing.
        override fun onChuanglanActionCheckResult(
            isCancel: Boolean,
            data: ChuanglanActionCheckDialog.CheckData?,
            errorMsg: String?,
            bizCode: String?,
        ) {
            // bizCode---> 1:发送验证码
            data?.let {
                onPostChuanglanActionCheck(it, bizCode)
            }
        }
    }

    // endregion

    override fun UIHeaderBuilder.buildHeader() {
        centerTitle("我的钱包")
        leftBackBlack()
    }

    override fun initData() {

    }

    override fun initParams(): Boolean {
        return true
    }

    override fun initView() {
        // Connects the kit view's taps to uiCallback; before this call no button reaches the view
        // model.
        uiBinding.main.inflate(uiCallback)
    }

    override fun initObserver() {
        // 回调动态协防弹窗 act trigger
        viewModel.needChuanglanActionCheckEvent.observe(this) { pair ->
            val (bizCode, verifyModel) = pair

            // The event's bizCode is passed on as customBizCode; the result's bizCode later picks
            // the action in onPostChuanglanActionCheck.
            actionCheckDialog.show(customBizCode = bizCode, callback = actionCheckCallback)
        }
        // 获取/重发 验证码
        viewModel.sendCodeResult.observe(this) { resutl ->
            when (resutl) {
                is UIBizState.OnBizSuccess -> {
                    showToast("验证码获取成功")
                }

                is UIBizState.OnBizFailed -> {
                    showToast(resutl.error.msg)

                    // Stops the countdown that handleSendVerifyCode started, so the user can ask
                    // for a new code.
                    uiBinding.main.stopVerifyCodeTimer()
                }

                else -> {

                }
            }
        }
        // 激活钱包
        viewModel.activeWalletResult.observe(this) { result ->
            when (result) {
                is UIBizState.OnBizSuccess -> {
                    showToast("激活成功")

                    // Tells the calling screen the wallet is now active before this screen closes.
                    setResult(RESULT_OK)

                    finish()
                }

                is UIBizState.OnBizFailed -> {
                    showToast(result.error.msg)
                }

                else -> {

                }
            }
        }
    }

    // region inner function

    private fun onPostChuanglanActionCheck(actionCheckData: ChuanglanActionCheckDialog.CheckData, bizCode: String?) {
        // Both guards return silently: no page context or no bizCode means no retry.
        getPageContext() ?: return
        bizCode ?: return

        // Only "1" triggers a new code request; any other code is ignored.
        when (bizCode) {
            "1" -> handleSendVerifyCode(actionCheckData)
        }
    }

    /**
     * Null for the first request from the timer button, and non-null when retried after a passed
     * check. The countdown starts before the request, and the sendCodeResult observer stops it on
     * failure.
     */
    private fun handleSendVerifyCode(actionCheckData: ChuanglanActionCheckDialog.CheckData? = null,) {
        getPageContext() ?: return

        uiBinding.main.startVerifyCodeTimer()

        viewModel.getActiveCode(actionCheckData = actionCheckData)
    }

    // endregion

}
