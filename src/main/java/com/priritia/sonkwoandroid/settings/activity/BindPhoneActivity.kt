/*
 * Lets the user bind a phone number by requesting an SMS code and then submitting the phone, code
 * and password through BindPhoneModel. initView records whether the flow came from RN, connects
 * the three inputs to setBindState and connects both buttons to onClick. A code request stores the
 * number in sendPhone, and a successful getCodeResult starts a 60-second resend countdown. Confirm
 * submits only if the phone still equals sendPhone. createObserve then either stores a masked
 * number in the user info, notifies listeners and finishes with RESULT_OK, or shows the error
 * message.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.utils.ToastUtil
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.SettingsBindPhoneFragmentBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.settings.model.BindPhoneModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import com.priritia.sonkwoandroid.utils.TextUtils

import kotlinx.coroutines.CoroutineScope

import org.greenrobot.eventbus.EventBus

@Deprecated(message = "使用V2(BindPhoneActivityV2)")
class BindPhoneActivity :
    BaseActivity<BindPhoneModel, SettingsBindPhoneFragmentBinding>(R.layout.settings_bind_phone_fragment),
    View.OnClickListener {

    companion object {
        /**
         * Held in the companion, so all instances share it, and it keeps its last value when an
         * intent carries no AccountRoutingBean.
         */
        private var fromRN = false
        /**
         * Does not start this class. It routes to the PhoneBindUpdateActivity path and passes an
         * AccountRoutingBean built for either the RN entry or the plain entry.
         */
        fun launch(context: Context?, isFromRN: Boolean = false) {
            context?.routing(
                "/appui/login/PhoneBindUpdateActivity", bundleOf(
                    "key_account_params_info" to if (isFromRN) AccountRoutingBean.createByOpenBindPhoneFromRN() else
                        AccountRoutingBean.createByOpenBindPhoneFromSimple()
                )
            )
        }
    }


    /**
     * The number the last code was requested for. Confirm compares against it so that a code is
     * not submitted with a different number.
     */
    var sendPhone: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Only an AccountRoutingBean extra updates fromRN; a missing extra or one of another type
        // leaves it unchanged.
        intent?.getSerializableExtra("key_account_params_info")
            .apply {
                if (this is AccountRoutingBean) {
                    BindPhoneActivity.fromRN = this.fromRN
                }
            }
        mBinding.titleBar.setCenterTitleText("手机绑定")
        mBinding.titleBar.setLeftClickListener { finish() }
        // All three watchers recompute the button state from the current text of every field, not
        // just the field that changed.
        mBinding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setBindState(
                    mBinding.editPhone.text.toString(),
                    mBinding.editPsw.text.toString(),
                    mBinding.editCode.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mBinding.editPsw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setBindState(
                    mBinding.editPhone.text.toString(),
                    mBinding.editPsw.text.toString(),
                    mBinding.editCode.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        mBinding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setBindState(
                    mBinding.editPhone.text.toString(),
                    mBinding.editPsw.text.toString(),
                    mBinding.editCode.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        mBinding.getCode.setOnClickListener(this)
        mBinding.confirm.setOnClickListener(this)

        Tracker.setTrackNode(this, TrackNode("page_name" to "my_setupAccountBindMobile"))
        Tracker.postTrack(this, "visitPage")
    }

    fun setBindState(phone: String, psw: String, code: String) {
        // Example: an 11-char phone, a 6-char code and a 12-char password pass and enable confirm,
        // while a 7-char password returns early. The method only ever enables the button.
        if (phone.length != 11 || code.length != 6 || psw.length !in 8..20) {
            return
        }
        mBinding.confirm.isEnabled = true
    }

    override fun createObserve() {
        super.createObserve()
        with(mViewModel) {
            getCodeResult.observe(this@BindPhoneActivity, {
                // A false result is ignored here; the countdown starts only after a successful
                // request.
                if (it) {
                    ToastUtil.showToast(this@BindPhoneActivity, "验证码获取成功")
                    startCountDown()
                }
            })
            getBindPhoneResult.observe(this@BindPhoneActivity,{
                hideLoading(1.0)
                if (it) {
                    // Keep only the first three and last digits visible
                    val hidePhoneCenter = mBinding.editPhone.text.toString().substring(0, 3)
                    val hidePhoneTail = mBinding.editPhone.text.toString().substring(7)
                    MainActivity.getUserInfo()?.apply {
                        this.phoneNum = "$hidePhoneCenter****$hidePhoneTail"

                        MainActivity.setUserInfo(this)
                    }
                    // Flows launched from RN skip the EventBus TaskFinishBean post but still send
                    // the LogOutModule event below.
                    if(!fromRN){
                        EventBus.getDefault().post(TaskFinishBean(true, bindPhone = true))
                    }
                    ToastUtil.showToast(this@BindPhoneActivity, "绑定成功")
                    LogOutModule.sendEvent("1","")
                    setResult(RESULT_OK)
                    finish()
                }
            })
            getBindErrorMsg.observe(this@BindPhoneActivity,{
                hideLoading(1.0)
                ToastUtil.showToast(this@BindPhoneActivity,it)
            })
        }
    }

    private fun startCountDown() {
        var timeDownScope: CoroutineScope? = null
        // Counts down from 60. The lambda that receives the count shows "重新发送 (n)" and keeps the
        // button disabled, while the other lambda restores "获取验证码" and re-enables the button.
        TextUtils.countDown(60, {
            timeDownScope = it
        }, {
            mBinding.getCode.apply {
                text = "获取验证码"
                isEnabled = true
            }
        }, {
            mBinding.getCode.apply {
                text = "重新发送 ($it)"
                isEnabled = false
            }
        }, Fragment())
    }


    override fun onClick(v: View?) {
        when (v) {
            mBinding.getCode -> {
                // sendPhone is set before the request is sent, so it changes even if the request
                // later fails.
                if (mBinding.editPhone.text.toString().isPhoneNum()) {
                    sendPhone = mBinding.editPhone.text.toString()
                    mViewModel.getCode(
                        false, mBinding.editPhone.text.toString(),
                        "secure"
                    )
                } else {
                    ToastUtil.showToast(this, "手机号无效")
                }
            }
            mBinding.confirm -> {
                // The dialog is shown before the check, so the mismatch branch has to hide it
                // itself. On a match, hiding is left to the result or error observers.
                showLoadingDialog()
                if (sendPhone == mBinding.editPhone.text.toString()) {
                    mViewModel.getBindPhoneResult(
                        mBinding.editPhone.text.toString(),
                        mBinding.editCode.text.toString(),
                        mBinding.editPsw.text.toString()
                    )
                } else {
                    hideLoading(1.0)
                    ToastUtil.showToast(this, "手机号无效")

                }

            }
        }
    }
}
