/*
 * Shows the push settings list and keeps MessageSettingModel's per-type switch strings in step
 * with taps on it. Setup seeds the switch strings from MainActivity.userInfo and the notification
 * permission, then asks the view model for the list and the initial data, and the
 * messageListResult observer fills the adapter. A tap on the "notification" row goes through the
 * permission page callback, which enables or disables the other rows. A tap on any other enabled
 * row flips its tick, writes the matching switch string, calls selectPush and posts a click track
 * event.
 */
package com.priritia.sonkwoandroid.settings.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.FragmentSettingMessageBinding
import com.priritia.sonkwoandroid.settings.adapter.SettingsCommonAdapter
import com.priritia.sonkwoandroid.settings.model.SettingsModel

class MessageSettingFragment : RouterFragment<SettingsModel, FragmentSettingMessageBinding>(R.layout.fragment_setting_message) {
    private val messageAdapter by lazy {
        SettingsCommonAdapter(ObnotroFragmentRouter.TO_MESSAGE_SETTING)
    }
    private var clickPosition = 0
    /**
     * Row index shifted so that it counts as if the notification row were at index 0, and the when
     * below is keyed on it.
     */
    private var selectPosition = 0
    override fun initView() {
        // Seeded before the load calls below, so they run with the permission state read here.
        mViewModel.totalSwitchState = XXPermissions.isGranted(requireContext(), "android.permission.NOTIFICATION_SERVICE")
        // Each switch string is "0" when the matching user flag is true and "1" when it is false,
        // so with push_reply_show = false, replaySwitchState becomes "1".
        MainActivity.userInfo?.apply {
            mViewModel.saleSwitchState = if (push_preferential) "0" else "1"
            mViewModel.replaySwitchState = if (push_reply_show) "0" else "1"
            mViewModel.atSwitchState = if (push_mention_show) "0" else "1"
            mViewModel.likeSwitchState = if (push_like_show) "0" else "1"
            mViewModel.followSwitchState = if (push_follow_show) "0" else "1"
            mViewModel.messageSwitchState = if (push_private_show) "0" else "1"
        } ?: run {
            mViewModel.saleSwitchState = "0"
            mViewModel.replaySwitchState = "0"
            mViewModel.atSwitchState = "0"
            mViewModel.likeSwitchState = "0"
            mViewModel.followSwitchState = "0"
            mViewModel.messageSwitchState = "0"
        }

        mViewModel.getMessageData(requireContext())
        mViewModel.getInitData()
        Tracker.setTrackNode(this, TrackNode("page_name" to "MessageSettingFragment"))
        Tracker.postTrack(this, "visitPage")

        mBinding.titleBar.setCenterTitleText("推送设置")
        mBinding.titleBar.setLeftClickListener {
            activity?.onBackPressed()
        }
        mBinding.rcv.layoutManager = LinearLayoutManager(requireContext())
        messageAdapter.setOnItemClickListener { _, view, position ->
            clickPosition = position
            // The notification row does not flip its own tick here, because its tick and the
            // enable state of all rows are set only in the permission callback.
            if (messageAdapter.data[position].label == "notification") {
                PermissionUtil.getNotificationPermissionFragment(requireContext(), this.requireActivity(), object : OnPermissionPageCallback {
                    override fun onGranted() {
                        messageAdapter.getItem(position).isSelected = true
                        messageAdapter.data.forEach { it.itemEnable = true }
                        mViewModel.totalSwitchState = true
                        messageAdapter.notifyDataSetChanged()
                    }

                    override fun onDenied() {
                        super.onDenied()
                        // Starts at 1, so row 0 keeps itemEnable while all later rows are
                        // disabled.
                        for (i in 1 until messageAdapter.data.size) {
                            messageAdapter.data[i].itemEnable = false
                        }
                        messageAdapter.getItem(position).isSelected = false
                        mViewModel.totalSwitchState = false //修改viewmodel 中总开关的状态为false
                        messageAdapter.notifyDataSetChanged()
                    }
                })
            } else if (messageAdapter.getItem(position).enableTitle) {
                messageAdapter.getItem(position).isSelected = !messageAdapter.getItem(position).isSelected
                // Example: with no notification row, a tap on position 1 gives selectPosition 2
                // and so changes saleSwitchState, and with the notification row first, position 2
                // gives the same.
                selectPosition = if (messageAdapter.getItem(0).label == "notification") {
                    position
                } else {
                    position + 1
                }
                // Only the selectPosition values listed here reach selectPush and tracking, and
                // any other value just flips the tick on screen.
                when (selectPosition) {
                    2 -> {
                        // A row that is now ticked writes "0" and an unticked one writes "1",
                        // matching the seeding in setup, and the new string is also sent as
                        // switch_state in the track event.
                        mViewModel.saleSwitchState = if (!messageAdapter.getItem(position).isSelected) "1" else "0" //修改viewmodel 中打折降价的状态
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-gamesale", view, mViewModel.saleSwitchState)
                    }
                    4 -> {
                        mViewModel.replaySwitchState = if (!messageAdapter.getItem(position).isSelected) "1" else "0" //修改viewmodel 中评论回复的状态
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-reply", view, mViewModel.replaySwitchState)
                    }
                    5 -> {
                        mViewModel.atSwitchState = if (!messageAdapter.getItem(position).isSelected) "1" else "0" //修改viewmodel 中@我的状态
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-mention", view, mViewModel.atSwitchState)
                    }
                    6 -> {
                        mViewModel.likeSwitchState = if (!messageAdapter.getItem(position).isSelected) "1" else "0" //修改viewmodel 中赞的状态
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-like", view, mViewModel.likeSwitchState)
                    }
                    7 -> {
                        mViewModel.followSwitchState = if (!messageAdapter.getItem(position).isSelected) "1" else "0" //修改viewmodel 中关注的状态
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-follow", view, mViewModel.followSwitchState)
                    }
                    8 -> {
                        mViewModel.messageSwitchState = if (!messageAdapter.getItem(position).isSelected) "1" else "0" //修改viewmodel 中私信的状态
                        mViewModel.selectPush()
                        trackEvent("my_setup_pushsetting-message", view, mViewModel.messageSwitchState)
                    }
                }

            }
        }
        mBinding.rcv.adapter = messageAdapter
    }

    /**
     * Sets the node on the fragment with the given page name and switch state, then posts the
     * click event from the tapped view.
     */
    private fun trackEvent(pageName: String, view: View, state: String) {
        Tracker.setTrackNode(this, TrackNode(
                "page_name" to pageName,
                "event_type" to "click_event",
                "switch_state" to state
        ))
        Tracker.postTrack(view, "click_event")
    }

    companion object {
        fun newInstance() = MessageSettingFragment()
    }

    private fun putUserPushData(
            isReplyOpen: Boolean,
            isMentionOpen: Boolean,
            isLikeOpen: Boolean,
            isFollowOpen: Boolean,
            isMessageOpen: Boolean
    ) {
        MainActivity.userInfo?.apply {
            this.push_reply_show = isReplyOpen
            this.push_mention_show = isMentionOpen
            this.push_like_show = isLikeOpen
            this.push_follow_show = isFollowOpen
            this.push_private_show = isMessageOpen
        }
    }


    override fun createObserve() {
        super.createObserve()
        mViewModel.messageListResult.observe(viewLifecycleOwner) {
            // A null result is ignored, leaving the adapter's current list in place.
            it?.let { list ->
                messageAdapter.setList(list)
            }

        }
    }

}
