package com.priritia.sonkwoandroid.dialog

import android.view.View
import android.widget.TextView
import com.obnotro.base.dialog.BaseAlterDialog
import com.priritia.R
import com.priritia.sonkwoandroid.main.bean.UpdateVersionRelease
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The update prompt of the version check: what a forced and an optional update offer. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateDialogTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun forcedUpdateOffersOnlyTheUpdateAndShowsProgressUntilAFailure() {
        // A forced update must show neither the close button nor the cancel button.
        val release = UpdateVersionRelease(description = "fixes", force_upgrade = true, version = "6.2.0")
        val dialog = AppUpdateDialog.newInstance(context, true, release)
        var confirmed = 0
        dialog.setOnConfirmListener(object : BaseAlterDialog.OnConfirmListener {
            override fun onConfirm() { confirmed++ }
        })
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.close_btn).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.cancel_update).visibility)
        // The title is the find_new_version text followed by "V" and the version, here "V6.2.0".
        assertEquals(context.getString(R.string.find_new_version) + "V6.2.0",
            dialog.findViewById<TextView>(R.id.update_title).text.toString())

        // Pressing update confirms exactly once and swaps the buttons for the progress row.
        dialog.findViewById<View>(R.id.update_btn).performClick()
        assertEquals(1, confirmed)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_layout).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.progress_layout).visibility)
        // The progress text is shown exactly as it is passed in.
        dialog.getProgressTv("40%")
        assertEquals("40%", dialog.findViewById<TextView>(R.id.progress_tv).text.toString())

        // a failed download brings the button back so the update can be pressed again
        dialog.getFailDownView()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btn_layout).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.progress_layout).visibility)
    }

    @Test
    fun optionalUpdateTellsWhichWayItWasDeclined() {
        val dialog = AppUpdateDialog.newInstance(context, false, UpdateVersionRelease(version = "6.3"))
        val answers = mutableListOf<Boolean>()
        dialog.setOnCancelListener(object : BaseAlterDialog.OnCancelListener {
            override fun onCancel(byCloseBtn: Boolean) { answers += byCloseBtn }
        })
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.close_btn).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.cancel_update).visibility)
        dialog.findViewById<View>(R.id.cancel_update).performClick()
        dialog.findViewById<View>(R.id.close_btn).performClick()
        // Cancel reports false and close reports true, in the order they were tapped.
        assertEquals(listOf(false, true), answers)
        // Declining never brings up the progress row.
        assertTrue(dialog.findViewById<View>(R.id.progress_layout).visibility == View.GONE)
    }
}
