/*
 * Hosts the account-security screens in a navigation container and turns ObnotroFragmentRouter
 * requests into either in-host destinations or separate activities. Entry goes through launch,
 * which first checks login and then starts the activity. The companion flag isTask is shared by
 * every instance. launch writes it, and onDestroy reads it to post a TaskFinishBean on the default
 * EventBus.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.obnotro.common.router.ObnotroFragmentRouter
import com.priritia.R
import com.priritia.base.RouterActivity2
import com.priritia.databinding.MessageCenterContainerBinding
import com.priritia.rnmodule.rnview.RnContainerLoginActivity
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import org.greenrobot.eventbus.EventBus

class AccountSafeActivity : RouterActivity2() {

    companion object {

        /**
         * Lives in the companion, so it holds across instances and launches until a later launch
         * overwrites it.
         */
        var isTask = false

        /**
         * Passes checkLogin three callbacks. The first opens RnContainerLoginActivity with
         * rn_router_name LoginPage, the second does nothing, and the third records isFromTask and
         * starts this activity.
         */
        fun launch(context: Context, isFromTask: Boolean = false) {
            LoginInterceptCoroutinesManager.get().checkLogin(
                {
                    val bundle = bundleOf().apply {
                        putString("rn_router_name", "LoginPage")
                    }
                    RnContainerLoginActivity.launch(context, bundle)
                },
                {},
                {
                    // Written before startActivity, so the new instance's onDestroy sees this
                    // launch's value.
                    isTask = isFromTask
                    val intent = Intent(context, AccountSafeActivity::class.java)
                    context.startActivity(intent)
                }
            )
        }
    }

    override fun navigation(name: ObnotroFragmentRouter, bundle: Bundle?) {
        when (name) {
            ObnotroFragmentRouter.TO_ACCOUNT_SAFE -> {
                bundle?.putBoolean("IS_FROM_SETTING", false)
                // Sends a fresh bundle with IS_FROM_SETTING false. SettingsActivity sends true for
                // the same route, and the caller's bundle is not passed on here.
                navigate(
                    "settings/account",
                    bundleOf("IS_FROM_SETTING" to false)
                )
            }
            ObnotroFragmentRouter.TO_CHANGE_PSW -> navigate("settings/change_psw", bundle)
            ObnotroFragmentRouter.TO_BIND_PHONE -> BindPhoneActivity.launch(
                this@AccountSafeActivity
            )
            ObnotroFragmentRouter.TO_BIND_NEW_PHONE -> navigate("settings/bind/new_phone", bundle)
            ObnotroFragmentRouter.TO_BIND_WECHAT -> {
                BindWechatActivity.launch(this)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout root becomes the content view. controllerId supplies the id of its navigation
        // host.
        val root = MessageCenterContainerBinding.inflate(LayoutInflater.from(this)).root
        setContentView(root)
    }

    /**
     *绑定布局中controller的id
     */
    override fun controllerId() = R.id.nav_host_fragment_account_safe

    override fun initImmersionBar() {
        // nothing
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only launches made with isFromTask true post TaskFinishBean(true) when this screen is
        // destroyed.
        if (isTask) {
            EventBus.getDefault().post(
                TaskFinishBean(true)
            )
        }
    }

}
