/*
 * Shows push-notification switches and writes each change to SettingsModel. initView first copies
 * the system notification permission and the cached user's push flags into the model's switch
 * fields, then asks the model for the list and init data. The list arrives through
 * messageListResult, which fills the adapter. Each row click is dispatched on its label: most
 * branches store the new state as a "0"/"1" string and call selectPush, the notification row goes
 * through a permission page, the sign-in tip uses refreshSignInSwitch, and the in-app message
 * switch is kept locally.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.obnotro.base.router.routing
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.common.utils.ObnotroHelper
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.FragmentSettingMessageBinding
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapter
import com.priritia.sonkwoandroid.settings.model.SettingsModel

class PushSettingActivity : BaseActivity<SettingsModel, FragmentSettingMessageBinding>(R.layout.fragment_setting_message) {

    /**
     * Position of the last clicked row, stored on every item click.
     */
    private var clickPosition = 0
    private val messageAdapter: SettingsCommonAdapter by lazy {
        SettingsCommonAdapter(ObnotroFragmentRouter.TO_MESSAGE_SETTING)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!MainActivity.isLogin()) {
            finish()
            return
        }
        super.initView(savedInstanceState)
        // False when the intent is null or the extra is missing; it is passed only to the first
        // getInitData call.
        val isFromTaskCenter = intent?.getBooleanExtra("key_called_from_task_center", false) ?: false

        mViewModel.apply {
            // The master notification switch reflects whether XXPermissions reports this
            // permission string as granted at start-up.
            totalSwitchState = XXPermissions.isGranted(this@PushSettingActivity, "android.permission.NOTIFICATION_SERVICE")
            MainActivity.getUserInfo()?.let {
                // Here "0" stands for an enabled switch: push_preferential true gives "0", false
                // gives "1", and the click branches below use the same encoding.
                saleSwitchState = if (it.push_preferential) "0" else "1"
                signInTipSwitchState = if (it.push_sign_in_tip) "0" else "1"
                replaySwitchState = if (it.push_reply_show) "0" else "1"
                atSwitchState = if (it.push_mention_show) "0" else "1"
                likeSwitchState = if (it.push_like_show) "0" else "1"
                followSwitchState = if (it.push_follow_show) "0" else "1"
                messageSwitchState = if (it.push_private_show) "0" else "1"
            } ?: kotlin.run {
                // With no cached user these six fields default to "0"; signInTipSwitchState is not
                // set and keeps the model's value.
                saleSwitchState = "0"
                replaySwitchState = "0"
                atSwitchState = "0"
                likeSwitchState = "0"
                followSwitchState = "0"
                messageSwitchState = "0"
            }
        }

        mViewModel.getMessageData(this)
        mViewModel.getInitData(isFromTaskCenter)

        Tracker.setTrackNode(this, TrackNode("page_name" to "my_setup_pushsetting"))
        Tracker.postTrack(this@PushSettingActivity, "visitPage")

        mBinding.titleBar.apply {
            setCenterTitleText("\u901a\u77e5\u8bbe\u7f6e")
            setLeftClickListener {
                finish()
            }
        }
        mBinding.rcv.apply {
            layoutManager =  LinearLayoutManager(this@PushSettingActivity)
            messageAdapter.setOnItemClickListener { _, view: View, position: Int ->
                this@PushSettingActivity.clickPosition = position
                // isSelected is read before any change, so it is the state the user is switching
                // away from: false writes "0" (enabled) and true writes "1".
                val currentState = messageAdapter.getItem(position).isSelected
                val currentItem = messageAdapter.data[position]
                when (currentItem.label) {
                    "notification" -> {
                        PermissionUtil.getNotificationPermissionFragment(this@PushSettingActivity, this@PushSettingActivity, object :
                            OnPermissionPageCallback {
                            // On grant, the list and init data are reloaded and the master switch
                            // is set before selectPush sends the preferences.
                            override fun onGranted() {
                                mViewModel.getMessageData(this@PushSettingActivity)
                                mViewModel.getInitData()
                                mViewModel.totalSwitchState = true
                                mViewModel.selectPush()
                            }

                            // On denial, only the list is reloaded and the master switch is
                            // recorded as off before selectPush.
                            override fun onDenied() {
                                super.onDenied()
                                mViewModel.getMessageData(this@PushSettingActivity)
                                mViewModel.totalSwitchState = false
                                mViewModel.selectPush()
                            }
                        })
                    }
                    "comment" -> {
                        mViewModel.replaySwitchState = if (!currentState) "0" else "1"
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-reply", view, currentState)
                    }
                    "at" -> {
                        mViewModel.atSwitchState = if (!currentState) "0" else "1"
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-mention", view, currentState)
                    }
                    "like" -> {
                        mViewModel.likeSwitchState = if (!currentState) "0" else "1"
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-like", view, currentState)
                    }
                    "follow" -> {
                        mViewModel.followSwitchState = if (!currentState) "0" else "1"
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-follow", view, currentState)
                    }
                    "message" -> {
                        mViewModel.messageSwitchState = if (!currentState) "0" else "1"
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-message", view, currentState)
                    }
                    "preferential" -> {
                        mViewModel.saleSwitchState = if (!currentState) "0" else "1"
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-gamesale", view, currentState)
                    }
                    "signInTip" -> {
                        mViewModel.signInTipSwitchState = if (!currentState) "0" else "1"
                        // Instead of selectPush, this row passes a Boolean that is true when the
                        // new state is "0".
                        mViewModel.refreshSignInSwitch(mViewModel.signInTipSwitchState == "0")
                    }
                    "appinsetmsg" -> {
                        // This switch is kept locally in ObnotroHelper with no model call, so the
                        // item is flipped in place and the list redrawn by hand.
                        messageAdapter.getItem(position).isSelected = !currentState
                        // ObnotroHelper.isAppInsetMsgOpen is set to the same new value as the row,
                        // so the two stay in step.
                        ObnotroHelper.isAppInsetMsgOpen = !currentState
                        messageAdapter.notifyDataSetChanged()
                        trackEvent("my_setup_snackbar", view, currentState)
                    }
                }
            }
            adapter = messageAdapter
        }
    }

    /**
     * switch_state reports the state before the click: isCurrentOpened true sends "1", false sends
     * "0".
     */
    private fun trackEvent(pageName: String, view: View, isCurrentOpened: Boolean) {
        Tracker.postTrackTryDirectly("click_event", mapOf("page_name" to pageName, "switch_state" to if (isCurrentOpened) "1" else "0"))
    }

    override fun createObserve() {
        if (isFinishing) return
        super.createObserve()
        mViewModel.messageListResult.observe(this){
            // A null list is ignored, so the adapter keeps its previous rows.
            it?.let { list ->
                messageAdapter.setList(list)
            }
        }
    }

    companion object {
        fun launch(context: Context?) {
            // A null context makes launch do nothing.
            context?.routing("/appui/settings/PushSettingActivity")
        }
    }
}
