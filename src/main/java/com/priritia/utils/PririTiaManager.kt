/*
 * Works out app launch and exit from a count of live activities and starts or stops app-wide work
 * to match. The first created activity (count 1) triggers launch work: a launch event, a React
 * Native start, the token ticker, one-key login, process foreground/background tracking, config
 * sync and a delayed Sentry user binding. If privacy has not been posted yet, launch is deferred
 * and replayed by onPostPrivacy, which also registers the activity callbacks that report page
 * visibility. When the count falls to 0, the ticker, the sync and the Sentry job stop.
 */
package com.priritia.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.blankj.utilcode.util.ActivityUtils
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import com.hjq.permissions.XXPermissions
import com.obnotro.base.work.UserManager
import com.obnotro.base.work.config.AppStaticConfigManager
import com.obnotro.tracklib.Tracker
import com.priritia.MainApplication
import com.priritia.http.TokenTimeTicker
import com.priritia.report.SentryReport
import com.priritia.report.SentryUser
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.ShareCodeClipboardProcessor
import com.priritia.sonkwoandroid.mine.login.kit.OneKeyLogin
import com.priritia.sonkwoandroid.mine.login.kit.OneKeyLoginUICallback
import com.priritia.track.AppTrackExt
import com.priritia.track.ObnotroTrackHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object PririTiaManager {
    /**
     * Activities counted between onPageCreated and onPageDestroyed; launch and exit checks depend
     * on its exact value.
     */
    @Volatile
    private var pageCount: Int = 0

    /**
     * Set when a launch is refused for lack of privacy consent; onPostPrivacy consumes it once.
     */
    @Volatile
    private var shouldRetryAppLaunchedLater: Boolean = false

    /**
     * Once set to true, nothing here resets it.
     */
    @Volatile
    private var hasPostPrivacy: Boolean = false

    /**
     * Reset to true on each launch so the observer skips the onStart that comes with that launch.
     */
    private var firstForeground: Boolean = true

    private var bindSentryUserJob: Job? = null

    fun onPageCreated(activity: Activity) {
        // Increment before the check so the first activity makes handleIfAppLaunched see exactly
        // 1.
        ++pageCount
        try {
            handleIfAppLaunched(activity)
        } catch (e: Exception) {
        }
    }

    fun onPageDestroyed(activity: Activity) {
        --pageCount
        // Clamp so extra destroy calls cannot push the count negative; otherwise the next create
        // would give 0 and no launch would run.
        if (pageCount < 0) {
            pageCount = 0
        }
        try {
            handleIfAppExit()
        } catch (e: Exception) {
        }
    }

    fun onPostPrivacy(instance: Application?) {
        hasPostPrivacy = true
        // The replay still needs pageCount to be 1, and a null top activity skips it.
        if (shouldRetryAppLaunchedLater) {
            shouldRetryAppLaunchedLater = false
            ActivityUtils.getTopActivity()?.let { activity ->
                handleIfAppLaunched(activity)
            }
        }
        instance?.run {
            try {
                // Removing first keeps a single registration if onPostPrivacy runs more than once.
                unregisterActivityLifecycleCallbacks(activityLifecycleObserver)
                registerActivityLifecycleCallbacks(activityLifecycleObserver)
            } catch (e: Exception) {
            }
        }
    }

    private fun handleIfAppLaunched(context: Context) {
        // Only the step to exactly one page counts as a launch: a second activity gives 2 and
        // returns, but after all pages close, the next one gives 1 and launch runs again.
        if (pageCount != 1) {
            return
        }
        if (!hasPostPrivacy) {
            shouldRetryAppLaunchedLater = true
            return
        }
        // "1" if granted, "0" if not, and "" if the check throws.
        val isEnableNotifyService = try {
            "android.permission.NOTIFICATION_SERVICE".let {
                if (XXPermissions.isGranted(context, it)) {
                    "1"
                } else {
                    "0"
                }
            }
        } catch (e: Exception) {
            ""
        }
        Tracker.postTrackTryDirectly(
            "launch_app",
            mapOf("phone_notice_status" to isEnableNotifyService)
        )
        (MainApplication.instance as? ReactApplication)?.let { application ->
            try {
                // Starts "RNContainer" on a new root view that this code does not attach; any
                // Throwable is ignored.
                ReactRootView(context).startReactApplication(
                    application.reactNativeHost.reactInstanceManager,
                    "RNContainer"
                )
            } catch (e: Throwable) {
            }
        }
        TokenTimeTicker.tryStartTick()
        OneKeyLogin.init(context, object : OneKeyLoginUICallback {
            override fun onInitResult(initSuccess: Boolean) {
                if (initSuccess) {
                    // The phone number is fetched ahead only after a successful init.
                    OneKeyLogin.preGetPhone()
                }
            }
        })

        try {
            // Adding an observer to an already-started process lifecycle delivers onStart at once,
            // so the flag is reset first to absorb it; remove-then-add avoids a double
            // registration.
            firstForeground = true
            ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
            ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        } catch (e: Exception) {
        }
        AppStaticConfigManager.tryStartSync()

        //当前已登录时，读取用户信息并绑定到Sentry
        if (UserManager.isLogin()) {
            // Waits 1.5 s on the main thread, then checks login again before binding, because the
            // user may log out during the wait.
            bindSentryUserJob = CoroutineScope(Dispatchers.Main).launch {
                delay(1500)
                if (!isActive) {
                    return@launch
                }
                UserManager.getLoginUser()?.takeIf { UserManager.isLogin() }?.run {
                    SentryReport.bindLoginUser(SentryUser.fabricate(id, nickname))
                }
            }
        }
    }

    private fun handleIfAppExit() {
        // Exit work runs only when no pages remain.
        if (this.pageCount > 0) {
            return
        }
        TokenTimeTicker.stopTick()
        AppStaticConfigManager.stopSync()
        clearBindSentryUserJob()
    }

    private fun clearBindSentryUserJob() {
        try {
            bindSentryUserJob?.cancel()
        } catch (e: Exception) {
        }
        // Cleared so a later exit does not cancel an old, finished job.
        bindSentryUserJob = null
    }

    fun isAppAlive(): Boolean {
        return pageCount > 0
    }

    private val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // the first foreground event right after launch is skipped
            if (firstForeground) {
                firstForeground = false
                return
            }
            // From the second foreground on, this refreshes the active tag, sends event "8" and
            // posts "front_app_get".
            ObnotroTrackHandler.createOrUpdateActiveTag()
            try {
                LogOutModule.sendEvent("8", "")
            } catch (ex: Exception) {
            }
            try {
                Tracker.postTrackTryDirectly("front_app_get", emptyMap())
            } catch (ex: Exception) {
            }
            try {
                // Cancelling first keeps one pending check at most; onStop also cancels it, so
                // going to the background within 200 ms skips the clipboard check.
                cancelClipboardCheckJob()
                clipboardCheckJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(200)
                    if (!isActive) {
                        return@launch
                    }
                    try {
                        ShareCodeClipboardProcessor.checkAndProcess()
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            cancelClipboardCheckJob()
            try {
                Tracker.postTrackTryDirectly("back_app_get", emptyMap())
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Pending clipboard check; it is replaced on each foreground and cleared on background.
     */
    private var clipboardCheckJob: Job? = null

    private fun cancelClipboardCheckJob() {
        try {
            clipboardCheckJob?.cancel()
        } catch (e: Exception) {
        }
        clipboardCheckJob = null
    }

    /**
     * It only forwards resume and pause to AppTrackExt; it is registered only from onPostPrivacy.
     */
    private val activityLifecycleObserver = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityResumed(activity: Activity) {
            try {
                AppTrackExt.onPageVisible(activity)
            } catch (e: Exception) {
            }
        }

        override fun onActivityPaused(activity: Activity) {
            try {
                AppTrackExt.onPageInvisible(activity)
            } catch (e: Exception) {
            }
        }

        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }
}
