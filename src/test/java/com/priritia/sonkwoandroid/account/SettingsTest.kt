package com.priritia.sonkwoandroid.account

import android.os.Looper
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.SettingsEnum
import com.priritia.sonkwoandroid.settings.model.NewBaseInfoModel
import com.priritia.sonkwoandroid.settings.model.NewSettingsModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J21 settings: the settings list a signed-out user gets. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = false)
    }

    @After
    fun tearDown() = AccountStandIn.stop(server)

    @Test
    fun signedOutSettingsListHoldsOnlyFeedbackAndAbout() {
        val model = NewSettingsModel()
        model.buildSettingListData()
        model.buildSettingListData()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(SettingsEnum.FEED_BACKS, SettingsEnum.ABOUT_US),
            model.settingItemList.map { it.settingType }
        )
        assertNotNull(model.settingItemListFound.value)
    }
}
