/*
 * Performs an automatic sign-in in the background when the static config enables it. It fetches
 * the task state, and only when no clock_in entry exists does it post a sign-in and pass the
 * awarded score to the callback.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.work.config.AppStaticConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Deprecated("6.19版本新增手动签到功能，此类废弃")
class SignStateUtil {

    companion object {
        val scope: CoroutineScope by lazy {
            CoroutineScope(Dispatchers.IO)
        }

        fun destroy() {
            // Cancellation is permanent, so coroutines that later getSignInData calls launch on
            // this scope never run.
            scope.cancel()
        }

        fun getSignInData(result: (Int) -> Unit) {
            if (!AppStaticConfigManager.useAutoSignIn) return
            scope.launch {
                val mineBean = fetchBoolSignIn() ?: return@launch
                val tasks = mineBean.point?.tasks ?: return@launch
                val clockIn = tasks.clock_in
                if (clockIn != null) return@launch
                val signInData = fetchSignIn()
                // The callback fires on an IO thread, and only when errorCode is null.
                if (signInData.errorCode == null) {
                    result.invoke(signInData.real_score)
                }
            }
        }
    }

}
