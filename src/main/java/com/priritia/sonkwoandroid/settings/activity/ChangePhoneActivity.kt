/*
 * Drives a screen with two panels: one moves the account's phone binding to a new number, and the
 * other removes the binding. The unbind and change buttons switch between the panels. Text
 * watchers on the inputs recompute whether each panel's confirm button is enabled, and clicks send
 * code, rebind or unbind requests to BindPhoneModel. Results come back as LiveData through the
 * observers registered in createObserve. These either start the resend countdown on the matching
 * button or, after a successful rebind or unbind, log the user out and reopen MainActivity for
 * login. The isNowBind flag is shared by the click handlers and the countdown so both know which
 * panel is showing.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainActivity
import com.priritia.MainActivity.Companion.getUserInfo
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.SettingsChangePhoneFragmentBinding
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.settings.dialog.UnbindDialog
import com.priritia.sonkwoandroid.settings.model.BindPhoneModel
import com.priritia.sonkwoandroid.utils.TextUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The activity is its own View.OnClickListener, so every button on both panels is registered with
 * this and told apart by identity in onClick.
 */
@Deprecated(message = "使用V2(BindPhoneActivityV2)")
class ChangePhoneActivity :
    BaseActivity<BindPhoneModel, SettingsChangePhoneFragmentBinding>(R.layout.settings_change_phone_fragment),
    View.OnClickListener {

    //判断当前处于换绑页面还是解绑页面
    var isNowBind = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // isChangeBind returns true, so the screen opens on the change panel, which matches the
        // initial isNowBind value of true.
        if (isChangeBind()) {
            resetChange()
        } else {
            resetUnbind()
        }
        mBinding.titleBar.setLeftClickListener { finish() }
        // Both confirm buttons start disabled, and only setBindState and setUnbindState enable
        // them once the inputs are complete. The code buttons start selected, the look they have
        // when a code can be requested, and the eye starts unselected so the password opens
        // hidden.
        mBinding.confirm.isEnabled = false
        mBinding.confirm.setOnClickListener(this)
        mBinding.getCodeNew.isSelected = true
        mBinding.getCodeNew.setOnClickListener(this)
        mBinding.getCodeOld.isSelected = true
        mBinding.getCodeOld.setOnClickListener(this)
        mBinding.ivEye.isSelected = false
        mBinding.ivEye.setOnClickListener(this)
        mBinding.getCode.isSelected = true
        mBinding.getCode.setOnClickListener(this)
        mBinding.confirmUnbind.isEnabled = false
        mBinding.confirmUnbind.setOnClickListener(this)
        mBinding.unbind.setOnClickListener(this)
        mBinding.change.setOnClickListener(this)
        // Each of the four change-panel watchers passes all four fields to setBindState, not just
        // its own, because the confirm button depends on every one of them.
        mBinding.editOldCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setBindState(
                    mBinding.editOldCode.text.toString(),
                    mBinding.editNewPhone.text.toString(),
                    mBinding.editNewCode.text.toString(),
                    mBinding.editCode.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.editNewPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setBindState(
                    mBinding.editOldCode.text.toString(),
                    mBinding.editNewPhone.text.toString(),
                    mBinding.editNewCode.text.toString(),
                    mBinding.editCode.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.editNewCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setBindState(
                    mBinding.editOldCode.text.toString(),
                    mBinding.editNewPhone.text.toString(),
                    mBinding.editNewCode.text.toString(),
                    mBinding.editCode.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setBindState(
                    mBinding.editOldCode.text.toString(),
                    mBinding.editNewPhone.text.toString(),
                    mBinding.editNewCode.text.toString(),
                    mBinding.editCode.text.toString()
                )
                // Reapplies the eye's current state after each edit, so the password's hidden or
                // shown mode stays in step with ivEye.
                TextUtils.setPswVisible(
                    mBinding.ivEye.isSelected,
                    mBinding.editCode
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.editMsgCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the unbind confirm button depends on this single message code field.
                setUnbindState(mBinding.editMsgCode.text.toString())
                TextUtils.setPswVisible(
                    mBinding.ivEye.isSelected,
                    mBinding.editCode
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    //控制验证码可不可点击
    private fun startCountDown(old: Boolean) {
        var scope: CoroutineScope? = null
        // Read once here, so switching panels during the 60-step countdown does not change which
        // button these callbacks update.
        val nowBind = isNowBind
        TextUtils.countDown(
            60, { scope = it }, {
                // "old" picks which button's code was requested; when it is true, isNowBind as read
                // when the countdown starts decides between the change-page button (getCodeOld) and
                // the unbind-page button (getCode), so isNowBind must be set before a code request finishes.
                if (old) {
                    if (nowBind) {
                        mBinding.getCodeOld.text = "获取验证码"
                        mBinding.getCodeOld.isSelected = true
                        mBinding.getCodeOld.isEnabled = true
                    } else {
                        mBinding.getCode.text = "获取验证码"
                        mBinding.getCode.isSelected = true
                        mBinding.getCode.isEnabled = true
                    }
                } else {
                    // There is only one new-number code button, and it sits on the change panel.
                    mBinding.getCodeNew.text = "获取验证码"
                    mBinding.getCodeNew.isSelected = true
                    mBinding.getCodeNew.isEnabled = true
                }
            }, {
                if (old) {
                    if (nowBind) {
                        // While counting, the button shows the number passed in, for example 重新发送
                        // (45). It is also unselected and disabled, so no second request can be
                        // sent until the button is reset.
                        mBinding.getCodeOld.text = "重新发送 ($it)"
                        mBinding.getCodeOld.isSelected = false
                        mBinding.getCodeOld.isEnabled = false
                    } else {
                        mBinding.getCode.text = "重新发送 ($it)"
                        mBinding.getCode.isSelected = false
                        mBinding.getCode.isEnabled = false
                    }
                } else {
                    mBinding.getCodeNew.text = "重新发送 ($it)"
                    mBinding.getCodeNew.isSelected = false
                    mBinding.getCodeNew.isEnabled = false
                }
            }, Fragment()
        )
    }

    //发送请求注册观察者
    override fun createObserve() {
        super.createObserve()
        // Both getCodeOld and getCode lead here, since each calls getCode with false. A false
        // result leaves the button untouched.
        mViewModel.getCodeResult.observe(this) {
            if (it) {
                ToastUtil.showToast(this, "获取成功")
                startCountDown(true)
            }
        }
        mViewModel.getNewCodeResult.observe(this) {
            if (it) {
                ToastUtil.showToast(this, "获取成功")
                startCountDown(false)
            }
        }
        mViewModel.bindNewPhoneResult.observe(this) {
            // Hides the loading dialog whatever the result, because the confirm click showed it
            // before calling bindNewPhone.
            hideLoading(1.0)
            if (it) {
                ToastUtil.showToast(this, "修改成功")
                // After a successful change, the session is ended, MainActivity is opened for a
                // fresh login, and this screen closes.
                LoginInterceptCoroutinesManager.loginOut()
                MainActivity.launch(this, login = true)
                finish()
            }
        }
        mViewModel.unbindResult.observe(this) {
            hideLoading(1.0)
            if (it) {
                ToastUtil.showToast(this, "解绑成功")
                LoginInterceptCoroutinesManager.loginOut()
                MainActivity.launch(this, login = true)
                finish()
            }
        }
        // Any error also closes the loading dialog so it does not stay over the screen.
        mViewModel.errorResponse.observe(this) {
            hideLoading(1.0)
        }
    }

    //切换解绑-换绑页面
    @SuppressLint("SetTextI18n")
    private fun resetUnbind() {
        // Shows the number from getUserInfo. If that returns null, the concatenation puts the text
        // null after the label.
        mBinding.tvPhone.text = "已绑定手机号: " + getUserInfo()?.phoneNum
        mBinding.titleBar.setCenterTitleText("解绑手机")
        mBinding.clUnbind.visibility = View.VISIBLE
        mBinding.clChange.visibility = View.GONE
        // Clears the code, resets the code button and disables confirmUnbind, so nothing left from
        // an earlier visit to this panel can be submitted.
        mBinding.editMsgCode.setText("")
        mBinding.getCode.text = "获取验证码"
        mBinding.getCode.isSelected = true
        mBinding.confirmUnbind.isEnabled = false
    }

    //解绑换绑
    private fun isChangeBind(): Boolean {
        return true
    }

    private fun resetChange() {
        mBinding.tvPhone.text = "原手机号: " + getUserInfo()?.phoneNum
        mBinding.titleBar.setCenterTitleText("更改绑定手机")
        mBinding.clChange.visibility = View.VISIBLE
        mBinding.clUnbind.visibility = View.GONE
        // Resets all four inputs, both code buttons and the eye, so the change panel opens empty
        // with the password hidden.
        mBinding.editOldCode.setText("")
        mBinding.editNewPhone.setText("")
        mBinding.editNewCode.setText("")
        mBinding.editCode.setText("")
        mBinding.getCodeOld.text = "获取验证码"
        mBinding.getCodeOld.isSelected = true
        mBinding.getCodeNew.text = "获取验证码"
        mBinding.getCodeNew.isSelected = true
        mBinding.ivEye.isSelected = false
        mBinding.confirm.isEnabled = false
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.getCodeOld -> {
                // No number is passed because the code goes to the phone already on the account.
                // The string change is the purpose given to the model.
                mViewModel.getCode(false, "", "change")
            }

            mBinding.getCodeNew -> {
                val v = mBinding.editNewPhone.text.toString()
                // The new number is checked with isPhoneNum before any request is made. An invalid
                // number only shows a toast.
                if (v.isPhoneNum()) {
                    mViewModel.getCode(true, v, "secure")
                } else {
                    ToastUtil.showToast(this, "手机号无效")
                }
            }

            mBinding.ivEye -> {
                // Toggles the eye and applies its new state to the password field.
                mBinding.ivEye.isSelected = !mBinding.ivEye.isSelected
                TextUtils.setPswVisible(mBinding.ivEye.isSelected, mBinding.editCode)
            }

            mBinding.confirm -> {
                showLoadingDialog()
                // The arguments go in this order: new phone, password, old-number code, new-number
                // code. This button is only enabled once setBindState's checks have passed.
                mViewModel.bindNewPhone(
                    mBinding.editNewPhone.text.toString(),
                    mBinding.editCode.text.toString(),
                    mBinding.editOldCode.text.toString(),
                    mBinding.editNewCode.text.toString()
                )
            }

            mBinding.confirmUnbind -> {
                val dialog = UnbindDialog.newInstance()
                dialog.setOnDialogClickListener(object : UnbindDialog.OnDialogClickListener {
                    override fun onConfirm() {
                        // If getUserInfo returns null, nothing is sent, but the dialog is still
                        // dismissed below.
                        getUserInfo()?.let { userInfo ->
                            if (userInfo.phoneNum != ""
                                && userInfo.emailNum == ""
                            ) {
                                // An account with a phone and an empty email is not allowed to
                                // unbind, and the toast asks the user to bind an email first.
                                ToastUtil.showToast(this@ChangePhoneActivity, "您当前无法解绑手机，请绑定邮箱后再尝试解绑")
                            } else {
                                showLoadingDialog()
                                // The lambda passed to unbindPhone hides the loading dialog shown
                                // just above.
                                mViewModel.unbindPhone(mBinding.editMsgCode.text.toString()) {
                                    hideLoading(1.0)
                                    false
                                }
                            }
                        }
                        dialog.dismiss()
                    }
                })
                // Unbinding only starts from the dialog's onConfirm, never directly from this
                // click.
                dialog.show(supportFragmentManager)
            }

            mBinding.unbind -> {
                // isNowBind is set before the panel resets, so any later countdown for an
                // old-number code goes to getCode.
                isNowBind = false
                resetUnbind()
            }

            mBinding.change -> {
                isNowBind = true
                resetChange()
            }

            mBinding.getCode -> {
                // Requests a code on the unbind panel. Its result also arrives on getCodeResult,
                // and isNowBind being false routes the countdown to getCode.
                mViewModel.getCode(false, "", type = "unbind")
            }
        }
    }

    /**
     * Enables confirm only when both codes have 6 characters, the new phone has 11 and the
     * password is not empty. For example, lengths 6, 11 and 6 with the password "a" enable it,
     * while a 10-character phone keeps it disabled.
     */
    fun setBindState(oldCode: String, phone: String, newCode: String, psw: String) {
        mBinding.confirm.isEnabled =
            oldCode.length == 6 && phone.length == 11 && newCode.length == 6 && psw != ""
    }

    fun setUnbindState(code: String) {
        // A code of exactly 6 characters enables unbinding, while 5 or 7 characters keep the
        // button disabled.
        mBinding.confirmUnbind.isEnabled = code.length == 6
    }
}
