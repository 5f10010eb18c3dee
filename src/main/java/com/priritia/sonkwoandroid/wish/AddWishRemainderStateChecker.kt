/*
 * Decides whether to prompt the user to grant notification permission and then whether to prompt
 * about binding WeChat and following the official account, each prompt throttled to once per seven
 * days. tryStateCheckTrigger reads the last permission-prompt timestamp. If there is none, or it
 * is seven or more days old, it checks permission; a failed check shows that reminder, records the
 * time and stops. In every other case it hands off to checkOfficialState, which applies the same
 * throttle to its own stored timestamp before performStateCheck observes the view model's state.
 */
package com.priritia.sonkwoandroid.wish

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.notificationUtil.NotificationUtils
import com.priritia.sonkwoandroid.main.model.MainViewModel

class AddWishRemainderStateChecker(val callback: Callback) {

    companion object {
        interface Callback {
            val mainViewModel: MainViewModel
            val context: Context?
            fun showOpenPermissionReminderStateFalse()
            fun showHistoryCheapReminderStateFalse(
                hasBoundWeChat: Boolean,
                hasFollowAccount: Boolean
            )
        }
    }

    /**
     * [SynchronizedBy] tryStateCheckTrigger，checkOfficialState
     */
    @Synchronized
    fun tryStateCheckTrigger() {
        // Without a context nothing is checked and no timestamp is read or written.
        val context = callback.context ?: return

        ObnotroHelper.getPermissionReminderStateCheckLatestShowTimeStamp {
            // A missing or non-numeric stored value becomes null, which is treated as never shown.
            val historyShowTimestamp: Long? = it.toLongOrNull()

            val isValid = when {
                historyShowTimestamp == null -> {
                    true
                }

                // A span of 7 or more re-allows the permission check; a span of 3 falls to the
                // else branch, yields false, skips the permission check but still runs
                // checkOfficialState.
                DateUtil.getDaySpan(historyShowTimestamp!!) >= 7 -> {
                    true
                }

                else -> {

                    if (DateUtil.getDaySpan(historyShowTimestamp) < 7) {
                        false
                    } else {
                        null
                    }
                }
            }

            // 开始调用true，且有效，则调起检查
            // 开始调用false，且有效，则调起检查

            if (isValid != null) {
                if (isValid) {
                    // A false result here is treated as permission not granted, so the reminder is
                    // shown, its time saved, and the official-account check is skipped for this
                    // trigger.
                    if (!NotificationUtils.toGrantNotificationActivity(context)) {
                        // 通知通知权限不足
                        callback.showOpenPermissionReminderStateFalse()
                        ObnotroHelper.setPermissionReminderStateCheckLatestShowTimeStamp(
                            System.currentTimeMillis()
                        )
                        return@getPermissionReminderStateCheckLatestShowTimeStamp
                    }

                    // 权限检查pass，进行下一个检查
                    checkOfficialState()

                } else {
                    checkOfficialState()
                }
            }
        }
    }

    /**
     * [SynchronizedBy] tryStateCheckTrigger，checkOfficialState
     */
    @Synchronized
    private fun checkOfficialState() {
        // This has its own stored timestamp, so this reminder is throttled independently of the
        // permission reminder.
        ObnotroHelper.getFollowOfficialReminderStateCheckLatestShowTimeStamp {
            val historyShowTimestamp: Long? = it.toLongOrNull()

            if (historyShowTimestamp == null) {
                performStateCheck()
            } else {
                if (DateUtil.getDaySpan(historyShowTimestamp) < 7) {
                    return@getFollowOfficialReminderStateCheckLatestShowTimeStamp
                }
                performStateCheck()
            }
        }
    }

    private fun performStateCheck() {
        val context = callback.context

        // Observing needs a LifecycleOwner; with any other context, or null, no state is requested
        // and no reminder shown.
        if (context is LifecycleOwner) {
            val stateLiveData = callback.mainViewModel.checkHistoryCheapReminderState()
            stateLiveData.observe(context) {
                // Only an explicit false counts as missing; isBind=false with isFollow=null shows
                // the reminder with both flags passed as false.
                val needNotification =
                    it.isBind == false || it.isFollow == false

                if (needNotification) {
                    callback.showHistoryCheapReminderStateFalse(
                        hasBoundWeChat = it.isBind == true,
                        hasFollowAccount = it.isFollow == true
                    )
                    // The time is recorded only when the reminder is shown, so a satisfied state
                    // leaves the next trigger free to check again.
                    ObnotroHelper.setFollowOfficialReminderStateCheckLatestShowTimeStamp(
                        System.currentTimeMillis()
                    )
                }
            }
        }
    }

}
