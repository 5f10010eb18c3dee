/*
 * Decides, after an item is added to the wishlist, whether to open the history cheap reminder
 * dialog, and reports the outcome once that dialog closes. Both entry points stop early for a
 * logged-out user and for a user whose cached info already shows the reminder turned on. Otherwise
 * they ask the server whether the user chose not to be asked again. Once the server says yes, a
 * process-wide flag is set. After that, later onPostAddHeart calls return before any check, and
 * nothing shown here clears the flag.
 */
package com.priritia.sonkwoandroid.common.kit

import android.content.Context
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.MainActivity

class AddHeartShowHistoryCheapReminderChecker(val callback: Callback) {

    companion object {

        /**
         * 是否不需要每次都请求心愿单接口，可以做标识
         */
        private var fastNotNeedStateCheck = false

        interface Callback {

            /**
             * 上下文
             */
            val context: Context?

            /**
             * 开启 窗口
             */
            fun startHistoryCheapReminderDialog()

            /**
             * 提醒设置是否成功的结果回调
             *
             * @param isTurnOn true 就是提醒打开状态
             */
            fun onPostReminderResult(isTurnOn: Boolean) {}
        }
    }

    /**
     * 加心愿单任务完成后调用，
     */
    fun onPostAddHeart() {
        // 先快速判断
        if (fastNotNeedStateCheck) return
        if (!MainActivity.isLogin()) {
            return
        }
        // 可以快速从本地字段判断
        val userInfo = MainActivity.getUserInfo()
        if (userInfo != null && userInfo.isHistoryCheapReminderTurnOn() == true) {
            // 已经打开提醒
            return
        }
        // 需要从服务器检测一次
        ObnotroHelper.isHistoryCheapReminderNotShowAgain {
            // The flag is set only on the true branch, so a false answer leaves the next add to
            // ask the server again.
            if (it) {
                // 用户不想在开启提醒了，就标识 fastNotNeedStateCheck = true
                fastNotNeedStateCheck = true
                return@isHistoryCheapReminderNotShowAgain
            }
            // 开启弹窗
            callback.startHistoryCheapReminderDialog()
        }
    }


    /**
     * Call this after the dialog closes, to learn from the cached user info whether the reminder
     * was turned on. On the off path, the false result is sent right after the server lookup
     * starts, not inside its callback. The lookup's boolean is not read, so the wishlist-page hint
     * toast shows whatever the server answers.
     */
    fun onHistoryCheapReminderDialogResult() {
        if (!MainActivity.isLogin()) {
            return
        }
        // 可以快速从本地字段判断
        val userInfo = MainActivity.getUserInfo()
        if (userInfo != null && userInfo.isHistoryCheapReminderTurnOn() == true) {
            // 已经打开提醒
            callback.context?.let { context ->
                ToastUtil.showToast(
                    context, "开启成功"
                )
            }
            callback.onPostReminderResult(true)
            return
        }
        // 没有打开，从后台重新检查，是否设置了不再提醒
        ObnotroHelper.isHistoryCheapReminderNotShowAgain {
            callback.context?.let { context ->
                ToastUtil.showToast(
                    context, "您可以在心愿单页面设置史低提醒"
                )
            }
        }
        callback.onPostReminderResult(false)

    }
}
