package com.priritia.sonkwoandroid.mine.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.obnotro.base.utils.ToastUtil
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityRetrievePswBinding
import com.priritia.sonkwoandroid.mine.login.model.RetrievePswModel
import com.priritia.sonkwoandroid.utils.TextUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 找回密码：by phone or email, a verification code and the new password typed twice.
 */
class RetrievePswActivity :
    BaseActivity<RetrievePswModel, ActivityRetrievePswBinding>(R.layout.activity_retrieve_psw),
    View.OnClickListener {

    companion object {
        private const val COUNT_DOWN_SECONDS = 60
        private const val RETRIEVE_SUCCESS_MSG = "找回密码成功"

        fun launch(context: Context) {
            context.startActivity(Intent(context, RetrievePswActivity::class.java))
        }
    }

    private var isByPhone = true
    private var countDownJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.run {
            titleBar.setCenterTitleText("找回密码")
            titleBar.setLeftClickListener { finish() }
            tvPhone.setOnClickListener(this@RetrievePswActivity)
            tvEmail.setOnClickListener(this@RetrievePswActivity)
            clearPhone.setOnClickListener(this@RetrievePswActivity)
            getCode.setOnClickListener(this@RetrievePswActivity)
            ivEye.setOnClickListener(this@RetrievePswActivity)
            ivEye1.setOnClickListener(this@RetrievePswActivity)
            confirm.setOnClickListener(this@RetrievePswActivity)
            editPhoneEmail.doAfterTextChanged { updateConfirm() }
            editCode.doAfterTextChanged { updateConfirm() }
            editPsw.doAfterTextChanged { updateConfirm() }
            confirmPsw.doAfterTextChanged { updateConfirm() }
            TextUtils.setPswVisible(false, editPsw)
            TextUtils.setPswVisible(false, confirmPsw)
        }
        selectWay(true)
        mViewModel.msgCodeResult.observe(this) { sent ->
            if (sent == true) {
                ToastUtil.showToast(this, "验证码已发送")
                startCountDown()
            } else {
                ToastUtil.showToast(this, "验证码发送失败")
            }
        }
        mViewModel.retrievePswResponseMsg.observe(this) { msg ->
            // The model posts its success text, or the server's message on failure.
            ToastUtil.showToast(this, msg ?: "")
            // The page closes only on this exact success text. A server message keeps it open so
            // the user can correct the input. The model must post RETRIEVE_SUCCESS_MSG unchanged.
            if (msg == RETRIEVE_SUCCESS_MSG) {
                finish()
            }
        }
    }

    private fun selectWay(byPhone: Boolean) {
        isByPhone = byPhone
        mBinding.run {
            tvPhone.isSelected = byPhone
            tvEmail.isSelected = !byPhone
            // Switching between phone and email clears the field, so an account typed for one way
            // is never sent as the other.
            editPhoneEmail.setText("")
            editPhoneEmail.hint = if (byPhone) "请输入手机号" else "请输入邮箱"
        }
        updateConfirm()
    }

    private fun account(): String = mBinding.editPhoneEmail.text?.toString()?.trim().orEmpty()

    private fun updateConfirm() {
        mBinding.run {
            // Confirm needs a non-empty trimmed account, a code of exactly 6 characters and both
            // passwords of at least 8. Whether the two passwords match is checked only on click.
            confirm.isEnabled = account().isNotEmpty() &&
                    editCode.text?.length == 6 &&
                    (editPsw.text?.length ?: 0) >= 8 &&
                    (confirmPsw.text?.length ?: 0) >= 8
        }
    }

    private fun startCountDown() {
        // Cancelling first means a resent code never leaves two loops writing to the same button.
        countDownJob?.cancel()
        // lifecycleScope stops the loop when the activity is destroyed. The button shows "60s"
        // down to "1s", one per second, and is enabled again about 60 s after sending.
        countDownJob = lifecycleScope.launch {
            mBinding.getCode.isEnabled = false
            for (left in COUNT_DOWN_SECONDS downTo 1) {
                mBinding.getCode.text = "${left}s"
                delay(1000)
            }
            mBinding.getCode.isEnabled = true
            mBinding.getCode.text = "获取验证码"
        }
    }

    override fun onClick(v: View?) {
        mBinding.run {
            when (v) {
                tvPhone -> selectWay(true)
                tvEmail -> selectWay(false)
                clearPhone -> editPhoneEmail.setText("")
                ivEye -> {
                    ivEye.isSelected = !ivEye.isSelected
                    TextUtils.setPswVisible(ivEye.isSelected, editPsw, true)
                }
                ivEye1 -> {
                    ivEye1.isSelected = !ivEye1.isSelected
                    TextUtils.setPswVisible(ivEye1.isSelected, confirmPsw, true)
                }
                getCode -> {
                    val account = account()
                    when {
                        isByPhone && !TextUtils.isPhone(account) -> ToastUtil.showToast(this@RetrievePswActivity, "请输入正确的手机号")
                        // For email the only check is that the address contains an "@". For phone
                        // it is TextUtils.isPhone.
                        !isByPhone && !account.contains("@") -> ToastUtil.showToast(this@RetrievePswActivity, "请输入正确的邮箱")
                        else -> mViewModel.getCode(isByPhone, account)
                    }
                }
                confirm -> {
                    val psw = editPsw.text?.toString().orEmpty()
                    // This is the only place the two passwords are compared. A null confirm field
                    // never equals the psw string, so it is rejected.
                    if (psw != confirmPsw.text?.toString()) {
                        ToastUtil.showToast(this@RetrievePswActivity, "两次输入的密码不一致")
                        return
                    }
                    mViewModel.retrievePsw(account(), psw, editCode.text?.toString().orEmpty(), isByPhone, null)
                }
                else -> {}
            }
        }
    }
}
