package com.priritia

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.obnotro.base.router.routing
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The launcher as a first start goes: consent is given, then the main page the launcher opens.
 * The caller ends what it started: destroying the page lets the app stop its launch work.
 */
fun launchThroughConsent(): ActivityController<MainActivity> {
    // ACTION_MAIN as the launcher sends it; setup() runs the page to resumed, so its consent
    // dialog is the latest one shown.
    val privacy = Robolectric.buildActivity(AndroidPrivacyActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree).performClick()
    // The agree click's follow-up is posted to the main looper; idling runs it before the started
    // page is read.
    shadowOf(Looper.getMainLooper()).idle()
    // The main page opens with the intent the consent page started.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(privacy).nextStartedActivity).setup()
}

/**
 * The intent the app's router starts for [path] from the application: ARouter runs its
 * interceptors on its own thread and starts the page from the main looper.
 */
fun routedFromApp(path: String): Intent {
    RuntimeEnvironment.getApplication().routing(path)
    return startedFromApp() ?: error("nothing started for $path")
}

/** The next page the app starts from the application (a route, the launch work), waiting up to 5 s for it. */
fun startedFromApp(): Intent? {
    val app = RuntimeEnvironment.getApplication()
    // 200 rounds of 25 ms bound the wait at about 5 s.
    for (i in 0 until 200) {
        // Idle before reading, so a start the looper still holds is made first.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).nextStartedActivity?.let { return it }
        Thread.sleep(25)
    }
    return null
}
