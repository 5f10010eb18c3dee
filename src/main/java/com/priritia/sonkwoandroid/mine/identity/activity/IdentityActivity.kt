/*
 * Real-name identity screen: it fetches the user's identity status when opened, then shows either
 * the stored name and ID number or a form for entering them. The two text watchers tidy the input
 * and keep two emptiness flags, which confirmBtnStyle turns into the confirm button's enabled
 * state and click handler. Requests go through the view model and come back through three LiveData
 * observers set up in createObserve, and each observer closes the loading dialog opened before the
 * request. When the activity is destroyed, the current identity flag is handed back to the
 * login-intercept manager.
 */
package com.priritia.sonkwoandroid.mine.identity.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.ext.toUppercase
import com.obnotro.base.ext.tryConvertPunctuationTo
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.IdentityActivityBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.model.IdentityModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import com.priritia.sonkwoandroid.utils.ValidateIDCard
import org.greenrobot.eventbus.EventBus

@Deprecated("v6.32.0 实名认证页面更新，使用IdentityActivityV2")
class IdentityActivity : BaseActivity<IdentityModel, IdentityActivityBinding>(R.layout.identity_activity) {

    companion object {

        /**
         * Routes by login state: a logged-out user is sent to the simple login route, and a
         * logged-in user to this page's route. The middle callback does nothing.
         */
        fun launch(context: Context, isFromLogin: Boolean = false, bundle: Bundle? = null) {

            LoginInterceptCoroutinesManager.get().checkLogin({
                // 未登录状态
                context.routing(
                    path = "/appui/login/SimpleLoginActivity"
                )
            }, {

            }, {
                // 已经登录
                context.routing(
                    path = "/appui/login/IdentityActivity"
                )
            })
        }
    }

    /** 输入框是否为空 */
    private var userName = true
    /**
     * Both flags mean "field is empty" and start as true, so the confirm button stays disabled
     * until both fields have text.
     */
    private var userIdentity = true

    /**
     * Switches between the identified panel, filled from MainActivity.userInfo, and the entry
     * form. It is called only after a successful status fetch for a logged-in user.
     */
    private fun showView(identified: Boolean) {
        mBinding.apply {
            if (identified) {
                clNotIdentity.visibility = View.GONE
                clIdentified.visibility = View.VISIBLE
                tvName.text = "真实姓名： ${MainActivity.userInfo?.identityName}"
                tvNum.text = "身份证号： ${MainActivity.userInfo?.identityNum}"
            } else {
                clNotIdentity.visibility = View.VISIBLE
                clIdentified.visibility = View.GONE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            titleBar.setCenterTitleText(getString(R.string.use_identity))
            titleBar.setLeftClickListener {
                finish()
            }

            inputNameEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // When punctuation conversion changes the text, the new text is written back
                    // and the handler returns. setText fires this watcher again with the converted
                    // text, and that second pass updates the flag, typeface and button, so the
                    // work is not done twice.
                    s?.toString()?.let {
                        // 仅在转换结果与原文不同时回写
                        it.tryConvertPunctuationTo().takeIf { converted -> converted != it }?.apply {
                            inputNameEt.setText(this)
                            return
                        }

                        userName = it.isEmpty()
                        inputNameEt.setTypeface(
                            null, if (userName) Typeface.NORMAL else Typeface.BOLD
                        )
                        inputNameEt.invalidate()
                        confirmBtnStyle()
                    }
                }
            })

            inputIdentityEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.let {
                        // A non-null result from toUppercase is written back and the handler
                        // returns. The re-entrant call on the new text then updates the flag,
                        // typeface and button, the same pattern as the name field.
                        toUppercase(it)?.apply {
                            inputIdentityEt.setText(this)
                            return
                        }
                        userIdentity = it.isEmpty()
                        inputIdentityEt.setTypeface(
                            null, if (!userIdentity) Typeface.BOLD else Typeface.NORMAL
                        )
                        inputIdentityEt.invalidate()
                        confirmBtnStyle()
                    }
                }
            })

            // The error layout's refresh button reruns the status fetch after identityStateFound
            // has shown that layout.
            error.findViewById<View>(R.id.refresh_btn)?.setOnClickListener {
                fetchUserIdentity()
            }

            Tracker.setTrackNode(
                this@IdentityActivity,
                TrackNode("page_name" to "my_setupAccountSecurityBindAuth"),
            )
            Tracker.postTrack(this@IdentityActivity, "visitPage")

            fetchUserIdentity()
        }
    }

    private fun fetchUserIdentity() {
        showLoadingDialog()
        mViewModel.fetchUserIdentity()
    }

    /**
     * Runs after every edit of either field. The button is enabled only when both fields are
     * non-empty, and the click listener is replaced each time with one that reads the fields'
     * current text when clicked.
     */
    private fun confirmBtnStyle() {
        mBinding.apply {
            agreeIdentity.isEnabled = !userName && !userIdentity
            agreeIdentity.setOnClickListener {
                ObnotroUIUtil.tryHideKeyboard(mBinding.inputIdentityEt)
                val cardNum = inputIdentityEt.text.toString()
                // The ID number is checked locally first. Only a valid number triggers the
                // request, passed as (card number, name); otherwise a toast asks for new input and
                // no request is made.
                if (ValidateIDCard.validateCard(cardNum)) {
                    showLoadingDialog()
                    mViewModel.getIdentityResultV2(cardNum, inputNameEt.text.toString())
                } else {
                    ToastUtil.showToast(this@IdentityActivity, "身份信息有误，请重新输入", 1)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes UserManager.getHasIdentity() to the login-intercept manager whenever the activity
        // is destroyed, whether or not a submission succeeded.
        LoginInterceptCoroutinesManager.get().identityFinished(UserManager.getHasIdentity())
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.apply {
            identityResult.observe(this@IdentityActivity) {
                // Each observer first calls hideLoading to close the dialog that showLoadingDialog
                // opened before the request.
                hideLoading(1.0)
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        // On success a TaskFinishBean is posted and LogOutModule is notified. Any
                        // exception from the notification is swallowed, so it cannot stop finish()
                        // from running.
                        EventBus.getDefault().post(TaskFinishBean(false, true))
                        try {
                            LogOutModule.sendEvent("1", "")
                        } catch (ignored: Exception) {
                            // 忽略
                        }
                        finish()
                    }
                    is UIBizState.OnBizFailed -> {
                        ToastUtil.showToast(this@IdentityActivity, it.error.msg)
                    }
                    else -> {
                    }
                }
            }
            identityStateFound.observe(this@IdentityActivity) {
                hideLoading(1.0)
                // A non-null value is handled as an error: its message is shown as a toast and the
                // error layout is displayed. A null value falls through to the normal view.
                if (it != null) {
                    ToastUtil.showToast(this@IdentityActivity, it.msg)
                    mBinding.error.isVisible = true
                    return@observe
                }
                mBinding.error.isVisible = false
                // If the user is no longer logged in, the page closes; otherwise the view follows
                // getHasRealNameIdentity().
                UserManager.takeIf { mngr -> mngr.isLogin() }?.apply {
                    showView(getHasRealNameIdentity())
                } ?: run {
                    finish()
                }
            }
            // Carries a plain message string, shown as a toast without changing the layout.
            identityErrorResult.observe(this@IdentityActivity) {
                hideLoading(1.0)
                ToastUtil.showToast(this@IdentityActivity, it)
            }
        }
    }
}
