/*
 * Shows a WeChat bind and unbind screen, while its companion launcher routes callers to the
 * account screen at "/appui/login/BindThirdPlatformActivity" instead of opening this one. launch
 * packs an AccountRoutingBean under "key_account_params_info", and initView copies that bean into
 * companion flags. The button label and the model's hasBindWechat flag move together through
 * setBindState. The model's bind and unbind results update the cached user, notify listeners,
 * relabel the button and may set a result or close the screen.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingForResult
import com.obnotro.base.router.bean.AccountRoutingBean
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.SettingsWechatBindFragmentBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.settings.model.BindPhoneModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import org.greenrobot.eventbus.EventBus

/**
 * @see [BindThirdPlatformActivity]
 */
@Deprecated("v6.26.0 use BindThirdPlatformActivity")
class BindWechatActivity : BaseActivity<BindPhoneModel, SettingsWechatBindFragmentBinding>(
    R.layout.settings_wechat_bind_fragment
) {
    /**
     * These flags live in the companion object, so every instance shares them. If an intent
     * carries no usable bean, the values left by an earlier launch stay in force.
     */
    companion object {
        private var fromRN = false
        private var needBack = false
        private var needResult = false

        fun launch(context: Context, isFromRN: Boolean = false, isNeedBack: Boolean = false, reqCode: Int? = null) {
            // Both a non-null reqCode and an Activity context are needed here. For example, an
            // Application context with reqCode 5 falls through to plain routing, and the code is
            // dropped.
            if (reqCode != null && context is Activity) {
                context.routingForResult(
                    "/appui/login/BindThirdPlatformActivity",
                    bundleOf(
                        "key_account_params_info" to if (isFromRN) {
                            AccountRoutingBean.createByOpenBindWeChatFromRN(isNeedBack)
                        } else {
                            // The second argument is true here, where a result is awaited, and
                            // false in the plain routing branch below.
                            AccountRoutingBean.createByOpenBindWeChatFromSimple(isNeedBack, true)
                        }
                    ),
                    reqCode
                )
            } else {
                context.routing(
                    "/appui/login/BindThirdPlatformActivity",
                    bundleOf(
                        "key_account_params_info" to if (isFromRN) {
                            AccountRoutingBean.createByOpenBindWeChatFromRN(isNeedBack)
                        } else {
                            AccountRoutingBean.createByOpenBindWeChatFromSimple(isNeedBack, false)
                        }
                    )
                )
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.getSerializableExtra("key_account_params_info")?.let {
            (it as? AccountRoutingBean)?.let { bean ->
                fromRN = bean.fromRN
                needBack = bean.needBack
                needResult = bean.needResult
            }
        }
        // With no cached user, setBindState never runs, so the button keeps its layout text and
        // hasBindWechat keeps the model's default.
        MainActivity.userInfo?.let { userBean ->
            setBindState(userBean.isBindWechat)
        }
        mBinding.titleBar.setCenterTitleText(getString(R.string.wechat_bind))
        mBinding.titleBar.setLeftClickListener {
            finish()
        }
        mBinding.bindNow.setOnClickListener {
            // hasBindWechat is set only through setBindState, which keeps it matching the button
            // label. Tapping unbinds when bound and starts fetching WeChat info otherwise.
            if (mViewModel.hasBindWechat) {
                showLoadingDialog()
                mViewModel.unBindWechat("wechat") {
                    false
                }
            } else {
                mViewModel.getWechatInfo {
                    //获取的错误信息
                    ObnotroLogUtil.e("错误信息是=" + it.errorMsg + "和" + it.errorCode)
                    false
                }
            }
        }
    }


    private fun setBindState(hasBind: Boolean, isUpdate: Boolean = false) {
        // The observers pass !fromRN as isUpdate, so only screens not opened from RN post this
        // TaskFinishBean on the default EventBus.
        if (isUpdate) {
            EventBus.getDefault().post(
                TaskFinishBean(
                    false, false, true,
                    false, false, false,
                    false, false
                )
            )

        }

        if (hasBind) {
            mViewModel.hasBindWechat = true
            mBinding.bindNow.text = getString(R.string.unbind_wechat)
        } else {
            mViewModel.hasBindWechat = false
            mBinding.bindNow.text = getString(R.string.bind_wechat)
        }
    }

    override fun createObserve() {
        super.createObserve()
        // The cached user is marked bound before the label changes. needResult controls RESULT_OK
        // and needBack controls closing.
        mViewModel.bindWechatResult.observe(this) {
            MainActivity.userInfo?.let { userBean ->
                userBean.isBindWechat = true
                MainActivity.setUserInfo(userBean)
            }
            ToastUtil.showToast(this, getString(R.string.bind_success))
            LogOutModule.sendEvent("1", "")
            setBindState(true, !fromRN)
            SubChange.get().updateUserInfoMsg = false
            if (needResult) {
                setResult(Activity.RESULT_OK)
            }
            // Only the bind path can close the screen itself.
            if (needBack) {
                finish()
            }
        }
        // This mirrors the bind observer, but it never finishes the activity, whatever needBack
        // says.
        mViewModel.unbindWechatResult.observe(this) {
            LogOutModule.sendEvent("1", "")
            MainActivity.userInfo?.let { userBean ->
                userBean.isBindWechat = false
                MainActivity.setUserInfo(userBean)
            }
            ToastUtil.showToast(this, getString(R.string.unbind_success))
            setBindState(false, !fromRN)
            if (needResult) {
                setResult(Activity.RESULT_OK)
            }
        }

    }
}
