/*
 * Hosts the settings screens in a navigation container and dispatches ObnotroFragmentRouter
 * requests, as SettingsActivity.navigation, to in-host destination paths or to separate
 * activities. Routes it does not handle fall through to an empty branch. Tracker records a
 * visitPage event with page_name my_setup on creation and a click event before the feedback page
 * opens. launch is a plain intent with no login check.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.RouterActivity2
import com.priritia.databinding.ActivitySettingsContainerBinding
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class SettingsActivity : RouterActivity2() {

    companion object {
        /**
         * Unlike AccountSafeActivity.launch, this performs no login check.
         */
        fun launch(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun navigation(name: ObnotroFragmentRouter, bundle: Bundle?) {
        when (name) {
            ObnotroFragmentRouter.TO_BASIC_INFO -> navigate("settings/base_info", bundle)
            ObnotroFragmentRouter.TO_ADDRESS -> navigate("settings/address/select", bundle)
            ObnotroFragmentRouter.TO_EDIT_ADDRESS -> navigate("settings/address/edit", bundle)
            // The caller's bundle is dropped and replaced by IS_FROM_SETTING true, so the shared
            // account destination receives a flag that differs from AccountSafeActivity's false.
            ObnotroFragmentRouter.TO_ACCOUNT_SAFE -> navigate(
                "settings/account",
                bundleOf("IS_FROM_SETTING" to true)
            )
            // Push, privacy, recommendation (on the privacy page), about, phone and WeChat binding
            // open their own activities. The other routes stay inside this nav host.
            ObnotroFragmentRouter.TO_MESSAGE_SETTING -> PushSettingActivity.launch(this)
            ObnotroFragmentRouter.TO_PRIVACY_SETTING -> {
                PrivacySettingsActivity.launch(
                    this
                )
            }
            // Reaches the same settings/account destination as TO_ACCOUNT_SAFE but forwards the
            // caller's bundle unchanged, with no IS_FROM_SETTING entry added here.
            ObnotroFragmentRouter.TO_IMAGE_WATERMARK -> navigate(
                "settings/account",
                bundle
            )
            ObnotroFragmentRouter.TO_RECOMMEND -> PrivacySettingsActivity.launch(this)
            ObnotroFragmentRouter.TO_ABOUT_US -> AboutUsActivity.launch(this)
            ObnotroFragmentRouter.TO_FEEDBACK -> {
                // The click is tracked first, with the same page_name as the visit event, and only
                // then does PageSkipUtils open FeedbackPage.
                Tracker.postTrackTryDirectly(
                    "suggest_feedback_click",
                    mapOf("page_name" to "my_setup")
                )
                PageSkipUtils.toPage(this, "FeedbackPage")
            }
            ObnotroFragmentRouter.TO_CHANGE_PSW -> navigate("settings/change_psw", bundle)
            ObnotroFragmentRouter.TO_BIND_PHONE -> BindPhoneActivity.launch(
                this@SettingsActivity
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
        val root = ActivitySettingsContainerBinding.inflate(LayoutInflater.from(this)).root
        setContentView(root)

        // Runs on every onCreate, so a recreated activity, for example after a configuration
        // change, posts another visitPage event.
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf("page_name" to "my_setup")
        )
    }

    /**
     *绑定布局中controller的id
     */
    override fun controllerId() = R.id.nav_host_fragment_settings

    /**
     * Left empty, so this activity does no immersion-bar setup of its own.
     */
    override fun initImmersionBar() {
        // nothing
    }
}
