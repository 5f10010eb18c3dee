/*
 * Binds or unbinds one third-party account (WeChat, QQ or Alipay) for the logged-in user on a
 * settings screen. initParams reads an AccountRoutingBean from the intent, picks the platform from
 * its flags and finishes the screen when the bean, the login user or a platform flag is missing;
 * the header and the kit view both render from that choice. A tap on the kit view's action button
 * either asks BindModel to unbind or starts a bind flow, and QQ's flow returns through
 * onActivityResult into qqAuthListener. The model's result LiveData then show toasts, send a
 * LogOutModule event, post TaskFinishBean and set a result or finish, while EventBus user updates
 * re-render the page through updatedEvent.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obnotro.base.constans.ThirdAccountPlatformEnum
import com.obnotro.base.constans.UserBean
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.data.event.UserDataUpdatedEvent
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.widget.dialog.CommonAlertDialog
import com.priritia.R
import com.priritia.databinding.SettingsBindThirdPlatfromsLayoutBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.qq.QQModule
import com.priritia.sonkwoandroid.settings.bean.AliPayInfoBean
import com.priritia.sonkwoandroid.settings.kit.BindThirdPlatformKitView
import com.priritia.sonkwoandroid.settings.model.BindModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import com.priritia.sonkwoandroid.wechat.WeChatSdk
import com.priritia.utils.ObnotroBaseUICompatActivity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class BindThirdPlatformActivity :
    ObnotroBaseUICompatActivity<BindModel, SettingsBindThirdPlatfromsLayoutBinding>(
        R.layout.settings_bind_third_platfroms_layout
    ) {

    /**
     * 绑定第三方账号的平台
     */
    private lateinit var thirdAccountPlatform: ThirdAccountPlatformEnum
    private var accountRoutingBean: AccountRoutingBean? = null
    /**
     * When true, bind and unbind successes skip posting TaskFinishBean.
     */
    private var fromRN = false
    /**
     * Only a bind success finishes the screen; an unbind success never does.
     */
    private var needBack = false
    /**
     * Makes both bind and unbind successes set RESULT_OK.
     */
    private var needResult = false

    private var cancelAuthorizationDialog: CommonAlertDialog? = null

    /**
     * refreshMemberCard posts into this, and initObserver observes it with this activity as owner,
     * so refreshPageShow runs through LiveData delivery rather than inside the EventBus callback.
     */
    private val updatedEvent by lazy { SingleLiveEvent<UserDataUpdatedEvent>() }

    /**
     * Read once in initParams and not re-read; handleActionClicked chooses bind or unbind from its
     * isBind flags.
     */
    private lateinit var loginUser: UserBean

    /**
     * Reads the lateinit platform, so it relies on initParams having set it; the else branch
     * leaves the title empty.
     */
    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle(
            when (thirdAccountPlatform) {
                ThirdAccountPlatformEnum.WE_CHAT -> "微信绑定"
                ThirdAccountPlatformEnum.QQ -> "QQ绑定"
                ThirdAccountPlatformEnum.ALI_PAY -> "支付宝绑定"
                else -> ""
            }
        )
    }

    /**
     * Returns false after finish() on the first missing piece: routing bean, then login user, then
     * platform flag.
     */
    override fun initParams(): Boolean {
        accountRoutingBean =
            intent?.getSerializableExtra(
                "key_account_params_info"
            ) as? AccountRoutingBean
        if (accountRoutingBean == null) {
            finish()
            return false
        }

        fromRN = accountRoutingBean?.fromRN ?: false
        needBack = accountRoutingBean?.needBack ?: false
        needResult = accountRoutingBean?.needResult ?: false
        loginUser = UserManager.getLoginUser() ?: kotlin.run {
            finish()
            return false
        }

        // Flags are tested in order, so with bindQQ and bindAliPay both true the platform is QQ;
        // WeChat wins over both.
        thirdAccountPlatform = when {
            accountRoutingBean?.bindWechat == true -> ThirdAccountPlatformEnum.WE_CHAT
            accountRoutingBean?.bindQQ == true -> ThirdAccountPlatformEnum.QQ
            accountRoutingBean?.bindAliPay == true -> ThirdAccountPlatformEnum.ALI_PAY
            else -> {
                finish()
                return false
            }
        }
        return true
    }

    override fun initView() {
        refreshPageShow()
    }

    override fun initData() {

    }

    override fun initObserver() {
        updatedEvent.observe(this) { refreshPageShow() }

        viewModel.apply {
            // A success with data feeds that data into the bindAliPay overload taking it; a
            // success with null data and any failure do nothing here.
            bindAliPayResult.observe(this@BindThirdPlatformActivity) {
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        viewModel.bindAliPay(it.data ?: return@observe)
                    }

                    is UIBizState.OnBizFailed -> {
                    }

                    else -> {}
                }
            }

            // On success this shows a toast, sends LogOutModule event "1", posts TaskFinishBean
            // unless fromRN, sets RESULT_OK if needResult and finishes if needBack; a failure
            // shows the error message.
            bindThirdAccountResult.observe(this@BindThirdPlatformActivity) {
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        this@BindThirdPlatformActivity.showToast(getString(R.string.bind_success)
                        )
                        LogOutModule.sendEvent("1", "")
                        if (!fromRN) {
                            EventBus.getDefault().post(TaskFinishBean())
                        }
                        if (needResult) {
                            setResult(Activity.RESULT_OK)
                        }
                        if (needBack) {
                            finish()
                        }
                    }

                    is UIBizState.OnBizFailed -> {
                        this@BindThirdPlatformActivity.showToast(it.error.msg
                        )
                    }
                    else -> {}
                }
            }

            // Same sequence as a bind success, except the screen is never finished.
            unBindThirdAccountResult.observe(this@BindThirdPlatformActivity) {
                when (it) {
                    is UIBizState.OnBizSuccess -> {
                        this@BindThirdPlatformActivity.showToast(getString(R.string.unbind_success)
                        )
                        LogOutModule.sendEvent("1", "")
                        if (!fromRN) {
                            EventBus.getDefault().post(TaskFinishBean())
                        }
                        if (needResult) {
                            setResult(Activity.RESULT_OK)
                        }
                    }

                    is UIBizState.OnBizFailed -> {
                        this@BindThirdPlatformActivity.showToast(it.error.msg
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun refreshPageShow() {
        // Re-renders the kit view from the current platform, the loginUser object and callback.
        uiBinding.thirdBindUi.inflate(thirdAccountPlatform, loginUser, callback)
    }

    private val callback = object : BindThirdPlatformKitView.Callback {
        override fun onActionBtnClicked(view: View) {
            handleActionClicked()
        }
    }


    /**
     * WeChat and QQ check that the app is installed before binding and show a toast otherwise;
     * Alipay has no such check and hands the activity to bindAliPay. QQ binding goes through the
     * Tencent login, not straight to the model.
     */
    private fun handleActionClicked() {
        when (thirdAccountPlatform) {
            ThirdAccountPlatformEnum.WE_CHAT -> {
                if (loginUser.isBindWechat()) {
                    viewModel.unBindWechat()
                } else {
                    if (!WeChatSdk.isInstallWechat()) {
                        this.showToast("未安装微信")
                        return
                    }
                    viewModel.bindWeChat()
                }
            }

            ThirdAccountPlatformEnum.QQ -> {
                if (loginUser.isBindQQ()) {
                    viewModel.unBindQQ()
                } else {
                    if (!QQModule.isInstallQQ()) {
                        this.showToast("未安装QQ")
                        return
                    }
                    QQModule.qqLogin(this, qqAuthListener)
                }
            }

            ThirdAccountPlatformEnum.ALI_PAY -> {
                if (loginUser.isBindAlipay()) {
                    viewModel.unBindAliPay()
                } else {
                    viewModel.bindAliPay(this)
                }
            }

            else -> {}
        }
    }

    /**
     * Only onComplete acts: a payload that is not a JSONObject is ignored and any exception is
     * swallowed, while error, cancel and warning do nothing.
     */
    private val qqAuthListener = object : IUiListener {
        override fun onComplete(p0: Any?) {
            try {
                val jsonObject = p0 as? JSONObject
                jsonObject?.also { handleQQAuthResult(it) }
            } catch (_: Exception) {
            }
        }

        override fun onError(p0: UiError?) {
        }

        override fun onCancel() {
        }

        override fun onWarning(p0: Int) {
        }

    }

    private fun handleQQAuthResult(result: JSONObject) {
        // optString gives "" for a missing key, and takeIf turns a blank value into null, so
        // {"access_token":"  "} leads to no bind call.
        val accessToken =
            result.optString("access_token").takeIf {
                it.isNotBlank()
            }
        accessToken?.also {
            viewModel.bindQQ(accessToken)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            // Hands the returned data to the Tencent SDK together with qqAuthListener, which is
            // how a QQ login result reaches onComplete; any exception is swallowed.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener)
        } catch (_: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMemberCard(bean: UserDataUpdatedEvent) {
        updatedEvent.postValue(bean)
    }

    override val useEventBus: Boolean get() {
        return true
    }
}
