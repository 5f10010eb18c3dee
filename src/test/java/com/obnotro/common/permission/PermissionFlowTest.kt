package com.obnotro.common.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.priritia.R
import com.priritia.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's permission requests (scanner, camera, storage): granted, denied, and denied for good → settings. */
@RunWith(StartRunner::class)
class PermissionFlowTest {

    /**
     * Callbacks are recorded in the order they are called.
     */
    private val events = mutableListOf<String>()

    private fun callbackOn(activity: AppCompatActivity) = object : IPermissionProcessCallback {
        override val pageFM: FragmentManager get() = activity.supportFragmentManager
        override fun onAllPermissionGranted(permissions: List<String>) { events += "all $permissions" }
        override fun onPartPermissionGranted(permissions: List<String>) { events += "part $permissions" }
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) { events += "denied $doNotAskAgain" }
    }

    /**
     * The activity is resumed so the request and its dialogs can be shown on it.
     */
    private fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Answers the pending system request: the permission is granted or not from now on. */
    private fun answer(activity: Activity, grant: Boolean) {
        // lastRequestedPermission is null when nothing was requested.
        val request = shadowOf(activity).lastRequestedPermission
        // The grant is set on the app as well as in the result array, so a later check of the
        // permission agrees with the answer.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        idle()
    }

    @Test
    fun grantedPermissionIsReportedWithoutAsking() {
        // Already granted, so no system request is made and lastRequestedPermission stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val page = activity()
        PermissionUtil.getBarCodeScannerPermission(page, callbackOn(page))
        assertEquals(listOf("all [${Manifest.permission.CAMERA}]"), events)
        assertEquals(null, shadowOf(page).lastRequestedPermission)
    }

    @Test
    fun aPartialGrantIsReportedAsPart() {
        val page = activity()
        PermissionUtil.getCameraAndWriteStoragePermission(page, callbackOn(page))
        val asked = shadowOf(page).lastRequestedPermission
        // Three permissions are asked, so the result array below needs one entry for each, in the
        // same order.
        assertEquals(3, asked.requestedPermissions.size)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("part [${Manifest.permission.CAMERA}]", events.first())
        // A partial grant reports the granted part first, then the denial of the rest.
        assertEquals("denied true", events.last())
    }

    @Test
    fun deniedForGoodOpensTheSettingsAndReportsWhatCameBack() {
        val page = activity()
        PermissionUtil.getBarCodeScannerPermission(page, callbackOn(page))
        answer(page, grant = false)
        // A plain denial reports doNotAskAgain true because Robolectric reports no rationale to
        // show unless one is set.
        assertEquals(listOf("denied true"), events)

        // the tips dialog's positive button leads to the app's settings page
        val dialog = ShadowDialog.getLatestDialog()
        fun ViewGroup.texts(): List<TextView> = (0 until childCount).flatMap { i ->
            when (val v: View = getChildAt(i)) { is TextView -> listOf(v); is ViewGroup -> v.texts(); else -> emptyList() }
        }
        (dialog.window!!.decorView as ViewGroup).texts().first { it.text == page.getString(R.string.to_open) }.performClick()
        idle()
        // Settings is opened for a result, so coming back starts a new check.
        val settings = shadowOf(page).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)

        // granted there: the whole request counts as granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The settings page returns no real result. The report after it depends only on the
        // permission state.
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(events.last(), events.last() == "all [${Manifest.permission.CAMERA}]")
    }
}
