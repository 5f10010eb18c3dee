/*
 * Checks under Robolectric that a pick list with bounds 1..2 hands the picked items back in click
 * order. The callback must receive "a" and "c" once the second click reaches the upper bound.
 */
package com.obnotro.common.widget.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bottom list picker: what a pick hands back to the caller. */
@RunWith(RobolectricTestRunner::class)
class CommonPickListDialogTest {

    @Before
    fun setUp() {
        // Each test starts with the utility library holding the test application.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Collects every TextView in the tree depth-first, so a row can be found by its text.
     */
    private fun View.rows(): List<TextView> =
        if (this is TextView) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).rows() } }.orEmpty()

    @Test
    fun multiSelectHandsBackThePicksOnceTheUpperBoundIsReached() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: List<String>? = null
        // The upper bound of 2 means the second click below should complete the pick and call the
        // callback.
        CommonPickListDialog<String>(page).show("", listOf("a", "b", "c"), page.supportFragmentManager, 1..2, { it }) { picked = it }
        val sheet = (page.supportFragmentManager.findFragmentByTag("CommonPickListDialog") as DialogFragment).requireView()
        sheet.rows().first { it.text == "a" }.performClick()
        sheet.rows().first { it.text == "c" }.performClick()
        // Runs pending main-looper work so the callback has run before the assert.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "c"), picked)
    }
}
