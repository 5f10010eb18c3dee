package com.priritia.sonkwoandroid.mine

import android.os.Looper
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.endpoints.forum.response.QueryBindSteamGameInfoResponse
import com.priritia.signIn
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.mine.v2.MineLoginModel6_16
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The mine tab: the game-platform cards the signed-in page builds from the user's bindings. */
@RunWith(RobolectricTestRunner::class)
class MinePagePlatformsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
        signIn(user = UserBean().apply {
            id = 7
            nickname = "seven"
            userLevel = 3
            bindSteam = true
            steamPlatformId = "7656"
            steamGameInfoOpen = false
            // Steam is bound but its game info is not open; the card still takes the name and game
            // count from steamGameInfo.
            steamGameInfo = QueryBindSteamGameInfoResponse(gameCount = "12", name = "pc-steam")
            bindEpic = false
        })
    }

    @After
    fun tearDown() {
        AccountStandIn.stop(server)
    }

    /**
     * Loads the mine data, runs the main looper until its posted work is done, then keys the
     * platform cards by platform name.
     */
    private fun platforms(isUpdate: Boolean) = MineLoginModel6_16().run {
        getMineData(isUpdate)
        shadowOf(Looper.getMainLooper()).idle()
        platformListResult.value!!.associateBy { it.data.platformName }
    }

    @Test
    fun steamEpicAndStoreCardsFollowTheBindings() {
        // With isUpdate false, the Steam card keeps steamGameInfoOpen (false) as its public state.
        val cards = platforms(isUpdate = false)
        assertEquals(setOf("steam", "epic", "杉果"), cards.keys)
        with(cards.getValue("steam").data) {
            assertTrue(hasBind)
            assertFalse(hasPublic)          // the Steam profile is not public yet
            assertEquals("7656", id)
            assertEquals("pc-steam", userNickname)
            assertEquals("12", gameAmount)
        }
        with(cards.getValue("epic").data) {
            assertFalse(hasBind)
            assertTrue(epicNoData)
        }
        with(cards.getValue("杉果").data) {
            // The store card takes the user's id and level as strings: 7 becomes "7" and 3 becomes
            // "3".
            assertEquals("7", id)
            assertEquals("seven", userNickname)
            assertEquals("3", userLevel)
        }
    }

    @Test
    fun aJustPublishedSteamProfileCountsAsPublic() {
        // With isUpdate true, Steam counts as public even though steamGameInfoOpen is false.
        assertTrue(platforms(isUpdate = true).getValue("steam").data.hasPublic)
    }
}
