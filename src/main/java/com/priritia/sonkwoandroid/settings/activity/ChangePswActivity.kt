/*
 * Lets the user set a new password after a verification code is sent to the bound phone or email.
 * initView reads the bound contacts from MainActivity.userInfo, opens on the phone tab, and adds
 * text watchers that enable confirm only when the code has exactly 6 characters and both password
 * fields have at least 8. onClick switches tabs, asks the view model for a code, or checks and
 * submits the new password. createObserve handles the view model's results, either starting a
 * 60-tick countdown or logging out and returning to MainActivity. The handlers share the isConfirm
 * flags, isCountDown and timeDownScope.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.Fragment

import com.obnotro.base.ext.dp
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.base.BaseActivity
import com.priritia.databinding.SettingsChangePswFragmentBinding
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.settings.model.ChangePswModel
import com.priritia.sonkwoandroid.utils.TextUtils

import kotlinx.coroutines.CoroutineScope

@Deprecated("使用V2(PwdNewEditActivity)")
class ChangePswActivity :
    BaseActivity<ChangePswModel, SettingsChangePswFragmentBinding>(com.priritia.R.layout.settings_change_psw_fragment),
    View.OnClickListener {

    /**
     * Set true by each countdown tick and false by its end callback; while it is true, getCode
     * clicks send no request.
     */
    private var isCountDown = false
    /**
     * True only when the code field holds exactly 6 characters; each watcher recomputes
     * confirm.isEnabled from all three flags, so any field can turn it off again.
     */
    private var isConfirm1 = false
    /**
     * True when editCode (new password) has at least 8 characters.
     */
    private var isConfirm2 = false
    /**
     * True when editCode2 (repeat password) has at least 8 characters.
     */
    private var isConfirm3 = false
    /**
     * Receives the scope from the countDown start callback; reset only drops this reference.
     */
    private var timeDownScope: CoroutineScope? = null


    companion object {
        /**
         * Routes to the given path instead of starting this class, so callers of launch reach that
         * screen.
         */
        fun launch(context: Activity) {
            context.routing("/appui/login/PwdNewEditActivity")
        }
    }

    /**
     * Both binding flags are set only in initView, so tab switches use the values read when the
     * screen was created.
     */
    private var isBindPhone: Boolean = false
    private var isBindEmail: Boolean = false

    override fun initImmersionBar() {
        super.initImmersionBar()
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.run {
            titleBar.setCenterTitleText("修改密码")
            titleBar.setLeftClickListener {
                finish()
            }
            toBindTv.setOnClickListener {
                BindPhoneActivity.launch(this@ChangePswActivity)
            }

            // With no userInfo both flags stay false and each tab shows the no-data layout.
            isBindPhone = if (MainActivity.userInfo != null) {
                MainActivity.userInfo?.phoneNum != ""
            } else {
                false
            }

            isBindEmail = if (MainActivity.userInfo != null) {
                MainActivity.userInfo?.emailNum != ""
            } else {
                false
            }
            clEditCode.background = buildShapeRect(com.priritia.R.color.color_F5F5F5, cornersRadiusPx = 4.dp)
            clEditCode1.background =
                buildShapeRect(com.priritia.R.color.color_F5F5F5, cornersRadiusPx = 4.dp)
            clEditCode2.background =
                buildShapeRect(com.priritia.R.color.color_F5F5F5, cornersRadiusPx = 4.dp)
            confirm.background = buildShapeRectEnableSelector(cornersRadiusPx = 4.dp)
            // Passing null for email runs only the phone branch of showData, so the screen opens
            // showing the phone state.
            showData(isBindPhone, null)

            // The fields are cleared and confirm disabled only when a phone is bound; otherwise
            // the bind prompt is shown instead.
            if (isBindPhone) {
                phone.isSelected = true
                tvPhoneEmail.text = MainActivity.userInfo?.phoneNum
                reset()
            }
            phone.setOnClickListener(this@ChangePswActivity)
            email.setOnClickListener(this@ChangePswActivity)
            getCode.setOnClickListener(this@ChangePswActivity)
            ivEye.setOnClickListener(this@ChangePswActivity)
            ivEye2.setOnClickListener(this@ChangePswActivity)
            confirm.setOnClickListener(this@ChangePswActivity)

            editCode1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // For example, 5 or 7 characters leave isConfirm1 false and confirm disabled.
                    isConfirm1 = s.length == 6
                    confirm.isEnabled = isConfirm1 && isConfirm2 && isConfirm3
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            editCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Passwords need at least 8 characters; there is no upper bound here. The
                    // first edit passes isClick = true to setPswVisible and later edits omit it,
                    // so the flag switches after one change.
                    isConfirm2 = s.length >= 8
                    if (isFirstClick1) {
                        isFirstClick1 = false
                        com.priritia.sonkwoandroid.utils.TextUtils.setPswVisible(
                            visible = mBinding.ivEye.isSelected, editText = editCode, isClick = true
                        )
                    } else {
                        com.priritia.sonkwoandroid.utils.TextUtils.setPswVisible(
                            visible = mBinding.ivEye.isSelected, editText = editCode
                        )
                    }
                    confirm.isEnabled = isConfirm1 && isConfirm2 && isConfirm3
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            editCode2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The repeat field follows the same rule as editCode but uses its own
                    // isFirstClick2 flag and the ivEye2 state.
                    isConfirm3 = s.length >= 8
                    if (isFirstClick2) {
                        isFirstClick2 = false
                        com.priritia.sonkwoandroid.utils.TextUtils.setPswVisible(
                            visible = mBinding.ivEye2.isSelected,
                            editText = editCode2,
                            isClick = true
                        )
                    } else {
                        com.priritia.sonkwoandroid.utils.TextUtils.setPswVisible(
                            visible = mBinding.ivEye2.isSelected, editText = editCode2
                        )
                    }
                    confirm.isEnabled = isConfirm1 && isConfirm2 && isConfirm3

                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }

        Tracker.setTrackNode(this, TrackNode("page_name" to "my_setupAccountChangePassword"))
        Tracker.postTrack(this, "visitPage")

    }

    /**
     * Read by the first onTextChanged of editCode and editCode2 and set to false there; nothing
     * else sets them back to true, including reset.
     */
    private var isFirstClick1: Boolean = true
    private var isFirstClick2: Boolean = true
    override fun onClick(p0: View?) {
        mBinding.apply {
            when (p0) {
                // The toggled selected state is passed as visible with isClick = true; the text
                // watchers later read the same ivEye state, so visibility stays consistent while
                // typing.
                ivEye -> {
                    ivEye.isSelected = !ivEye.isSelected
                    com.priritia.sonkwoandroid.utils.TextUtils.setPswVisible(
                        ivEye.isSelected, editCode, true
                    )

                }
                ivEye2 -> {
                    ivEye2.isSelected = !ivEye2.isSelected
                    com.priritia.sonkwoandroid.utils.TextUtils.setPswVisible(
                        ivEye2.isSelected, editCode2, true
                    )
                }
                // The fields are reset only when a phone is bound; with none bound, the earlier
                // input stays but the data area is hidden.
                phone -> {
                    email.isSelected = false
                    phone.isSelected = true
                    showData(isBindPhone, null)
                    if (isBindPhone) {
                        tvPhoneEmail.text = MainActivity.userInfo?.phoneNum
                        reset()
                    }

                }
                // With no email bound, showData hides toBindTv, so the email tab offers no bind
                // link, unlike the phone tab.
                email -> {
                    email.isSelected = true
                    phone.isSelected = false
                    showData(null, isBindEmail)
                    if (isBindEmail) {
                        tvPhoneEmail.text = MainActivity.userInfo?.emailNum
                        reset()

                    }


                }
                // phone.isSelected chooses the channel: true for phone, false for email.
                getCode -> {
                    if (!isCountDown) {
                        mViewModel.getCode(phone.isSelected)
                    }
                }
                confirm -> {
                    // Both passwords must match exactly. Each character is then checked with
                    // textType, and the first one typed as "chinese" stops the submit with a toast
                    // before any loading dialog opens; for "abc中12345" the check stops at index 3.
                    if (editCode.text.toString() == editCode2.text.toString()) {
                        // Reject passwords that contain Chinese characters
                        for (i in 0 until editCode.text.toString().length) {
                            if (TextUtils.textType(editCode.text.toString().get(i).toString()) == "chinese") {
                                ToastUtil.showToast(this@ChangePswActivity, "密码格式有误，请重新输入！")
                                return
                            }
                        }
                        showLoadingDialog()
                        // Sends the new password, the code and the channel flag; the loading
                        // dialog shown above is hidden by either result observer.
                        mViewModel.confirmChange(
                            editCode.text.toString(),
                            editCode1.text.toString(),
                            phone.isSelected
                        )
                    } else {
                        ToastUtil.showToast(this@ChangePswActivity, "两次密码输入不一致！")
                    }
                }
            }
        }
    }

    /**
     * A null argument skips that branch. If both were non-null the email branch would run last and
     * win, but every call here passes one null. A false phone shows the bind link; a false email
     * hides it.
     */
    private fun showData(phone: Boolean?, email: Boolean?) {
        mBinding.apply {
            if (phone != null) {
                when (phone) {
                    true -> {
                        clData.visibility = View.VISIBLE
                        layoutNoData.visibility = View.GONE
                    }
                    false -> {

                        clData.visibility = View.GONE
                        tvNoData.text = "暂未绑定手机号"
                        toBindTv.visibility = View.VISIBLE
                        layoutNoData.visibility = View.VISIBLE
                    }
                }
            }
            if (email != null) {
                when (email) {
                    true -> {
                        clData.visibility = View.VISIBLE
                        layoutNoData.visibility = View.GONE
                    }
                    false -> {
                        clData.visibility = View.GONE
                        tvNoData.text = "暂未绑定邮箱"
                        toBindTv.visibility = View.GONE
                        layoutNoData.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.apply {
            // Only a true result shows a toast and starts the countdown; a false result does
            // nothing here.
            msgCodeResult.observe(this@ChangePswActivity) {
                if (it) {
                    ToastUtil.showToast(applicationContext, "获取成功")
                    startCountDown()
                }
            }

            // On success the session is logged out, MainActivity is launched with isToLogin =
            // true, and this screen finishes; a false result only closes the loading dialog.
            changePswSuccess.observe(this@ChangePswActivity) {
                hideLoading(1.0)
                if (it) {
                    ToastUtil.showToast(applicationContext, "修改成功！")
                    LoginInterceptCoroutinesManager.loginOut()

                    MainActivity.launch(this@ChangePswActivity, isToLogin = true)
                    finish()
                }
            }
            // Both observers call hideLoading(1.0), so the dialog from confirm closes on success
            // and on error; the error text is shown unchanged.
            changePswErrorMsg.observe(this@ChangePswActivity) {
                hideLoading(1.0)
                ToastUtil.showToast(applicationContext, it)
            }
        }
    }

    /**
     * A 60-tick countdown. next shows the remaining count and deselects getCode, while end
     * restores the label and selects it again.
     */
    private fun startCountDown() {
        // isCountDown is set by next and cleared by end, not by start, so the getCode guard
        // applies only once ticks are running.
        TextUtils.countDown(
            time = 60,
            start = {
                timeDownScope = it
            },
            end = {
                isCountDown = false
                mBinding.getCode.text = "获取验证码"
                mBinding.getCode.isSelected = true
            },
            next = {
                isCountDown = true
                mBinding.getCode.text = "重新发送 (${it})"
                mBinding.getCode.isSelected = false
            },
            fragment = Fragment()
        )


    }

    /**
     * Clearing the three fields fires their watchers, which set the isConfirm flags false. getCode
     * gets its label back and becomes selected even during a countdown, but isCountDown is left
     * unchanged, so new requests stay blocked until the countdown's end callback runs.
     */
    private fun reset() {
        mBinding.apply {
            getCode.text = "获取验证码"
            getCode.isSelected = true
            editCode1.setText("")
            editCode.setText("")
            editCode2.setText("")
            confirm.isEnabled = false
            ivEye.isSelected = false
            ivEye2.isSelected = false
            if (timeDownScope != null) {
                timeDownScope = null
            }
        }
    }
}
