package com.priritia

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.priritia.utils.PririTiaManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher as a first start goes: consent is given, then the main page the launcher opens. */
fun launchThroughConsent(): MainActivity {
    // As in a new process: pages left open by earlier tests in this JVM don't count.
    PririTiaManager::class.java.getDeclaredField("pageCount").apply { isAccessible = true }.setInt(null, 0)
    val privacy = Robolectric.buildActivity(AndroidPrivacyActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(privacy).nextStartedActivity).setup().get()
}
