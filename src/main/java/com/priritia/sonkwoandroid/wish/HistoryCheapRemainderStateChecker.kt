/*
 * Decides whether to show the bind-WeChat/follow-account reminder on the homepage while no
 * competing dialog is showing. Callers report the update, guide and homepage ad dialog visibility
 * through the sync methods. tryStateCheckTrigger does nothing until all three are reported false,
 * server status is synced, the reminder switch is on and the homepage is showing. It then reads
 * the last-shown timestamp and the not-show-again flag before performStateCheck observes the view
 * model's state. The companion flag fastNotNeedStateCheck is shared by every instance and, once
 * set, stops all later triggers.
 */
package com.priritia.sonkwoandroid.wish

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.sonkwoandroid.main.model.MainViewModel

class HistoryCheapRemainderStateChecker(val callback: Callback) {

    companion object {
        interface Callback {
            val mainViewModel: MainViewModel
            val context: Context?
            fun hasBeenSyncStatusFromServer(): Boolean
            fun isHistoryCheapReminderTurnOn(): Boolean
            fun isInHomepage(): Boolean
            fun showHistoryCheapReminderStateFalse(
                hasBoundWeChat: Boolean,
                hasFollowAccount: Boolean
            )
        }


        // Once set, further state checks are skipped
        private var fastNotNeedStateCheck: Boolean = false

    }

    /**
     * Each starts null, meaning not yet reported, and null blocks the check just as true does.
     */
    private var showUpdateDialog: Boolean? = null
    private var showGuideDialog: Boolean? = null
    private var showHomepageAdDialog: Boolean? = null

    /**
     * True only after all three dialogs have been reported as not showing.
     */
    private val isAllMutexDialogNone: Boolean
        get() = (showUpdateDialog == false && showGuideDialog == false && showHomepageAdDialog == false)

    fun syncUpdateDialog(isShow: Boolean) {
        showUpdateDialog = isShow
    }

    fun syncFrameGuideDialog(isShow: Boolean) {
        showGuideDialog = isShow
    }

    fun syncHomepageAdDialog(isShow: Boolean) {
        showHomepageAdDialog = isShow
    }


    /**
     * [SynchronizedBy] tryStateCheckTrigger
     */
    @Synchronized
    fun tryStateCheckTrigger() {
        // The flag lives in the companion object, so it stays set across instances for as long as
        // the class is loaded.
        if (fastNotNeedStateCheck) {
            return
        }

        if (!callback.hasBeenSyncStatusFromServer()) {
            return
        }

        if (!callback.isHistoryCheapReminderTurnOn()) {
            return
        }

        if (!isAllMutexDialogNone) {
            return
        }

        if (!callback.isInHomepage()) {
            return
        }


        ObnotroHelper.getHistoryCheapReminderStateCheckLatestShowTimeStamp {
            val historyShowTimestamp: Long? = it.toLongOrNull()

            // A null timestamp means never shown. Otherwise a span of 0 or less gives false, which
            // sets the shared flag, and a span of 1 or more proceeds to the check.
            val isToCheckState = when {
                historyShowTimestamp == null -> {
                    true
                }

                else -> {
                    if (DateUtil.getDaySpan(historyShowTimestamp) <= 0) {
                        false
                    } else {
                        true
                    }
                }
            }

            if (isToCheckState != null) {
                if (isToCheckState) {
                    // The user's not-show-again choice also sets the shared flag, ending all later
                    // checks.
                    ObnotroHelper.isHistoryCheapReminderStateCheckNotShowAgain { notShowAgain ->
                        if (notShowAgain) {
                            fastNotNeedStateCheck = true
                            return@isHistoryCheapReminderStateCheckNotShowAgain
                        } else {
                            performStateCheck()
                        }
                    }
                } else {
                    // A reminder shown within the current span disables further checks rather than
                    // retrying later.
                    fastNotNeedStateCheck = true
                }
            }
        }
    }

    private fun performStateCheck() {
        val context = callback.context

        // Observing needs a LifecycleOwner; with any other context, or null, nothing is requested
        // and the flag stays unset.
        if (context is LifecycleOwner) {
            val stateLiveData = callback.mainViewModel.checkHistoryCheapReminderState()
            stateLiveData.observe(context) {
                val needNotification =
                    it.isBind == false || it.isFollow == false

                if (needNotification) {
                    callback.showHistoryCheapReminderStateFalse(
                        hasBoundWeChat = it.isBind == true,
                        hasFollowAccount = it.isFollow == true
                    )
                    // The time is recorded only when the reminder is actually shown.
                    ObnotroHelper.setHistoryCheapReminderStateCheckLatestShowTimeStamp(System.currentTimeMillis())
                }

                // This is set on every emission, whether or not the reminder was shown, so one
                // result from the view model ends all later triggers.
                fastNotNeedStateCheck = true
            }
        }
    }
}
