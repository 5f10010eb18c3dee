package com.priritia.sonkwoandroid.home

import android.content.Intent
import android.os.Looper
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.ScreenDump
import com.priritia.sonkwoandroid.account.AccountStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration

/** The home tests' start: the stand-in with the test's [seed], then the main page on its home tab. */
internal class HomePages(seed: String) {

    val server: StubServer

    /**
     * Requests reach the stub through the interceptor's property. stop() clears it so later tests
     * aren't pointed at a stopped server.
     */
    init {
        AccountStandIn.giveAppAVersion()
        server = StubServer.start(seed)
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
    }

    /**
     * The property is cleared first, so nothing is left aimed at the server once it stops.
     */
    fun stop() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    fun openMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
}

/** Runs the main looper until the screen shows each of [texts] (10 s at most); the screen's text. */
internal fun MainActivity.waitToShow(vararg texts: String): String {
    // A wall-clock limit: the loop ends after 10 s even if a text never shows, and the caller's
    // assert then reports what was seen.
    val end = System.currentTimeMillis() + 10_000
    var shown = ScreenDump.text(this)
    while (!texts.all { shown.contains(it) } && System.currentTimeMillis() < end) {
        // Runs 50 ms of main-looper time, then sleeps so work on other threads can post its
        // results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
        shown = ScreenDump.text(this)
    }
    return shown
}
