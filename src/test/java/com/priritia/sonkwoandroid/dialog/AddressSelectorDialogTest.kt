package com.priritia.sonkwoandroid.dialog

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.obnotro.common.bean.Addresse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The address picker of the receive-address form, as the system restores it with its page. */
@RunWith(RobolectricTestRunner::class)
class AddressSelectorDialogTest {

    @Test
    fun aPickerOnThePageIsRestoredWithIt() {
        val province = Addresse(2, "广东", 1)
        val city = Addresse(3, "广州", 2)
        // The page is only created, not shown: the picker's layout has no binding in this build.
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        AddressSelectorDialog.newInstance(mapOf(province to mapOf(mutableListOf(city) to mapOf(city to listOf()))))
            .show(page.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val state = Bundle()
        page.saveInstanceState(state)

        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).create(state).get()
        assertTrue(restored.supportFragmentManager.fragments.single() is AddressSelectorDialog)
    }
}
