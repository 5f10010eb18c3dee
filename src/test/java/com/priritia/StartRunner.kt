package com.priritia

import android.os.Looper
import org.greenrobot.eventbus.EventBus
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.work.UserManager
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.provider.BaseContentProvider
import com.obnotro.base.work.config.AppStaticConfigManager
import com.priritia.http.TokenTimeTicker
import com.priritia.sonkwoandroid.kit.MainDialogScheduler
import com.priritia.track.ObnotroTrackHandler
import com.priritia.MainActivity
import com.priritia.utils.PririTiaManager
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.lang.reflect.Method

/**
 * Robolectric as the app starts: native graphics where its native runtime exists (x86_64), so
 * screens can be drawn, and the manifest's provider (BaseContentProvider, which the KV store
 * reads) set up as the framework does before the first page.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass.also {
    /**
     * Set in the constructor argument, so the mode is in place before the runner is built.
     */
    if (System.getProperty("os.arch") in setOf("amd64", "x86_64")) {
        System.setProperty("robolectric.graphicsMode", "NATIVE")
    }
}) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The sandbox is set up by super first; the provider is made after it.
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // The test's classes live in the sandbox's class loader: call Robolectric there.
        sandbox.bootstrappedClass<Any>(Robolectric::class.java)
            .getMethod("setupContentProvider", Class::class.java)
            .invoke(null, sandbox.bootstrappedClass<Any>(BaseContentProvider::class.java))
    }
}

/**
 * Each test starts the app as a new process would: the process-wide launch state that the pages
 * of earlier tests left (their page count, consent, a token tick or config sync still running,
 * the tracker's event scope with what it still sends, crash reporting started at consent, the
 * shared loading box, the signed-in user) is
 * cleared before the test's application is made. Registered for Robolectric in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
class NewProcessPerTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Each field gets the value a new process starts with.
        val state = mapOf(
            "pageCount" to 0, "hasPostPrivacy" to false, "shouldRetryAppLaunchedLater" to false, "firstForeground" to true
        )
        for ((name, value) in state) {
            // Static fields, hence set on null.
            PririTiaManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
        // The old job is cancelled before it is dropped, so it stops instead of running on unseen.
        PririTiaManager::class.java.getDeclaredField("bindSentryUserJob").apply { isAccessible = true }.let {
            (it.get(null) as Job?)?.cancel()
            it.set(null, null)
        }
        // The legacy stack (CoroutineHttp) caches its Retrofit from the first request: a new process has none.
        CoroutineHttp::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // A tick left running from an earlier test would keep working in this one.
        TokenTimeTicker.stopTick()
        // The start-up popups the main page queued (each kind is queued once a process).
        (MainDialogScheduler::class.java.getDeclaredField("allDialogList\$delegate").apply { isAccessible = true }
            .get(null) as Lazy<*>).let { (it.value as MutableList<*>).clear() }
        // Reset with the list, so dispatching can start again for this test's main page.
        MainDialogScheduler::class.java.getDeclaredField("_dialogDispatching").apply { isAccessible = true }.set(null, false)
        // Any sync left running from an earlier test is stopped.
        AppStaticConfigManager.stopSync()
        // A new process has an empty EventBus: pages of earlier tests (a main page's mine tab) stay registered on the old one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Crash reporting, started at consent, ends with its process.
        Sentry.close()
        // The one loading box all pages share (ViewExt): an earlier test's box is bound to that test's window and looper.
        Class.forName("com.obnotro.base.ext.ViewExtKt").getDeclaredField("mLoadingDialog").apply { isAccessible = true }.set(null, null)
        // Signed out, as a new install starts: the KV store is opened again in this test's data dir, and the
        // copies of token and user that MainActivity and UserManager keep are read from it afresh. A sandbox's
        // first test has no main looper yet and nothing to clear (UserManager can't be made before one).
        if (Looper.getMainLooper() != null) {
            (KVDatabase::class.java.getDeclaredField("database").apply { isAccessible = true }.get(null) as KVDatabase?)?.close()
            // Nulled so the next read loads them from the reopened store.
            for (name in listOf("mToken", "mUserInfo")) MainActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
            // UserManager's copies likewise.
            for (name in listOf("storedUserToken", "storedLoginUser")) UserManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // ObnotroTrackHandler.scope is made once per process (by lazy): a new one as a new process has.
        val events = ObnotroTrackHandler::class.java.getDeclaredField("scope\$delegate").apply { isAccessible = true }.get(null)
        // _value is the lazy's holder; a fresh scope put there is what the lazy gives from now on,
        // and the old one is cancelled first so what it still sends stops.
        events.javaClass.getDeclaredField("_value").apply { isAccessible = true }.let {
            (it.get(events) as? CoroutineScope)?.cancel()
            // A new scope on IO, as a new process would make.
            it.set(events, CoroutineScope(Dispatchers.IO))
        }
    }
}
